/*
 * Links the media session to the web player. Session commands arrive through the session callback,
 * and a media id is turned into a song list off the main thread and put into the SongQueue. play
 * then loads the queue's current song into the Playback, which reports back through its callback.
 * That callback keeps the position, forwards progress and state to the Listener, stores the last
 * song for the home screen and moves the queue on when a song ends. The SongQueue is the shared
 * state: its current index decides what play, skip and keepLastSong act on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.playback.WebViewPlayback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plays the queue in the embedded YouTube player for the playback service's media session. A media
 * id is resolved by its scheme: video (the one song), genres_list (a YouTube playlist), local_list
 * (a local playlist) or top (the popular chart), starting at the song of the id. Next, previous and
 * the end of a song follow the preference PLAYBACK_PATTERN: 0 shuffle, 1 list loop (the default),
 * 2 single loop. The Listener hears the track, the state, the progress and the end. The player's
 * view goes into whichever container shows it.
 */
public class PlayerManager {
    /** onLoadFailed codes: the session had no metadata, or no playback state. */
    public static final int NO_METADATA = 1002;
    /**
     * Codes that onLoadFailed compares against; any other code is only reported.
     */
    public static final int NO_STATE = 1003;
    /**
     * The size asked for in the single request made for a YouTube playlist or the chart, so such a
     * queue holds at most what that one request returns.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Every state built by reportState carries this same set, so the actions the session offers
     * never change with the state.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;
    /**
     * Shared by all instances; only shuffle in pickIndex draws from it.
     */
    private static final Random RANDOM = new Random();

    /** Told what the player does. */
    public interface Listener {
        /**
         * pos is the song's queue index. play sends it before the song is loaded.
         */
        void onTrackChanged(int pos, Song song);

        void onPlaybackStateChanged(PlaybackStateCompat state);

        /**
         * Both values are in seconds, as the Playback reports them, and arrive on every progress
         * tick.
         */
        void onPlaybackProgress(float second, float duration);

        /**
         * Sent both when a song ends by itself and when stop releases the player.
         */
        void onPlaybackEnded();

        /** A song is about to play: the session should be active and the player shown. */
        void onPlayRequested();
    }

    private final Context context;
    /**
     * Holds the songs and the current index. play, skip and keepLastSong read it, playFromMediaId
     * replaces its list, and the session's remove command takes songs out of it.
     */
    private final SongQueue songQueue;
    private final Listener listener;
    /**
     * Receives an intent for every custom session action other than "hd".
     */
    private final IntentDispatcher dispatcher;
    /**
     * The web player, made once in the constructor; every command and every report goes through
     * it.
     */
    private final Playback playback;
    private final YoutubeService youtubeService = new YoutubeServiceImpl();
    /**
     * Read by videoSong to reuse the song a play request brought; this class never assigns it.
     */
    public CurrentSongHolder currentSongHolder;
    /** The current second, for the position of the playback state. */
    private float position;

    public PlayerManager(Context context, SongQueue songQueue, Listener listener, IntentDispatcher dispatcher) {
        this.context = context;
        this.songQueue = songQueue;
        this.listener = listener;
        this.dispatcher = dispatcher;
        ComponentProvider.get(context).inject(this);
        playback = new WebViewPlayback(context);
        // playbackCallback is declared further down, but field initializers run before the
        // constructor body, so the callback already exists when it is handed to the player here.
        playback.setCallback(playbackCallback);
    }

    /**
     * Feeds the player's reports into this class. Progress updates the position that reportState
     * uses. An ended song moves the queue on with ended set to true, so single loop replays it. An
     * error becomes a STATE_ERROR state at the last kept position.
     */
    private final Playback.Callback playbackCallback = new Playback.Callback() {
        @Override
        public void onStateChanged(int state) {
            reportState(state);
        }

        @Override
        public void onProgress(float second, float duration) {
            // Kept before the Listener hears of the tick, so any state reported from here on
            // carries this second.
            position = second;
            listener.onPlaybackProgress(second, duration);
            // Runs on every tick, so the stored last song is rewritten each time progress arrives.
            keepLastSong(second, duration);
        }

        @Override
        public void onEnded() {
            listener.onPlaybackEnded();
            // The Listener hears of the end before skip picks and loads the next song.
            skip(1, true);
        }

        @Override
        public void onError(int error) {
            reportState(PlaybackStateCompat.STATE_ERROR);
        }
    };

