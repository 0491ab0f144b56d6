/*
 * Shows the playing song in an embedded player above a list of songs, with a popup offering like,
 * share and watch-on-YouTube. onActivityCreated builds a PlaybackControllerViewImpl and a
 * MediaPlayerController that refer to each other; onStart and onResume start the controller,
 * subscribe to its events, load songs and attach playerContainer, and onPause, onStop and
 * onDestroy undo those steps in turn. When onMetadataChanged gets new metadata, it updates the
 * titles and asks PlayingSongAdapter to highlight and scroll to the playing row, a position it
 * looks up through the SongListAdapter wrapper. Fullscreen is switched by enter_fullscreen and
 * exit_fullscreen broadcasts, which FullscreenReceiver turns into orientation requests and
 * FullscreenHelper calls. The layout listener then resizes the player from App.isFullscreen.
 */
package com.alpha.stream.ui.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.App;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.red.stream.R;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ActionSender;
import unnamed.PlaybackListener;
import unnamed.DetailPresenter;
import unnamed.ComponentProvider;
import unnamed.PhoneStateUtils;
import unnamed.DetailPresenterImpl;
import unnamed.Request;
import unnamed.RequestListener;
import unnamed.FullscreenHelper;
import unnamed.BaseListFragment;
import unnamed.BottomViewHolder;
import unnamed.AnalyticsEvent;
import unnamed.SongService;
import unnamed.Analytics;
import unnamed.BaseListAdapter;
import unnamed.Tracker;
import unnamed.DurationUtils;
import unnamed.IdEncoder;
import unnamed.SubscriberFactory;
import unnamed.LocalDataSource;
import unnamed.SongInfo;
import unnamed.FragmentStack;
import unnamed.PlayerEventListener;
import unnamed.SongViewHolder;
import unnamed.WrapperAdapter;
import unnamed.SongMapper;
import unnamed.BaseViewHolder;
import unnamed.AppComponent;
import unnamed.MediaPlayerController;

/**
 * Acts as the presenter's view and as the listener for player events, playback metadata and state,
 * and request results; the presenter created in createPresenter is later cast to
 * DetailPresenterImpl to load songs.
 */
