package com.bririlia.db;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.ToMany;

/**
 表名：PATROL_REPORT    列名：  PATROL_REPORT_ID   IS_NET
 * Entity mapped to table "PATROL_REPORT".
 */
@Entity
public class PatrolReport {

    public Boolean getIsNet() {
        return isNet;
    }

    public void setIsNet(Boolean isNet) {
        this.isNet = isNet;
    }

    public String getPatrol_report_id() {
        return patrol_report_id;
    }

    public void setPatrol_report_id(String patrol_report_id) {
        this.patrol_report_id = patrol_report_id;
    }

    @Id(autoincrement = true )
    private Long id;
    private String patrol_report_id;
    private Boolean isNet;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(Boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    private Boolean isSubmit;

    @Generated(hash = 1662533598)
    public PatrolReport(Long id, String patrol_report_id, Boolean isNet, Boolean isSubmit) {
        this.id = id;
        this.patrol_report_id = patrol_report_id;
        this.isNet = isNet;
        this.isSubmit = isSubmit;
    }

    @Generated(hash = 1109719999)
    public PatrolReport() {
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    @ToMany(referencedJoinProperty = "report_id")
    @Index(unique = true)
    private List<PatrolPoint> mPatrolPoints;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 777234097)
    private transient PatrolReportDao myDao;

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 568904243)
    public List<PatrolPoint> getMPatrolPoints() {
        if (mPatrolPoints == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PatrolPointDao targetDao = daoSession.getPatrolPointDao();
            List<PatrolPoint> mPatrolPointsNew = targetDao
                    ._queryPatrolReport_MPatrolPoints(id);
            synchronized (this) {
                if (mPatrolPoints == null) {
                    mPatrolPoints = mPatrolPointsNew;
                }
            }
        }
        return mPatrolPoints;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 736557616)
    public synchronized void resetMPatrolPoints() {
        mPatrolPoints = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 727643237)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPatrolReportDao() : null;
    }
}
