/*
 * Pairs a top chart playlist with a local track playlist so both can be shown as one list row, and
 * reports its own row type through getItemType.
 */
package com.alpha.stream.ui.home.explore.genres;

import com.alpha.stream.data.genres.LocalTrackPlaylist;

import unnamed.SearchItem;

public class TopChartAndLocalPlaylist implements SearchItem {

    /**
     * Derived from the Class object's hash code, so the value is fixed within one process run but
     * not guaranteed to match across runs.
     */
    public static int TOP_AND_LOCAL_PLAYLIST = TopChartAndLocalPlaylist.class.hashCode();

    private TopChartPlaylist topChartPlaylist;

    private LocalTrackPlaylist localTrackPlaylist;

    public TopChartAndLocalPlaylist(TopChartPlaylist topChartPlaylist, LocalTrackPlaylist localTrackPlaylist) {
        this.topChartPlaylist = topChartPlaylist;
        this.localTrackPlaylist = localTrackPlaylist;
    }

    public LocalTrackPlaylist getLocalTrackPlaylist() {
        return localTrackPlaylist;
    }

    public TopChartPlaylist getTopChartPlaylist() {
        return topChartPlaylist;
    }

    @Override
    public int getItemType() {
        return TOP_AND_LOCAL_PLAYLIST;
    }
}
