/*
 * Holds the app-wide objects and copies them into the fields of each class through inject
 * overloads. One image loader, one FavoriteIcons, one CurrentSongHolder and one SongQueue exist
 * per component and are shared by every target. Each call that hands out a LocalStore or
 * LocalDataSource makes a new one. A target must be injected before it reads those fields, and the
 * overload is chosen by the target's declared type.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.dao.DaoMaster;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.playback.WebViewPlayback;

import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;
import com.alpha.stream.ui.common.holder.GenresViewHolder;
import com.alpha.stream.ui.common.holder.ImportPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LargePictureViewHolder;
import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LocalTrackHolder;
import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;
import com.alpha.stream.ui.common.holder.RecommendViewHolder;
import com.alpha.stream.ui.common.holder.SongPairViewHolder;
import com.alpha.stream.ui.detail.SinglePlayView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;
import com.alpha.stream.ui.home.search.SearchResultFragment;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;
import com.squareup.picasso.Picasso;

/**
 * Hands the app-wide objects to the classes that need them: each inject sets the fields its
 * target reads.
 */
public class AppComponent {
    /**
     * Picasso.with returns one process-wide instance, so all holders share its cache.
     */
    private final Picasso imageLoader;
    private final FavoriteIcons favoriteIcons;
    /**
     * Kept for getDaoSession and for the stores made later, so it lives as long as the component.
     */
    private final Context context;
    /**
     * Guarded by the component's lock and written only in getDaoSession.
     */
    private DaoSession daoSession;
    /** The song of the last play request, one for the app. */
    private final CurrentSongHolder currentSongHolder = new CurrentSongHolder();
    private final SongQueue songQueue = new SongQueue();

    public AppComponent(Context context) {
        this.context = context;
        imageLoader = Picasso.with(context);
        favoriteIcons = new FavoriteIcons(context);
    }

    /** The session of the app's database, opened on first use. */
    public synchronized DaoSession getDaoSession() {
        // synchronized makes concurrent first calls share one session on the "stream.db" file
        // instead of each opening its own.
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(context, "stream.db");
        }
        return daoSession;
    }

    /**
     * Song rows are the only holders that also get FavoriteIcons.
     */
    public void inject(CommonSongViewHolder holder) {
        holder.imageLoader = imageLoader;
        holder.favoriteIcons = favoriteIcons;
    }

    public void inject(GenresSearchViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(GenresViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    /**
     * Sets nothing, so this holder gets no shared objects.
     */
    public void inject(ImportPlaylistViewHolder holder) {
    }

    public void inject(LargePictureViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(LikedChannelViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(LocalPlaylistViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(LocalTrackHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(NewMusicGenresViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(PlaylistsViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(RecommendViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(SongPairViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(TopChartAndLocalViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    public void inject(TopChartViewHolder holder) {
        holder.imageLoader = imageLoader;
    }

    /**
     * Each call makes its own LocalStore, so fragments never share a store instance.
     */
    public void inject(SearchSuggestionFragment fragment) {
        fragment.historyStore = new LocalStore(context);
    }

    /**
     * Sets nothing either.
     */
    public void inject(SearchResultFragment fragment) {
    }

    public void inject(ExploreTabsFragment fragment) {
        fragment.imageLoader = imageLoader;
    }

    /**
     * Takes the DetailView in float_playback; the one in ui.detail, further down, gets a
     * LocalDataSource instead of a LocalStore.
     */
    public void inject(com.alpha.stream.ui.float_playback.detail.DetailView page) {
        page.localDataSource = new LocalStore(context);
    }

    public void inject(LockScreenView page) {
        page.imageLoader = imageLoader;
        page.localDataSource = new LocalStore(context);
    }

    public void inject(SinglePlayView fragment) {
        fragment.imageLoader = imageLoader;
        fragment.localDataSource = new LocalStore(context);
    }

    public void inject(com.alpha.stream.ui.detail.DetailView fragment) {
        fragment.likeRepository = new LocalDataSource(context);
    }

    /**
     * The playback's tracker is the shared Analytics instance, so its events go to the log.
     */
    public void inject(WebViewPlayback playback) {
        playback.songDao = new LocalStore(context);
        playback.analytics = Analytics.getTracker();
    }

    public void inject(PlayerManager manager) {
        // This is the same holder given to PlaybackService, so the manager sees the song the
        // service holds.
        manager.currentSongHolder = currentSongHolder;
    }

    public void inject(PlaybackService service) {
        // songQueue goes only to the service.
        service.songQueue = songQueue;
        service.currentSongHolder = currentSongHolder;
    }
}
