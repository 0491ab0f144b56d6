/*
 * Search item contract for a remote playlist with thumbnail, getYoutubeId id, author, title and
 * size.
 */
package com.alpha.stream.data.I;

import unnamed.SearchItem;

public interface IPlaylist extends SearchItem {

    String getThumbnail();

    String getYoutubeId();

    String getAuthor();

    String getTitle();
    int getSize();

     int LIST_ITEM_PLAYLIST =IPlaylist.class.hashCode();

}
