/*
 * Builds one greenDAO session over a database. For each of the six entity tables it copies the
 * shared DAO configuration, gives the copy its own identity scope of the requested type,
 * constructs the DAO with a back-reference to this session and registers that DAO under its entity
 * class. Entities attached by these DAOs receive this session, and their relation getters use it
 * to reach the other DAOs. clear() empties every cached identity scope without touching the
 * database.
 */
package com.bririlia.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations. Each one holds the identity scope that clear()
     * empties, so it must stay the same object the matching DAO was built with.
     */
    private final DaoConfig hiddenPerilDaoConfig;
    private final DaoConfig patrolItemDaoConfig;
    private final DaoConfig patrolPointDaoConfig;
    private final DaoConfig patrolReportDaoConfig;
    private final DaoConfig pictureDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final HiddenPerilDao hiddenPerilDao;
    private final PatrolItemDao patrolItemDao;
    private final PatrolPointDao patrolPointDao;
    private final PatrolReportDao patrolReportDao;
    private final PictureDao pictureDao;
    private final SearchHistoryDao searchHistoryDao;

    /**
     * Each of the six DAO classes must have an entry in daoConfigMap; otherwise get(...) returns
     * null and the clone() call on it throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared configuration is cloned before initIdentityScope, so two sessions opened from
        // the same map do not share one entity cache.
        hiddenPerilDaoConfig = daoConfigMap.get(HiddenPerilDao.class).clone();
        hiddenPerilDaoConfig.initIdentityScope(type);

        patrolItemDaoConfig = daoConfigMap.get(PatrolItemDao.class).clone();
        patrolItemDaoConfig.initIdentityScope(type);

        patrolPointDaoConfig = daoConfigMap.get(PatrolPointDao.class).clone();
        patrolPointDaoConfig.initIdentityScope(type);

        patrolReportDaoConfig = daoConfigMap.get(PatrolReportDao.class).clone();
        patrolReportDaoConfig.initIdentityScope(type);

        pictureDaoConfig = daoConfigMap.get(PictureDao.class).clone();
        pictureDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs are ready. Each gets this session so it can pass
        // it on to the entities it attaches.
        hiddenPerilDao = new HiddenPerilDao(hiddenPerilDaoConfig, this);
        patrolItemDao = new PatrolItemDao(patrolItemDaoConfig, this);
        patrolPointDao = new PatrolPointDao(patrolPointDaoConfig, this);
        patrolReportDao = new PatrolReportDao(patrolReportDaoConfig, this);
        pictureDao = new PictureDao(pictureDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete methods
        // pick the right DAO for a given object.
        registerDao(HiddenPeril.class, hiddenPerilDao);
        registerDao(PatrolItem.class, patrolItemDao);
        registerDao(PatrolPoint.class, patrolPointDao);
        registerDao(PatrolReport.class, patrolReportDao);
        registerDao(Picture.class, pictureDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    /**
     * Drops cached entity instances so later loads build fresh objects from the database; no rows
     * are changed.
     */
    public void clear() {
        hiddenPerilDaoConfig.getIdentityScope().clear();
        patrolItemDaoConfig.getIdentityScope().clear();
        patrolPointDaoConfig.getIdentityScope().clear();
        patrolReportDaoConfig.getIdentityScope().clear();
        pictureDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
    }

    public HiddenPerilDao getHiddenPerilDao() {
        return hiddenPerilDao;
    }

    public PatrolItemDao getPatrolItemDao() {
        return patrolItemDao;
    }

    public PatrolPointDao getPatrolPointDao() {
        return patrolPointDao;
    }

    public PatrolReportDao getPatrolReportDao() {
        return patrolReportDao;
    }

    public PictureDao getPictureDao() {
        return pictureDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
