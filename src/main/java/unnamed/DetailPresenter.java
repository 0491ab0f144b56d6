/*
 * Reads the media session's queue through the page's controller and turns each item's description
 * into a Song. It hands the whole list to a DataLoadListener as one finished page. follow
 * subscribes to the controller's events once, so every queue change reloads, and release
 * unsubscribes. The playing media id is kept here so the adapter can mark that row again after
 * each reload. A skipping flag hides the current song id until the next setMediaId.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.float_playback.detail.BaseListView;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The detail page's list: the queue of the playing list as the session holds it, loaded again
 * whenever the session's queue changes. On the floating detail page it also runs the page's list
 * views (QueueList), where the song playing is marked.
 */
public class DetailPresenter extends BasePresenter {
    /**
     * Receives every loaded queue: the QueueList on the floating page, or the listener given to
     * the protected constructor.
     */
    public DataLoadListener<Song> list;
    public DetailView page;
    public QueueList queueList;
    /**
     * Set by the first follow only; later calls do not subscribe again.
     */
    public Subscription queueEvents;
    /**
     * The encoded media id of the playing song, turned back into a video id only when read.
     */
    public String currentMediaId;
    /**
     * True from setSkipping(true) until the next setMediaId.
     */
    public boolean skipping;

    public DetailPresenter(DetailView page) {
        this.page = page;
        // The QueueList must exist before follow, because follow loads at once and delivers to
        // list.
        this.queueList = new QueueList(page);
        this.list = queueList;
        follow(page.playbackPresenter);
    }

    protected DetailPresenter(DataLoadListener<Song> list) {
        // page and queueList stay null here, and nothing is followed until a subclass asks for it.
        this.list = list;
    }

    /** The controller of the session the page is connected to; null while not connected. */
    public MediaControllerCompat getController() {
        return page.playbackPresenter == null ? null : page.playbackPresenter.getController();
    }

    /** Loads the queue now, and again on every change of it. */
    public final void follow(MediaController<?> source) {
        if (queueEvents == null) {
            // The event's value is ignored; any change triggers a full reload.
            queueEvents = source.events().subscribe(queue -> load(true));
        }
        load(true);
    }

    /** The whole queue is one page. */
    @Override
    public void load(boolean refresh) {
        // With no controller or no queue the listener still gets an empty list, which clears the
        // rows.
        MediaControllerCompat controller = getController();
        List<MediaSessionCompat.QueueItem> queue = controller == null ? null : controller.getQueue();
        List<Song> songs = new ArrayList<>();
        if (queue != null) {
            for (MediaSessionCompat.QueueItem item : queue) {
                songs.add(toSong(item.getDescription()));
            }
        }
        // refresh true with more false makes this page replace the list and stops paging.
        list.onLoadFinished(songs, true, false);
    }

    public static Song toSong(MediaDescriptionCompat description) {
        // The media id is decoded back to a video id; a null title, subtitle or icon passes on as
        // null.
        SongForNextPlayer song = SongMapper.fill(new SongForNextPlayer(), IdEncoder.toVideoId(description.getMediaId()),
                description.getTitle() == null ? null : description.getTitle().toString(),
                description.getSubtitle() == null ? null : description.getSubtitle().toString(),
                description.getIconUri() == null ? null : description.getIconUri().toString());
        Bundle extras = description.getExtras();
        if (extras != null) {
            // Bundle.getLong gives 0 for a missing key, so absent details become 0.
            SongMapper.setDetails(song, extras.getLong(SongMapper.DURATION), extras.getLong(SongMapper.VIEW_COUNT));
        }
        return song;
    }

    /** The song playing now: its row is marked. */
    public void setMediaId(String mediaId) {
        currentMediaId = mediaId;
        // A new song ends any skip, so getCurrentSongId answers again.
        skipping = false;
        // Only the floating page's list has an adapter in which to mark the row.
        if (queueList != null) {
            queueList.songAdapter.setPlayingSong(mediaId);
        }
    }

    /** The YouTube id of the song playing; null while the player skips away from it. */
    public String getCurrentSongId() {
        return skipping || currentMediaId == null ? null : IdEncoder.toVideoId(currentMediaId);
    }

    public void setSkipping(boolean skipping) {
        this.skipping = skipping;
    }

    /** Takes the song out of the session's queue. */
    public void removeSong(Song song) {
        // Only the encoded media id is filled in, so that id is all the session receives to find
        // the item.
        getController().removeQueueItem(new MediaDescriptionCompat.Builder()
                .setMediaId(IdEncoder.encodeSong(song.getYoutubeId())).build());
    }

    public void refresh() {
        load(true);
    }

    /** Has the session play the recommendations of a song (its recommend media id) from that place of the list. */
    public void loadRecommendSongs(String mediaId, int index) {
        Bundle extras = new Bundle();
        // The list position travels in the extras under song_index.
        extras.putInt("song_index", index);
        getController().getTransportControls().playFromMediaId(mediaId, extras);
    }

    /** The page is shown again: its list is brought up to date. */
    public void onVisible() {
        load(true);
    }

    public void release() {
        // queueEvents is null when follow never ran.
        if (queueEvents != null) {
            queueEvents.unsubscribe();
        }
        if (queueList != null) {
            // Only the floating page has a QueueList to unbind.
            queueList.unbind();
        }
    }

    /** The list views of the floating detail page; their rows' intents go to the page. */
    public class QueueList extends BaseListView<Song> {
        /**
         * Set in createAdapter; the playing row is marked through it.
         */
        public com.alpha.stream.ui.detail.DetailView.PlayingSongAdapter songAdapter;

        public QueueList(View page) {
            super(page);
            // Tagging the page view with this list lets code that holds only the view reach it.
            page.setTag(R.id.intent_handler, this);
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            songAdapter = new com.alpha.stream.ui.detail.DetailView.PlayingSongAdapter(recyclerView);
            // The playing-song adapter sits inside the list adapter, and the list view shows the
            // outer one.
            return new com.alpha.stream.ui.detail.DetailView.SongListAdapter(songAdapter);
        }

        @Override
        public void onLoadStart(boolean pullToRefresh) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onLoadFinished(List<Song> data, boolean refresh, boolean more) {
            ((WrapperAdapter<Song>) getAdapter()).onItemsLoaded(data, refresh, more);
            onDataLoaded(data, refresh, more);
            // Each load replaces the rows, so the playing song is marked again among the new ones.
            if (currentMediaId != null) {
                songAdapter.setPlayingSong(currentMediaId);
            }
        }

        @Override
        public void onRefresh() {
            // The whole queue is one page, so pulling to refresh reloads all of it.
            load(true);
        }

        @Override
        public void loadMore() {
            // There is never a next page, so asking for more reloads the queue as well.
            load(true);
        }
    }
}
