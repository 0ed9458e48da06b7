/*
 * Holds one patrol-point row as a greenDAO entity that belongs to a PatrolReport through report_id
 * and owns a lazily loaded list of PatrolItem rows. The to-one report is reloaded whenever
 * report_id differs from the key it was last resolved for. The to-many item list is loaded once
 * and kept until resetMPatrolItems clears it. Both relations, as well as refresh, update and
 * delete, go through the session that __setDaoSession injects, and they throw DaoException without
 * it.
 */
package com.bririlia.db;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class PatrolPoint {
    private Long id;
    private String patrol_point_id;
    private Long report_id;
    private PatrolReport mPatrolReport;
    private Boolean is_patroled;

    /**
     * Cache of the items queried by this point's id; null means not loaded yet.
     */
    private List<PatrolItem> mPatrolItems;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PatrolPointDao myDao;
    
    /**
     * The report id that mPatrolReport was loaded or set for; null forces a load on the next
     * getMPatrolReport call.
     */
    private transient Long mPatrolReport__resolvedKey;
    
    
    
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes
     * to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetMPatrolItems() {
        // Items inserted or removed after the first load stay invisible until this is called.
        mPatrolItems = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes
     * to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PatrolItem> getMPatrolItems() {
        if (mPatrolItems == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PatrolItemDao targetDao = daoSession.getPatrolItemDao();
            // The query runs outside the lock; the synchronized block below keeps the first list
            // stored if another thread finished first.
            List<PatrolItem> mPatrolItemsNew = targetDao._queryPatrolPoint_MPatrolItems(id);
            synchronized (this) {
                if (mPatrolItems == null) {
                    mPatrolItems = mPatrolItemsNew;
                }
            }
        }
        return mPatrolItems;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMPatrolReport(PatrolReport mPatrolReport) {
        synchronized (this) {
            this.mPatrolReport = mPatrolReport;
            // report_id follows the given report's id, so setting a report that has no id yet
            // leaves report_id null.
            report_id = mPatrolReport == null ? null : mPatrolReport.getId();
            mPatrolReport__resolvedKey = report_id;
        }
    }

    
    
    
    /** To-one relationship, resolved on first access. */
    public PatrolReport getMPatrolReport() {
        Long __key = this.report_id;
        // Example: the point was resolved for report 3 and setReport_id then changed the key to 4,
        // so the mismatch triggers load(4). A null report_id never counts as resolved, so it
        // reloads on each call.
        if (mPatrolReport__resolvedKey == null
                || !mPatrolReport__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            PatrolReportDao targetDao = daoSession.getPatrolReportDao();
            PatrolReport mPatrolReportNew = targetDao.load(__key);
            synchronized (this) {
                mPatrolReport = mPatrolReportNew;
                mPatrolReport__resolvedKey = __key;
            }
        }
        return mPatrolReport;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPatrolPointDao() : null;
    }

    public Long getReport_id() {
        return report_id;
    }

    /**
     * Changing the key alone is enough for the next getMPatrolReport call to fetch the new report.
     */
    public void setReport_id(Long report_id) {
        this.report_id = report_id;
    }

    public String getPatrol_point_id() {
        return patrol_point_id;
    }

    public void setPatrol_point_id(String patrol_point_id) {
        this.patrol_point_id = patrol_point_id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIs_patroled() {
        return this.is_patroled;
    }

    public void setIs_patroled(Boolean is_patroled) {
        this.is_patroled = is_patroled;
    }

    /**
     * Takes only the stored columns; the report and the item list are resolved later through the
     * session.
     */
    public PatrolPoint(Long id, String patrol_point_id, Long report_id, Boolean is_patroled) {
        this.id = id;
        this.patrol_point_id = patrol_point_id;
        this.report_id = report_id;
        this.is_patroled = is_patroled;
    }

    public PatrolPoint() {
    }
    
    

}
