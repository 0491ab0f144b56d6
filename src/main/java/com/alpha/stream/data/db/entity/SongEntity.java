/*
 * A song row: a text id, nullable title, author and thumbnail, a duration, a view count and a last
 * edit time, plus a playListId that lives only in memory. Membership of a song in a list is stored
 * as SongEntityJoinPlayListEntity rows; playListId only carries one list id alongside the object.
 */
package com.alpha.stream.data.db.entity;

/**
 * A song kept in the local database, keyed by its YouTube id. Which local lists hold it is kept
 * in SongEntityJoinPlayListEntity.
 */
public class SongEntity {
    private String id;
    private String title;
    private String author;
    private String thumbnail;
    private long duration;
    private long viewCount;
    private long lastEditTime;
    /** The local list the song is saved to (0 liked, 1 history, 2 and up the user's); no column. */
    private long playListId;

    public SongEntity() {
    }

    /**
     * The DAO builds songs through this constructor, which leaves playListId at 0, the value of
     * PlayListEntity.LIKED_ID, until setPlayListId is called.
     */
    public SongEntity(String id, String title, String author, String thumbnail, long duration, long viewCount, long lastEditTime) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.thumbnail = thumbnail;
        this.duration = duration;
        this.viewCount = viewCount;
        this.lastEditTime = lastEditTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(long lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public long getPlayListId() {
        return playListId;
    }

    /**
     * Setting it changes nothing in the database, since no column stores it.
     */
    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }
}
