package com.alpha.stream.data.I;

import unnamed.SearchItem;

public interface IPlaylist extends SearchItem {

    String getThumbnail();

    String getId();

    String getChannelTitle();

    String getTitle();
    int getSongCount();

     /**
      * Identity hash of the Class object. It can differ between runs, so never persist it.
      */
     int LIST_ITEM_PLAYLIST =IPlaylist.class.hashCode();

}
