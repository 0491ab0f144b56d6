/*
 * A local playlist row with a nullable id, a title and a last-edit time; two ids are reserved as
 * constants.
 */
package com.alpha.stream.data.db.entity;

/**
 * A local playlist. Id 0 holds the liked songs and id 1 the history; the user's own lists follow.
 */
public class PlayListEntity {
    /**
     * The table's _id is AUTOINCREMENT, so once rows 0 and 1 exist, a list inserted with a null id
     * gets 2 or higher.
     */
    public static final long LIKED_ID = 0;
    public static final long HISTORY_ID = 1;
    private Long id;
    private String title;
    private long lastEditTime;

    public PlayListEntity() {
    }

    public PlayListEntity(Long id, String title, long lastEditTime) {
        this.id = id;
        this.title = title;
        this.lastEditTime = lastEditTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(long lastEditTime) {
        this.lastEditTime = lastEditTime;
    }
}