    /** Seek positions are in seconds, as the control bar sends them. */
    private final MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            playFromMediaId(mediaId);
        }

        @Override
        public void onPlay() {
            play();
        }

        @Override
        public void onPause() {
            pause();
        }

        @Override
        public void onSkipToNext() {
            // A user's skip passes ended as false, so under single loop it still moves to another
            // song instead of repeating.
            skip(1, false);
        }

        @Override
        public void onSkipToPrevious() {
            // Same as next but one step back; under list loop, index 0 wraps to the last song.
            skip(-1, false);
        }

        @Override
        public void onSeekTo(long pos) {
            // pos is handed to the player as received, with no conversion.
            playback.seekTo(pos);
        }

        @Override
        public void onStop() {
            stop();
        }

        /** A song taken out of the queue (by its media id); the one playing stays. */
        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            // The session's media id is turned back into the YouTube id that the queue removes by.
            songQueue.remove(IdEncoder.toVideoId(description.getMediaId()));
        }

        /** "hd" sets the quality; any other action goes to the service as an intent. */
        @Override
        public void onCustomAction(String action, Bundle extras) {
            if ("hd".equals(action)) {
                // For "hd" the values come from the extras under the keys "quality" and "isHd".
                playback.setQuality(extras.getInt("quality"), extras.getBoolean("isHd"));
            } else {
                // The action string becomes the intent's action, and the session extras replace
                // the intent's extras.
                dispatcher.dispatchIntent(new Intent(action).replaceExtras(extras));
            }
        }
    };

    /**
     * Handed out for a media session to register; every session command this class handles arrives
     * through this object.
     */
    public MediaSessionCompat.Callback getSessionCallback() {
        return sessionCallback;
    }

    /**
     * Moves the player's view into the container, creating the player when there is none, and
     * tells the floating window (player_parent_changed), which steps aside for another container.
     */
    public void addView(ViewGroup container, ViewGroup.LayoutParams params) {
        // start runs only while the Playback has no view, so the player is created once and then
        // reused across containers.
        if (playback.getView() == null) {
            playback.start();
        }
        View view = playback.getView();
        // Already in this container: no move and no broadcast.
        if (view.getParent() == container) {
            return;
        }
        // A view can have only one parent, and Android's addView throws if the child still has
        // one, so the view leaves its old container first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, params);
        // Receivers get only the container's hash code, which they can compare with their own
        // container's hash code to tell whether the player has left them.
        BroadcastManager.get(context).send(new Intent("player_parent_changed").putExtra("player_parent", container.hashCode()));
    }

    /** Takes the player's view out of the container, if it is there. */
    public void detachView(ViewGroup container) {
        View view = playback.getView();
        // Removes the view only when this container is its parent, so a container that already
        // lost the player to another cannot pull it out of its new place.
        if (view != null && view.getParent() == container) {
            container.removeView(view);
        }
    }

    /**
     * The window has something to show: a song and the player's view, which no page of the app
     * shows (it is in no window, or in the floating window, an overlay).
     */
    public boolean canShowFloatWindow() {
        View view = playback.getView();
        // Without a current song, or before the player has a view, there is nothing to float.
        if (songQueue.getCurrentSong() == null || view == null) {
            return false;
        }
        // The root's layout params show which window holds the view; a window added through
        // WindowManager has WindowManager.LayoutParams.
        ViewGroup.LayoutParams window = view.getRootView().getLayoutParams();
        // True when the view is in no window, or when its window has the overlay type; a view
        // shown inside an app page gives false.
        return !view.isAttachedToWindow()
                || window instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) window).type == BaseFloatWindow.OVERLAY_TYPE;
    }

    /** A window opened without metadata or state: tells the Listener the missing one again. */
    public void onLoadFailed(int code) {
        // Every failure is reported, whatever its code.
        Analytics.getInstance().send(new AnalyticsEvent("PlayerLoadFailed").with("code", code));
        Song song = songQueue.getCurrentSong();
        // With no current song there is nothing to resend, so NO_METADATA then ends after the
        // report.
        if (code == NO_METADATA && song != null) {
            listener.onTrackChanged(songQueue.getCurrentIndex(), song);
        } else if (code == NO_STATE) {
            // Rebuilds the state from the Playback's current state and the last kept position.
            reportState(playback.getPlaybackState());
        }
    }

    public void pause() {
        playback.pause();
    }

    /** Releases the player (the state becomes STOPPED) and tells the Listener playback ended. */
    public void stop() {
        // Passes true to release, and the Listener hears the end only after the player is
        // released.
        playback.release(true);
        listener.onPlaybackEnded();
    }

    private void playFromMediaId(final String mediaId) {
        // Taken before the lookup, so the starting song is the one the media id names, even when
        // the id also names a list.
        final String youtubeId = IdEncoder.toVideoId(mediaId);
        // The songs load on the io scheduler, and the queue update and play run on the main
        // thread. A failure becomes STATE_ERROR, and the queue keeps its old songs.
        songsOf(mediaId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(songs -> {
            // For example, a 3-song list whose second song has this id starts at index 1; with no
            // match, it starts at 0.
            songQueue.setPlaylist(mediaId, songs, startIndex(songs, youtubeId));
            play();
        }, error -> reportState(PlaybackStateCompat.STATE_ERROR));
    }

    /** The songs a media id stands for. */
    private Observable<List<Song>> songsOf(String mediaId) {
        String listId = IdEncoder.parseId(mediaId);
        // The scheme chooses the source; the same media id also gives the list id parsed above.
        switch (Uri.parse(mediaId).getScheme()) {
            case IdEncoder.GENRES_LIST:
                return youtubeService.getPlaylistSongs(listId, null, PAGE_SIZE).map(page -> {
                    // Runs inside map, so the history write happens on the thread delivering the
                    // page (io here), and only once the page has loaded.
                    keepInHistory(listId);
                    return new ArrayList<Song>(page.getItems());
                });
            case IdEncoder.LOCAL_LIST:
                // Reads the database when subscribed. The list id must parse as a long; a parse or
                // database failure reaches playFromMediaId's error path as STATE_ERROR.
                return Observable.fromCallable(() -> new ArrayList<Song>(MoreSongPresenterImpl.songs(
                        ComponentProvider.get(context).getDaoSession(), Long.parseLong(listId))));
            case IdEncoder.TOP:
                // The chart uses no list id; it is the first popular page.
                return youtubeService.getPopularSongs(null, PAGE_SIZE).map(page -> new ArrayList<Song>(page.getItems()));
            default:
                // Any other scheme gives a one-song queue.
                return Observable.just(Collections.singletonList(videoSong(IdEncoder.toVideoId(mediaId))));
        }
    }

    /** A YouTube playlist played goes into the history playlists; if it can't be read, it doesn't. */
    private void keepInHistory(String playlistId) {
        try {
            // Blocks for the playlist. single throws unless exactly one result arrives, and get(0)
            // throws on an empty item list; both are RuntimeExceptions, so either one leaves the
            // history unchanged.
            Items item = youtubeService.getPlaylist(playlistId).toBlocking().single().getItems().get(0);
            new PlaylistHelperImpl(context).addHistory(SongMapper.fill(new YoutubePlaylist(), item));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The song the play request brought, or a song of the id alone. */
    private Song videoSong(String youtubeId) {
        Song song = currentSongHolder.getSong();
        // Only a song with the same YouTube id is reused, so a holder song left from an earlier
        // request is never played for a different id.
        if (song != null && TextUtils.equals(song.getYoutubeId(), youtubeId)) {
            return song;
        }
        // Carries nothing but the YouTube id.
        SongForNextPlayer idOnly = new SongForNextPlayer();
        idOnly.id = youtubeId;
        return idOnly;
    }

    /** The index of the song with this YouTube id; 0 when no song has it (as for play-all). */
    public static int startIndex(List<Song> songs, String youtubeId) {
        // The first match wins, so a list holding the same video twice starts at the earlier copy.
        for (int i = 0; i < songs.size(); i++) {
            if (TextUtils.equals(songs.get(i).getYoutubeId(), youtubeId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The index to play after (step 1) or before (step -1) the current one: single loop keeps it
     * when the song ended by itself, shuffle picks another at random, list loop (and the user's
     * next or previous under single loop) steps and wraps around.
     */
    public static int pickIndex(int pattern, int current, int size, int step, boolean ended) {
        // Single loop, song ended by itself: for example, current 3 stays 3 and the same song
        // plays again.
        if (pattern == 2 && ended) {
            return current;
        }
        if (pattern == 0 && size > 1) {
            // Adds 1 to size-1 to the index, which never lands on the current song. For example,
            // with size 5 and current 2, the sum runs from 3 to 6, and modulo 5 gives 3, 4, 0 or
            // 1.
            return (current + 1 + RANDOM.nextInt(size - 1)) % size;
        }
        // Adding size keeps the sum non-negative. For example, size 5, current 0, step -1 gives
        // (0-1+5)%5 = 4, and current 4, step 1 gives 0. A one-song shuffle also lands here and
        // stays at 0.
        return (current + step + size) % size;
    }

    private void skip(int step, boolean ended) {
        int size = songQueue.getSongs().size();
        // An empty queue must stop here: pickIndex would take a modulo by zero, and shuffle would
        // call nextInt with a negative bound, and both throw.
        if (size == 0) {
            return;
        }
        // The pattern is read on every skip, so a change of preference applies from the next song;
        // with no value stored, list loop (1) is used.
        songQueue.setCurrentIndex(pickIndex(PreferenceStore.getInt("PLAYBACK_PATTERN", 1), songQueue.getCurrentIndex(), size, step, ended));
        play();
    }

    /** Plays the current song of the queue; a paused one resumes. */
    private void play() {
        Song song = songQueue.getCurrentSong();
        // Nothing to play: no Listener call and no load.
        if (song == null) {
            return;
        }
        // The Listener hears of the track and is asked to activate the session and show the player
        // before the song loads, so both are ready when playback starts.
        listener.onTrackChanged(songQueue.getCurrentIndex(), song);
        listener.onPlayRequested();
        playback.load(song);
    }

    /**
     * The song playing, its progress in seconds and how its queue was asked for, for the home
     * screen's bar of the last song ("lately_play_song_info"); the chart's songs resume alone.
     */
    private void keepLastSong(float second, float duration) {
        Song song = songQueue.getCurrentSong();
        String mediaId = songQueue.getMediaId();
        // A song without its queue's media id can't be resumed, so nothing is stored.
        if (song == null || mediaId == null) {
            return;
        }
        String type = Uri.parse(mediaId).getScheme();
        try {
            // Stored as one JSON string under a single preference key, and each tick replaces the
            // previous value. playlist_id is parsed from the queue's media id.
            PreferenceStore.putString("lately_play_song_info", new JSONObject()
                    .put("youtube_id", song.getYoutubeId()).put("title", song.getTitle())
                    .put("subtitle", song.getAuthor()).put("thumbnail", song.getThumbnail())
                    .put("duration", duration).put("current", second)
                    .put("playlist_id", IdEncoder.parseId(mediaId)).put("song_index", songQueue.getCurrentIndex())
                    .put("type", IdEncoder.TOP.equals(type) ? IdEncoder.VIDEO : type).toString());
        } catch (JSONException e) {
            // JSONObject.put throws for a NaN or infinite number, so such a duration or second
            // leaves the stored value as it was.
            e.printStackTrace();
        }
    }

    /** Position in milliseconds, as the framework reads it. */
    private void reportState(int state) {
        // The kept second is turned into milliseconds: for example, 12.5 gives 12500. The speed is
        // always 1, and the action set never changes.
        listener.onPlaybackStateChanged(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, (long) (position * 1000), 1f)
                .build());
    }
}
