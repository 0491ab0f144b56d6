/*
 * Holds one online playlist row: a nullable Long row id, a playlistId string kept apart from that
 * row id, a channelId string, a title and a url, all taken as given by the constructor.
 */
package com.alpha.stream.data.db.entity;

/**
 * An online playlist kept under a channel; the id is given by the database on insert.
 */
public class OnlinePLEntity {
    private Long id;
    /**
     * playlistId is text and separate from the numeric id, so nothing in this class stops two
     * objects with different ids from carrying the same playlistId.
     */
    private String playlistId;
    private String channelId;
    private String title;
    private String url;

    public OnlinePLEntity(Long id, String playlistId, String channelId, String title, String url) {
        this.id = id;
        this.playlistId = playlistId;
        this.channelId = channelId;
        this.title = title;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
