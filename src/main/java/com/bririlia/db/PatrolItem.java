/*
 * Holds one patrol-item row as a greenDAO entity with two to-one relations: point_id refers to a
 * PatrolPoint and hidden_id to a HiddenPeril. Each relation keeps the loaded object together with
 * the key it was resolved for. A getter reloads through the session's DAO whenever the current
 * foreign key differs from that resolved key. The matching setter updates the object, the key and
 * the resolved key together under the instance lock. The session, injected by __setDaoSession,
 * also backs refresh, update and delete, which throw DaoException while it is absent.
 */
package com.bririlia.db;

import org.greenrobot.greendao.DaoException;

public class PatrolItem {
    private Long id;
    private String patrol_item_id;
    private String company_qualified;
    private String fire_authorities_qualified;

    /**
     * Foreign key column. mPatrolPoint only caches the row it refers to and is not stored itself.
     */
    private Long point_id;
    private PatrolPoint mPatrolPoint;

    private Long hidden_id;

    private HiddenPeril mHiddenPerils;

    
    

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    
    /** Used for active entity operations. */
    private transient PatrolItemDao myDao;
    
    /**
     * The key for which mHiddenPerils was last loaded or set; it is compared with hidden_id to
     * tell when the cache is stale.
     */
    private transient Long mHiddenPerils__resolvedKey;
    
    private transient Long mPatrolPoint__resolvedKey;

    public void refresh() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMHiddenPerils(HiddenPeril mHiddenPerils) {
        synchronized (this) {
            this.mHiddenPerils = mHiddenPerils;
            // The foreign key is taken from the given object, so a HiddenPeril that has no id yet
            // sets hidden_id to null.
            hidden_id = mHiddenPerils == null ? null : mHiddenPerils.getId();
            // Marking the key as resolved stops the next getter call from reloading the object
            // that was just set.
            mHiddenPerils__resolvedKey = hidden_id;
        }
    }
    
    
    
    /** To-one relationship, resolved on first access. */
    public HiddenPeril getMHiddenPerils() {
        Long __key = this.hidden_id;
        // Example: the item was resolved with hidden_id 5 and then setHidden_id(8) is called; 5 no
        // longer equals 8, so the next call loads row 8. While hidden_id is null the resolved key
        // stays null, and this check passes on every call.
        if (mHiddenPerils__resolvedKey == null
                || !mHiddenPerils__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            HiddenPerilDao targetDao = daoSession.getHiddenPerilDao();
            HiddenPeril mHiddenPerilsNew = targetDao.load(__key);
            // Only the assignment is locked; the load itself runs unlocked, so two threads may
            // both query, and the last one to finish wins.
            synchronized (this) {
                mHiddenPerils = mHiddenPerilsNew;
                mHiddenPerils__resolvedKey = __key;
            }
        }
        return mHiddenPerils;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMPatrolPoint(PatrolPoint mPatrolPoint) {
        synchronized (this) {
            this.mPatrolPoint = mPatrolPoint;
            point_id = mPatrolPoint == null ? null : mPatrolPoint.getId();
            mPatrolPoint__resolvedKey = point_id;
        }
    }

    
    
    
    /** To-one relationship, resolved on first access. */
    public PatrolPoint getMPatrolPoint() {
        Long __key = this.point_id;
        if (mPatrolPoint__resolvedKey == null
                || !mPatrolPoint__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            PatrolPointDao targetDao = daoSession.getPatrolPointDao();
            PatrolPoint mPatrolPointNew = targetDao.load(__key);
            synchronized (this) {
                mPatrolPoint = mPatrolPointNew;
                mPatrolPoint__resolvedKey = __key;
            }
        }
        return mPatrolPoint;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, detaching the entity.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPatrolItemDao() : null;
    }

    public Long getHidden_id() {
        return hidden_id;
    }

    public void setHidden_id(Long hidden_id) {
        this.hidden_id = hidden_id;
    }

    public Long getPoint_id() {
        return point_id;
    }

    public void setPoint_id(Long point_id) {
        this.point_id = point_id;
    }

    public String getFire_authorities_qualified() {
        return fire_authorities_qualified;
    }

    public void setFire_authorities_qualified(String fire_authorities_qualified) {
        this.fire_authorities_qualified = fire_authorities_qualified;
    }

    public String getCompany_qualified() {
        return company_qualified;
    }

    public void setCompany_qualified(String company_qualified) {
        this.company_qualified = company_qualified;
    }

    public String getPatrol_item_id() {
        return patrol_item_id;
    }

    public void setPatrol_item_id(String patrol_item_id) {
        this.patrol_item_id = patrol_item_id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Takes only the stored columns; the relation objects stay unloaded until their getters are
     * called.
     */
    public PatrolItem(Long id, String patrol_item_id, String company_qualified, String fire_authorities_qualified,
            Long point_id, Long hidden_id) {
        this.id = id;
        this.patrol_item_id = patrol_item_id;
        this.company_qualified = company_qualified;
        this.fire_authorities_qualified = fire_authorities_qualified;
        this.point_id = point_id;
        this.hidden_id = hidden_id;
    }

    public PatrolItem() {
    }
    
    

}
