/*
 * Search item contract for a playable track with media id, duration, author, title, view count and
 * live flag.
 */
package com.alpha.stream.data.I;

import unnamed.SearchItem;

public interface Song extends SearchItem {

    String getThumbnail();

    String getYoutubeId();

    long getDuration();

    String getAuthor();

    String getTitle();

    long getViewCount();

    boolean isLive();

     int LIST_ITEM_SONG =Song.class.hashCode();
}
