/*
 * Mutable holder for one playlist entry. Callers fill it through the setters, and list code reads
 * it back through the IPlaylist getters. getItemType ignores the fields and always reports the
 * playlist tag.
 */
package com.alpha.stream.data.youtube;

import com.alpha.stream.data.I.IPlaylist;

public class YoutubePlaylist implements IPlaylist {
    private String thumbnail;
    private String youtubeId;
    private String title;
    private String author;
    private String country;
    private String type;
    /**
     * Item count as given by the caller. It isn't derived from any list here, and it stays 0 until
     * setSize is called.
     */
    private int size;

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String getYoutubeId() {
        return youtubeId;
    }

    public String getType() {
        return type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int getItemType() {
        // Every instance returns the same constant, so list code can tell playlist rows from song
        // rows without inspecting any field.
        return IPlaylist.LIST_ITEM_PLAYLIST;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    @Override
    public int getSize() {
        return size;
    }
}
