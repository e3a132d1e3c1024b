/*
 * Holds one DAO per entity class over a shared database, each with its own copy of the master's
 * config so that identity caches belong to this session alone. The constructor clones and scopes
 * the configs, builds the DAOs from them, and registers each one under its entity class. The
 * getters return these same instances, and clear empties the caches of all four.
 */
package com.netease.avg.sdk.db.gen;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.sdk.db.entity.LocalStorageBean;
import com.netease.avg.sdk.db.entity.ResourceBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Session holding the DAOs of this schema.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig archiveDataBeanDaoConfig;
    private final DaoConfig gameConfigBeanDaoConfig;
    private final DaoConfig localStorageBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;

    private final ArchiveDataBeanDao archiveDataBeanDao;
    private final GameConfigBeanDao gameConfigBeanDao;
    private final LocalStorageBeanDao localStorageBeanDao;
    private final ResourceBeanDao resourceBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions made from the same
        // DaoMaster map, and initIdentityScope then sets the cache type the caller asked for.
        archiveDataBeanDaoConfig = daoConfigMap.get(ArchiveDataBeanDao.class).clone();
        archiveDataBeanDaoConfig.initIdentityScope(type);

        gameConfigBeanDaoConfig = daoConfigMap.get(GameConfigBeanDao.class).clone();
        gameConfigBeanDaoConfig.initIdentityScope(type);

        localStorageBeanDaoConfig = daoConfigMap.get(LocalStorageBeanDao.class).clone();
        localStorageBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        // The configs must be ready before this point, because each DAO is built from its scoped
        // config and this session.
        archiveDataBeanDao = new ArchiveDataBeanDao(archiveDataBeanDaoConfig, this);
        gameConfigBeanDao = new GameConfigBeanDao(gameConfigBeanDaoConfig, this);
        localStorageBeanDao = new LocalStorageBeanDao(localStorageBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic methods can find the
        // right DAO for an object.
        registerDao(ArchiveDataBean.class, archiveDataBeanDao);
        registerDao(GameConfigBean.class, gameConfigBeanDao);
        registerDao(LocalStorageBean.class, localStorageBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
    }
    
    public void clear() {
        // Drops cached entities so that later loads read from the database instead of returning
        // instances already held; stored rows are not touched.
        archiveDataBeanDaoConfig.clearIdentityScope();
        gameConfigBeanDaoConfig.clearIdentityScope();
        localStorageBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
    }

    public ArchiveDataBeanDao getArchiveDataBeanDao() {
        return archiveDataBeanDao;
    }

    public GameConfigBeanDao getGameConfigBeanDao() {
        return gameConfigBeanDao;
    }

    public LocalStorageBeanDao getLocalStorageBeanDao() {
        return localStorageBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

}
