/*
 * Lists the user's local playlists from the database. load wraps rows in Observable.fromCallable
 * for loadAll, so every load reads the database again. rows puts the liked and history lists
 * first, then the user's own playlists, then two Genres rows and the import row. list gives each
 * local list the thumbnail of its first song in MoreSongPresenterImpl.rows order.
 */
package com.alpha.stream.ui.home.explore.personal;

import android.os.Bundle;

import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.PlayListEntityDao;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.item.ImportPlayListItem;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import unnamed.BasePresenter;
import unnamed.ComponentProvider;
import unnamed.MoreSongPresenterImpl;
import unnamed.SearchItem;

/**
 * The user's own page: the liked songs, the history, the user's playlists, the liked and the
 * history playlists, and the row that imports playlists; it reloads when one of them changes.
 */
public class PersonalPlaylistsView extends BaseListItemFragment<BasePresenter, SearchItem> {

    @Override
    public BasePresenter createPresenter() {
        // The session is taken once, when the presenter is made, and every load reuses it.
        final DaoSession db = ComponentProvider.get(getContext()).getDaoSession();
        return new BasePresenter() {
            @Override
            public void load(boolean refresh) {
                loadAll(PersonalPlaylistsView.this, Observable.fromCallable(() -> rows(db)));
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every event from the list controller reloads the whole page; request and data are
        // ignored.
        getListController().setListener((request, data) -> onRefresh());
    }

    private List<SearchItem> rows(DaoSession db) {
        List<SearchItem> rows = new ArrayList<>();
        rows.add(list(db, PlayListEntity.LIKED_ID, getString(R.string.liked_song)));
        rows.add(list(db, PlayListEntity.HISTORY_ID, "History"));
        // Only playlists with an id of 2 or more are read, most recently edited first.
        for (PlayListEntity own : db.getPlayListEntityDao().queryBuilder()
                .where(PlayListEntityDao.Properties.Id.ge(2))
                .orderDesc(PlayListEntityDao.Properties.LastEditTime).list()) {
            rows.add(list(db, own.getId(), own.getTitle()));
        }
        rows.add(new Genres(ChannelEntityDao.LIKE_PLAYLIST, "Liked Playlists", null));
        rows.add(new Genres(ChannelEntityDao.HISTORY_PLAYLIST, "History Playlists", null));
        rows.add(new ImportPlayListItem(getString(R.string.import_playlist)));
        return rows;
    }

    /** A local list, with the picture of its latest song. */
    private static LocalPlaylist list(DaoSession db, long id, String title) {
        // limit(1) keeps unique from throwing on a list of several songs. unique returns null for
        // an empty list, and then the playlist gets no picture, just as when the song id has no
        // stored song.
        SongEntityJoinPlayListEntity latest = MoreSongPresenterImpl.rows(db, id).limit(1).unique();
        SongEntity song = latest == null ? null : db.getSongEntityDao().load(latest.getSongId());
        return new LocalPlaylist(title, song == null ? null : song.getThumbnail(), id);
    }
}
