/*
 * A link row saying that the song with songId is in the local playlist with playListId, stamped
 * with lastEditTime.
 */
package com.alpha.stream.data.db.entity;

/**
 * One song in one local playlist; lastEditTime orders the songs of a list, newest first.
 */
public class SongEntityJoinPlayListEntity {
    private Long id;
    private String songId;
    private long playListId;
    private long lastEditTime;

    public SongEntityJoinPlayListEntity() {
    }

    /**
     * The DAO reads rows through this constructor; passing a null id lets the database assign one
     * on insert.
     */
    public SongEntityJoinPlayListEntity(Long id, String songId, long playListId, long lastEditTime) {
        this.id = id;
        this.songId = songId;
        this.playListId = playListId;
        this.lastEditTime = lastEditTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    /**
     * 0 and 1 are the liked and history lists of PlayListEntity.
     */
    public long getPlayListId() {
        return playListId;
    }

    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }

    public long getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(long lastEditTime) {
        this.lastEditTime = lastEditTime;
    }
}
