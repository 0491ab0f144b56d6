/*
 * Search item contract for a stored playlist: id, title and last edit time.
 */
package com.alpha.stream.data.I;

import unnamed.SearchItem;

public interface ILocalPlaylist extends SearchItem {
    long getId();

    String getTitle();

    long getLastEditTime();

    int LIST_ITEM_PLAYLIST =ILocalPlaylist.class.hashCode();
}