public class DetailView extends BaseListFragment<DetailPresenter, Song>
        implements PlayerEventListener,
        PlaybackListener, RequestListener {
    @BindView(R.id.player_container)
    public ViewGroup playerContainer;
    @BindView(R.id.bottom_layout)
    public ViewGroup bottomLayout;
    @BindView(R.id.view_row_video_channel_title)
    public TextView subTitle;
    @BindView(R.id.view_row_video_title)
    public TextView title;
    @BindView(R.id.more_operate)
    public ImageButton moreOperate;
    @BindView(R.id.go_lockplay)
    public ImageButton goLockPlay;
    /**
     * Created in onActivityCreated and set to null in onDestroy; it shares the media controller
     * and the like repository, and gets the current metadata again after each like change.
     */
    public PlaybackControllerViewImpl<DetailView> playbackController;
    public PlayingSongAdapter songAdapter;
    /**
     * Collects every Rx subscription started here (like toggles, like checks, player events);
     * onDestroy cancels them together, and a composite that has been unsubscribed cancels anything
     * added later at once.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public FullscreenReceiver fullscreenReceiver;
    public FullscreenHelper fullscreenHelper;
    /**
     * Not assigned by any method in this class; the like toggle reads it on the io scheduler, and
     * it is handed to the playback controller.
     */
    public LocalDataSource likeRepository;
    /**
     * Recreated each time the like check in onClickMoreOperate answers; itemClickListener
     * dismisses the most recent one after each action.
     */
    public PopupWindow popupWindow;
    public Tracker crashLogger = Analytics.getTracker();
    /**
     * Started and attached to playerContainer in onStart and onResume, detached and stopped in
     * onPause and onStop, and released in onDestroy.
     */
    public MediaPlayerController<PlaybackControllerViewImpl> mediaController;
    public DetailPresenter presenter;
    /**
     * Keeps the player container sized for the current mode after every layout pass; lp and
     * windowManager are created on the first call and reused afterwards.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        public LinearLayout.LayoutParams lp;
        public WindowManager windowManager;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The host activity must exist at the first layout change, because the window manager
            // is fetched from it.
            if (windowManager == null) windowManager = getHostActivity().getWindowManager();
            if (lp == null) lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside fullscreen the height is width × 0.5625 (16:9): 1080 px gives 607.5, cut to 607.
            lp.height = App.isFullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (windowManager.getDefaultDisplay().getWidth() * 0.5625f);
            playerContainer.setLayoutParams(lp);
            // The container is handed back to the media controller only while the fragment is
            // added, visible and resumed and PhoneStateUtils reports active; otherwise only the
            // size changes.
            if (mediaController != null && isAdded() && isVisible() && isResumed() && PhoneStateUtils.isActive()) {
                mediaController.setContainer(playerContainer);
            }
        }
    };
    /**
     * Serves the three rows of the more-operate popup; each branch ends by dismissing the popup,
     * even when its action threw.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.liked:
                    try {
                        // The tag is the song that onClickMoreOperate stored on the liked row once
                        // the like check returned.
                        final Song song = (Song) v.getTag();
                        // The repository write runs on the io scheduler and the icon update on the
                        // main thread; the subscription is kept so onDestroy can cancel a toggle
                        // that is still pending.
                        subscriptions.add(Observable.just(song).map(new Func1<Song, Boolean>() {
                            @Override
                            public Boolean call(Song song) {
                                // The icon's selected state, set by the like check, picks the
                                // direction: selected means the song is liked now, so it is
                                // removed; the returned Boolean is the new liked state.
                                if (v.findViewById(R.id.liked_icon).isSelected()) {
                                    likeRepository.removeLikedSong(song.getYoutubeId());
                                    return false;
                                } else {
                                    SongEntity entity = SongMapper.toEntity(song, 0L);
                                    likeRepository.addLikedSong(entity);
                                    return true;
                                }
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        // The icon shows the new state, and the playback
                                        // controller is given the current metadata again, the same
                                        // refresh onRequestSuccess does for like requests.
                                        v.findViewById(R.id.liked_icon).setSelected(aBoolean);
                                        playbackController.onMetadataChanged(mediaController.getMetadata());
                                    }
                                }, new Action1<Throwable>() {
                                    // Errors from the write are ignored, so the icon keeps its old
                                    // state.
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popupWindow.dismiss();
                    break;
                case R.id.share:
                    try {
                        SongForNextPlayer song = new SongForNextPlayer();
                        // Without metadata nothing is shared, and the popup is dismissed.
                        if (mediaController == null || mediaController.getMetadata() == null) {
                            popupWindow.dismiss();
                            break;
                        }

                        // Only the id is filled in, after IdEncoder.toVideoId converts the current
                        // media id; the other fields of the song stay unset.
                        String itemIdWithPrefix = mediaController.getMetadata().getDescription().getMediaId();
                        song.id = IdEncoder.toVideoId(itemIdWithPrefix);

                        // The share request goes through handleAction, which passes it to the base
                        // class because it is not a song_clicked action.
                        handleAction(new Intent("action_song_share_clicked"), null, song);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    popupWindow.dismiss();
                    break;
                case R.id.show_youtube:
                    // watchOnYoutube catches its own errors, so the popup is still dismissed
                    // afterwards.
                    watchOnYoutube(v);

                    popupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * The presenter is kept in a field as well as returned, because onStart and onResume call
     * loadSongs on it directly.
     */
    @Override
    public DetailPresenter createPresenter(Bundle savedInstanceState) {
        presenter = new DetailPresenterImpl(this);
        return presenter;
    }

    @Override
    public String getPageName() {
        return "Detail";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the playback objects that every later lifecycle method uses, so onStart and
        // onResume rely on this having run first.
        final Activity context = getHostActivity();

        AppComponent appComponent = ComponentProvider.get(context.getApplicationContext());
        appComponent.inject(this);

        // The controller view is built first and passed to the media controller, then given that
        // controller back, so each can reach the other.
        playbackController = new PlaybackControllerViewImpl<>(this, getLifecycleHost(), "Detail", -1);
        mediaController = new MediaPlayerController<>(context, playbackController);
        playbackController.setLocalDataSource(likeRepository);
        playbackController.setMediaController(mediaController);
        playbackController.setTimeTextColor(Color.LTGRAY);
        // ORs in the underline flag so the title's other paint flags are kept; the title is also a
        // click target wired to titleOnclick.
        title.getPaint().setFlags(title.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        fullscreenReceiver = new FullscreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("enter_fullscreen");
        intentFilter.addAction("exit_fullscreen");
        // The receiver is registered only when a host activity exists; onDestroy unregisters it
        // from that activity under the same check.
        if (getHostActivity() != null) {
            getHostActivity().registerReceiver(fullscreenReceiver, intentFilter);
        }

        fullscreenHelper = new FullscreenHelper(context);
        // Removed again in onDestroyView, before the view goes away.
        playerContainer.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The inner adapter keeps the RecyclerView so setPlayingSong can scroll it; the
        // RecyclerView gets the SongListAdapter wrapper, which setPlayingSong casts its adapter
        // back to.
        songAdapter = new PlayingSongAdapter(getRecyclerView());
        return new SongListAdapter(songAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending Rx work is cancelled first, so no callback touches views or controllers during
        // teardown.
        subscriptions.unsubscribe();
        mediaController.onDestroy();
        if (playbackController != null) {
            playbackController.clearListeners();
            playbackController.release();
            playbackController = null;
        }
        mediaController.setContainer(null);
        mediaController = null;
        // Leaving the screen restores portrait orientation, undoing any landscape request made by
        // FullscreenReceiver.
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (fullscreenReceiver != null) {
            if (getHostActivity() != null) {
                getHostActivity().unregisterReceiver(fullscreenReceiver);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // playerContainer is bound as an optional view and may be null.
        if (playerContainer != null) {
            playerContainer.removeOnLayoutChangeListener(layoutChangeListener);
        }
        super.onDestroyView();
    }

    @Override
    public boolean handleAction(Intent intent, View view, Object data) {
        // Once the fragment is detached, every action is refused with false.
        if (!isAdded()) return false;
        // A liked song from the list is loaded and played in the embedded player; every other
        // action, including share, watch and lockscreen requests, goes to the base class.
        if ("song_clicked".equals(intent.getAction())
                && data instanceof LocalLikedSong) {
            LocalSong localSong = (LocalSong) data;
            mediaController.load(localSong).play();
            return true;
        } else {
            return super.handleAction(intent, view, data);
        }
    }

    @Override
    public void onResume() {
        // Runs when the controller reports it is not started, for example after onPause stopped it
        // and onStart did not run again; it then repeats the start steps and also sends the
        // show-floating-window action.
        if (!mediaController.isStarted()) {
            mediaController.onStart();
            subscriptions.add(mediaController.events().subscribe(SubscriberFactory.create()));
            ((DetailPresenterImpl) presenter).loadSongs();
            ActionSender.send(getHostActivity(), "action.show_floating_window");
            mediaController.attach(playerContainer, null);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the container and stopping the controller mirror the attach and start done in
        // onStart and onResume.
        mediaController.detach(playerContainer);
        mediaController.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        mediaController.onStart();
        // Each start adds one more events subscription to the composite; they are cancelled
        // together only in onDestroy.
        subscriptions.add(mediaController.events().subscribe(SubscriberFactory.create()));
        ((DetailPresenterImpl) presenter).loadSongs();
        mediaController.attach(playerContainer, null);

        PhoneStateUtils.setState(PhoneStateUtils.STATE_DEFAULT);
    }

    @Override
    public void onStop() {
        mediaController.onStop();
        super.onStop();

        // Leaving the screen also leaves fullscreen: the helper exits it, and the exit_fullscreen
        // broadcast reaches the receiver registered in onActivityCreated, which requests portrait.
        if (fullscreenHelper != null) {
            fullscreenHelper.exitFullscreen();
            App.getContext().sendBroadcast(new Intent("exit_fullscreen"));
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean fullscreen = App.isFullscreen;
        boolean handled = true;
        // In fullscreen, Back only leaves fullscreen through the broadcast and reports the key as
        // handled.
        if (fullscreen) {
            App.getContext().sendBroadcast(new Intent("exit_fullscreen"));
            return true;
        }
        // Otherwise the stack pops to the tag with argument 1; with no stack, or when popTo
        // returns false, Back is left to the caller. With no host activity or a finishing one,
        // Back counts as handled and does nothing.
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            FragmentStack stack = getFragmentStack();
            if (stack == null || !stack.popTo("TAG_DETAILVIEW_CONCISEVIEW", 1)) {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the bottom layout, and portrait shows it and schedules a redraw; any
        // other orientation leaves it as it is.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                bottomLayout.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.postInvalidate();
                break;
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // Null metadata leaves the highlighted row and the titles as they are.
        if (metadata == null) return;
        // The raw media id is passed on; setPlayingSong converts it to a video id before matching
        // list rows.
        songAdapter.setPlayingSong(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        title.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        subTitle.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Once playback stops, the fragment stack is popped, but only while the fragment is
        // attached to a host activity that is not finishing.
        if (state.getState() == PlaybackStateCompat.STATE_STOPPED
                && isAdded()
                && getHostActivity() != null
                && !getHostActivity().isFinishing()) {
            // A failure while popping is printed and sent to the tracker as a Crashlytics event,
            // with its message prefixed by the view name.
            try {
                if (getFragmentStack() != null) {
                    getFragmentStack().pop();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Map m = new AnalyticsEvent("Crashlytics");
                m.put("msg", "DetailView : " + e.getMessage());
                crashLogger.track(m);
            }
        }
    }

    @OnClick(R.id.go_lockplay)
    public void goLockPlay(View v) {
        // No view or data is passed; the base handleAction receives goto_lockscreen as it is.
        handleAction(new Intent("goto_lockscreen"), null, null);
    }

    @OnClick(R.id.view_row_video_title)
    public void titleOnclick(View v) {
        // The title opens the current song the same way as the popup's show_youtube row.
        watchOnYoutube(v);
    }

    @OnClick(R.id.more_operate)
    public void onClickMoreOperate(View v) {
        if (getHostActivity() == null) return;

        // The popup view is inflated at once, but the window is created and shown only when the
        // like check answers.
        final View view = View.inflate(getHostActivity(), R.layout.more_operate_popupmenu, null);

        final ImageView likedIcon = view.findViewById(R.id.liked_icon);

        try {
            String fromPageName = getPageName();
            SongService repository = new SongService(getHostActivity().getApplicationContext());
            // The current metadata is turned into a FakeSongForNextPlayer by toFakeSong, so the
            // like check and the later like toggle both get a Song.
            final Song song = toFakeSong(new SongInfo(
                    mediaController.getMetadata(), fromPageName));

            subscriptions.add(repository.isLikedSong(song).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Request>() {
                        @Override
                        public void call(Request request) {
                            // Only a reply for action_is_like_song carrying a Boolean builds the
                            // popup; any other reply shows nothing.
                            if ("action_is_like_song".equals(request.getAction())
                                    && request.getValue() instanceof Boolean) {
                                // The heart image and the selected state are set together;
                                // itemClickListener later reads the selected state to choose
                                // between remove and add.
                                if ((Boolean) request.getValue()) {
                                    likedIcon.setImageResource(R.mipmap.ic_heart_pressed);
                                    likedIcon.setSelected(true);
                                } else {
                                    likedIcon.setImageResource(R.mipmap.ic_heart_default);
                                    likedIcon.setSelected(false);
                                }
                                view.findViewById(R.id.liked).setTag(song);
                                // A new window is built on every opening; being focusable and
                                // outside-touchable with a transparent background, it closes on a
                                // touch outside it.
                                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                if (popupWindow != null) {
                                    popupWindow.showAsDropDown(v);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error from the like check shows the generic error toast, and no
                            // popup appears.
                            Toast.makeText(getHostActivity(),
                                    App.getContext().getText(R.string.error_msg),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }));
        } catch (Exception e) {
            // A failure while building the check shows the same toast.
            e.printStackTrace();
            Toast.makeText(getHostActivity(),
                    App.getContext().getText(R.string.error_msg),
                    Toast.LENGTH_LONG)
                    .show();
        }

        // The row listeners are set right away, even if the popup is never shown.
        view.findViewById(R.id.liked).setOnClickListener(itemClickListener);
        view.findViewById(R.id.share).setOnClickListener(itemClickListener);
        view.findViewById(R.id.show_youtube).setOnClickListener(itemClickListener);
    }

    /**
     * Sends watch_on_youtube through handleAction with a song holding only the converted current
     * media id; any failure, including absent metadata, is printed and dropped.
     */
    public final void watchOnYoutube(View v) {
        try {
            SongForNextPlayer song = new SongForNextPlayer();
            Intent intent = new Intent("watch_on_youtube");

            String itemIdWithPrefix = mediaController.getMetadata().getDescription().getMediaId();
            song.id = IdEncoder.toVideoId(itemIdWithPrefix);

            handleAction(intent, v, song);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the id, title, channel title, thumbnail URL and formatted duration from the song info
     * into a FakeSongForNextPlayer; fields not set here keep their defaults.
     */
    public final Song toFakeSong(SongInfo info) {
        SongForNextPlayer song = new FakeSongForNextPlayer();
        song.id = info.getId();

        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = info.getTitle();
        song.snippet.channelTitle = info.getChannelTitle();
        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        song.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.defaultThumbnail.url = info.getThumbnailUrl();
        song.contentDetails = new SongForNextPlayer.ContentDetails();
        song.contentDetails.duration = DurationUtils.format(
                info.getDuration());
        return song;
    }

    @Override
    public void onRequestSuccess(Request request, Object data) {
        // Results for adding and removing a like both send the current metadata to the playback
        // controller again; other actions are ignored.
        switch (request.getAction()) {
            case "action_add_like_song":
                playbackController.onMetadataChanged(mediaController.getMetadata());
                break;
            case "action_remove_like_song":
                playbackController.onMetadataChanged(mediaController.getMetadata());
                break;
        }
    }

    @Override
    public void onRequestError(Request request, Throwable e) {

    }

    @Override
    public void onPositionChanged(float left, float top) {

    }

    /**
     * Wraps PlayingSongAdapter and keeps the last loaded item list, so positions can be looked up
     * by id.
     */
    public static class SongListAdapter extends WrapperAdapter<Song> {
        public List<Song> songs;

        public SongListAdapter(BaseListAdapter adapter) {
            super(adapter);
        }

        @Override
        public void onItemsLoaded(List<Song> items, boolean success, boolean hasMore) {
            super.onItemsLoaded(items, success, hasMore);
            // The list is kept whatever success and hasMore say, after the wrapped adapter has
            // handled it.
            songs = items;
        }

        /**
         * Linear scan that returns -1 when no list is loaded or the id is absent. A match past
         * bottom is reported one position further, unless it is the last element.
         */
        public int indexOfSong(String id, int top, int bottom) {
            if (songs != null) {
                for (int i = 0; i < songs.size(); i++) {
                    if (songs.get(i).getYoutubeId().equals(id)) {
                        // With 10 songs and bottom 4, a match at 6 returns 7, a match at 9 returns
                        // 9 because there is no next item, and a match at 3 returns 3.
                        return i > bottom && i + 1 < songs.size() ? i + 1 : i;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Gives the playing song's row its own view type, and keeps the RecyclerView to scroll it and
     * to reach the wrapping adapter.
     */
    public static class PlayingSongAdapter extends BaseListAdapter<Song> {
        /**
         * Last position found for the playing song, or -1 when it is not in the list.
         */
        public int playingPosition = 0;
        public String playingSongId;
        public RecyclerView recyclerView;

        public PlayingSongAdapter(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public int getItemViewType(int i) {
            Song song = getItem(i);
            // A row gets type 1 when its id equals the playing id and it is not a fake bottom
            // item; a null playing id matches only a null id.
            if (TextUtils.equals(playingSongId,
                    song.getYoutubeId())
                    && getItem(i).getItemType() != FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
                return 1;
            } else {
                return super.getItemViewType(i);
            }
        }

        @Override
        public BaseViewHolder<Song> onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Type 1 uses the common song layout with the playing background color, the fake
            // bottom type uses its own layout and holder, and every other type is a plain common
            // row.
            if (viewType == 1) {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_song_common, parent, false);
                    view.setBackgroundColor(parent.getContext().getResources()
                            .getColor(R.color.view_row_item_playing));
                    SongViewHolder result = new CommonSongViewHolder(view);
                    result.setAdapter(this);
                    return result;
            } else if (viewType == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_song_bottom, parent, false);

                    return new BottomViewHolder(v);
            } else {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_song_common, parent, false);
                    SongViewHolder holder = new CommonSongViewHolder(view);
                    holder.setAdapter(this);
                    return holder;
            }
        }

        public void setPlayingSong(String playingSongId) {
            try {
                // A media id that IdEncoder cannot convert clears the playing id, so no row with
                // an id matches.
                this.playingSongId = IdEncoder.toVideoId(playingSongId);
            } catch (Exception e) {
                this.playingSongId = null;
            }
            // Needs a LinearLayoutManager and the SongListAdapter wrapper on the RecyclerView; the
            // visible range goes to indexOfSong, so a match below the screen scrolls one row
            // further.
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int top = llm.findFirstVisibleItemPosition();
            int bottom = llm.findLastVisibleItemPosition();
            playingPosition = ((SongListAdapter) recyclerView.getAdapter()).indexOfSong(this.playingSongId, top, bottom);
            if (playingPosition != -1) {
                recyclerView.scrollToPosition(playingPosition);
            }
            // The full rebind lets each row work out its view type again against the new playing
            // id.
            notifyDataSetChanged();
        }
    }

    /**
     * Inner class so it can reach the host activity and fullscreenHelper; a broadcast with no
     * action or no host activity is ignored, as is any action other than the two fullscreen ones.
     */
    public class FullscreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null || getHostActivity() == null) return;
            switch (intent.getAction()) {
                case "enter_fullscreen":
                    // Sensor landscape is requested last, so it is the one that stays in force,
                    // allowing either landscape side.
                    getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    if (fullscreenHelper != null) {
                        fullscreenHelper.enterFullscreen();
                    }
                    break;
                case "exit_fullscreen":
                    getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (fullscreenHelper != null) {
                        fullscreenHelper.exitFullscreen();
                    }
                    break;
            }
        }
    }

}
