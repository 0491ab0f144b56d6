/*
 * Loads the playlists of the list id held by ListPresenter. The liked and history channel ids are
 * read whole from the database, and any other id is fetched from YouTube page by page, 20 at a
 * time, through a page token. Both paths hand their results to the same view through the inherited
 * loaders.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.entity.OnlinePLEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The playlists of a genre, page by page; those of the liked and the history playlists come
 * from the database.
 */
public class PlaylistsPresenter extends ListPresenter {
    private final PlaylistsView view;
    private final YoutubeService service = new YoutubeServiceImpl();
    private final DaoSession db;

    public PlaylistsPresenter(Context context, PlaylistsView view) {
        this.view = view;
        this.db = ComponentProvider.get(context).getDaoSession();
    }

    @Override
    public void reload(boolean refresh, int page) {
        // These two ids are the channel ids of stored playlists, so they have no pages and load
        // all at once.
        if (ChannelEntityDao.LIKE_PLAYLIST.equals(playListId) || ChannelEntityDao.HISTORY_PLAYLIST.equals(playListId)) {
            loadAll(view, Observable.fromCallable(this::stored));
        } else {
            // Page 1 is the first page; the loader supplies the token for each later page.
            loadPage(view, page == 1, token -> service.getGenrePlaylists(playListId, token, 20));
        }
    }

    /**
     * Runs only when the observable made in reload is subscribed, not when reload is called.
     */
    private List<YoutubePlaylist> stored() {
        List<YoutubePlaylist> playlists = new ArrayList<>();
        // Each stored row becomes a YoutubePlaylist carrying only its id, title and thumbnail.
        for (OnlinePLEntity entity : db.getOnlinePLEntityDao()._queryChannelEntity_Entities(playListId)) {
            YoutubePlaylist playlist = new YoutubePlaylist();
            playlist.setYoutubeId(entity.getPlaylistId());
            playlist.setTitle(entity.getTitle());
            playlist.setThumbnail(entity.getUrl());
            playlists.add(playlist);
        }
        return playlists;
    }
}
