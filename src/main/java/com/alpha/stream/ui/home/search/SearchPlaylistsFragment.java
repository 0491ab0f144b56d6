/*
 * Pages through playlists matching the "query" argument: each load calls loadPage with a function
 * that turns a page token into a search for 20 playlists. The fragment needs arguments holding
 * "query" before createPresenter runs.
 */
package com.alpha.stream.ui.home.search;

import android.os.Bundle;

import com.alpha.stream.data.I.IPlaylist;

import unnamed.BaseListFragment;
import unnamed.BasePresenter;
import unnamed.YoutubeService;
import unnamed.YoutubeServiceImpl;

/**
 * The playlists found for the "query" argument, page by page; a tap opens one.
 */
public class SearchPlaylistsFragment extends BaseListFragment<BasePresenter, IPlaylist> {

    @Override
    public BasePresenter createPresenter(Bundle savedState) {
        final YoutubeService service = new YoutubeServiceImpl();
        final String query = getArguments().getString("query");
        return new BasePresenter() {
            @Override
            public void load(boolean refresh) {
                loadPage(SearchPlaylistsFragment.this, refresh, token -> service.searchPlaylists(query, token, 20));
            }
        };
    }
}
