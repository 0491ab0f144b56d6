/*
 * A YoutubePlaylist whose only change is the item type it reports.
 */
package com.alpha.stream.data.genres;

import com.alpha.stream.data.youtube.YoutubePlaylist;

/**
 * A playlist of the top-tracks row; its cover is refreshed from the playlist's first item.
 */
public class TopTrackPlaylist extends YoutubePlaylist {
    /**
     * Identity hash of the class, stable only within one run.
     */
    public static int LIST_TOP_TRACK_ITEM = TopTrackPlaylist.class.hashCode();

    /**
     * Overrides the item type so that every instance reports LIST_TOP_TRACK_ITEM.
     */
    @Override
    public int getItemType() {
        return LIST_TOP_TRACK_ITEM;
    }
}
