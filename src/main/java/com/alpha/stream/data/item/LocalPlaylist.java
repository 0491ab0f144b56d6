package com.alpha.stream.data.item;

import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.db.entity.PlayListEntity;

/**
 * Immutable playlist row; values are fixed at construction.
 */
public class LocalPlaylist implements ILocalPlaylist {
    private String title;
    private String thumbnail;
    private long playlistID;

    public LocalPlaylist(String title, String thumbnail, long playlistID) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.playlistID = playlistID;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public long getId() {
        return playlistID;
    }

    /**
     * 1 for the history list, which has no play-all and no menu; 0 for every other list.
     */
    public int getType() {
        return playlistID == PlayListEntity.HISTORY_ID ? 1 : 0;
    }

    /** A row keeps no edit time. */
    @Override
    public long getLastEditTime() {
        return 0;
    }

    /**
     * Every instance shares the constant inherited from ILocalPlaylist.
     */
    @Override
    public int getItemType() {
        return LIST_ITEM_PLAYLIST;
    }
}
