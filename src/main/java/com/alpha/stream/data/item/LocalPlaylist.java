package com.alpha.stream.data.item;

import com.alpha.stream.data.I.ILocalPlaylist;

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
    public long getPlaylistId() {
        return playlistID;
    }

    /**
     * Every instance shares the constant inherited from ILocalPlaylist.
     */
    @Override
    public int getItemType() {
        return LIST_ITEM_PLAYLIST;
    }
}
