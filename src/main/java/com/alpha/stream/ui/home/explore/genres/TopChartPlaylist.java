/*
 * A YouTube playlist that reports its own row type, so adapters can tell it apart from other rows
 * by type.
 */
package com.alpha.stream.ui.home.explore.genres;

import com.alpha.stream.data.youtube.YoutubePlaylist;

public class TopChartPlaylist extends YoutubePlaylist {

    public static int TOP_CHART_PLAYLIST = TopChartPlaylist.class.hashCode();

    @Override
    public int getItemType() {
        return TOP_CHART_PLAYLIST;
    }
}
