/*
 * Holds one DAO for each of six entity types, all sharing one database and one identity scope
 * type. For each type, the constructor clones the registered DaoConfig from the master's map,
 * gives the clone its own identity scope, builds the DAO on it with this session attached, and
 * registers the DAO under its entity class. clear empties those scopes, and the getters hand out
 * the DAOs, which stay the same for the session's lifetime.
 */
package com.alpha.stream.data.db.dao;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import com.alpha.stream.data.db.entity.ChannelEntity;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import com.alpha.stream.data.db.entity.OnlinePLEntity;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, so entities cached by one session are not seen by another session built
     * from the same master.
     */
    private final DaoConfig songEntityJoinPlayListEntityDaoConfig;
    private final DaoConfig searchKeyEntityDaoConfig;
    private final DaoConfig channelEntityDaoConfig;
    private final DaoConfig playListEntityDaoConfig;
    private final DaoConfig onlinePLEntityDaoConfig;
    private final DaoConfig songEntityDaoConfig;

    private final SongEntityJoinPlayListEntityDao songEntityJoinPlayListEntityDao;
    private final SearchKeyEntityDao searchKeyEntityDao;
    private final ChannelEntityDao channelEntityDao;
    private final PlayListEntityDao playListEntityDao;
    private final OnlinePLEntityDao onlinePLEntityDao;
    private final SongEntityDao songEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first keeps the master's configs free of this session's identity scope. A DAO
        // class missing from daoConfigMap makes get return null and the clone call throw.
        songEntityJoinPlayListEntityDaoConfig
                = daoConfigMap.get(SongEntityJoinPlayListEntityDao.class).clone();
        // The type picks the cache: IdentityScopeType.Session keeps loaded entities by key, and
        // None keeps none.
        songEntityJoinPlayListEntityDaoConfig.initIdentityScope(type);

        searchKeyEntityDaoConfig = daoConfigMap.get(SearchKeyEntityDao.class).clone();
        searchKeyEntityDaoConfig.initIdentityScope(type);

        channelEntityDaoConfig = daoConfigMap.get(ChannelEntityDao.class).clone();
        channelEntityDaoConfig.initIdentityScope(type);

        playListEntityDaoConfig = daoConfigMap.get(PlayListEntityDao.class).clone();
        playListEntityDaoConfig.initIdentityScope(type);

        onlinePLEntityDaoConfig = daoConfigMap.get(OnlinePLEntityDao.class).clone();
        onlinePLEntityDaoConfig.initIdentityScope(type);

        songEntityDaoConfig = daoConfigMap.get(SongEntityDao.class).clone();
        songEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each gets this session so
        // attachEntity can hand it to entities.
        songEntityJoinPlayListEntityDao = new SongEntityJoinPlayListEntityDao(songEntityJoinPlayListEntityDaoConfig, this);
        searchKeyEntityDao = new SearchKeyEntityDao(searchKeyEntityDaoConfig, this);
        channelEntityDao = new ChannelEntityDao(channelEntityDaoConfig, this);
        playListEntityDao = new PlayListEntityDao(playListEntityDaoConfig, this);
        onlinePLEntityDao = new OnlinePLEntityDao(onlinePLEntityDaoConfig, this);
        songEntityDao = new SongEntityDao(songEntityDaoConfig, this);

        // Maps each entity class to its DAO so the generic insert, update, delete and load calls
        // of AbstractDaoSession can find it from an entity's class.
        registerDao(SongEntityJoinPlayListEntity.class, songEntityJoinPlayListEntityDao);
        registerDao(SearchKeyEntity.class, searchKeyEntityDao);
        registerDao(ChannelEntity.class, channelEntityDao);
        registerDao(PlayListEntity.class, playListEntityDao);
        registerDao(OnlinePLEntity.class, onlinePLEntityDao);
        registerDao(SongEntity.class, songEntityDao);
    }
    
    /**
     * Empties each cached entity scope so later loads read fresh rows; the database itself is not
     * changed.
     */
    public void clear() {
        songEntityJoinPlayListEntityDaoConfig.getIdentityScope().clear();
        searchKeyEntityDaoConfig.getIdentityScope().clear();
        channelEntityDaoConfig.getIdentityScope().clear();
        playListEntityDaoConfig.getIdentityScope().clear();
        onlinePLEntityDaoConfig.getIdentityScope().clear();
        songEntityDaoConfig.getIdentityScope().clear();
    }

    public SongEntityJoinPlayListEntityDao getSongEntityJoinPlayListEntityDao() {
        return songEntityJoinPlayListEntityDao;
    }

    public SearchKeyEntityDao getSearchKeyEntityDao() {
        return searchKeyEntityDao;
    }

    public ChannelEntityDao getChannelEntityDao() {
        return channelEntityDao;
    }

    public PlayListEntityDao getPlayListEntityDao() {
        return playListEntityDao;
    }

    public OnlinePLEntityDao getOnlinePLEntityDao() {
        return onlinePLEntityDao;
    }

    public SongEntityDao getSongEntityDao() {
        return songEntityDao;
    }

}
