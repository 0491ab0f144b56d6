/*
 * A channel row with a lazily loaded list of OnlinePLEntity rows. getEntities fetches the list
 * through the DaoSession on its first call and caches it, so setDaoSession must come first. After
 * that the cached list is returned as is, and this object does not see later database changes.
 */
package com.alpha.stream.data.db.entity;

import com.alpha.stream.data.db.dao.DaoSession;

import java.util.List;

/**
 * A channel whose online playlists are kept locally; its id may be one of the fixed lists of
 * ChannelEntityDao (liked or history playlists).
 */
public class ChannelEntity {
    private String id;
    private String title;
    private String url;
    private DaoSession daoSession;
    private List<OnlinePLEntity> entities;

    public ChannelEntity(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The online playlists of this channel, read once and then kept. */
    public List<OnlinePLEntity> getEntities() {
        // Throws IllegalStateException when no session was set and nothing is cached yet; changing
        // id after the first load does not reload the list.
        if (entities == null) {
            if (daoSession == null) {
                throw new IllegalStateException("Entity is detached from DAO context");
            }
            entities = daoSession.getOnlinePLEntityDao()._queryChannelEntity_Entities(id);
        }
        return entities;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
