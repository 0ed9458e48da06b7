/*
 * Holds one row of the HIDDEN_PERIL table as a greenDAO entity with nine column fields and a
 * lazily loaded list of Picture rows. Once a HiddenPerilDao attaches it through __setDaoSession,
 * the session supplies the Picture DAO for getMPictures and this entity's own DAO for refresh,
 * update and delete. Until it is attached, those methods throw DaoException.
 */
package com.bririlia.db;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class HiddenPeril {
    private Long id;
    private String type;
    private String peril_id;
    private String discover_company_id;
    private String hidden_peril_company_id;
    private String expect_fix_time;
    private String problems;
    private String hidden_peril_explain;
    /**
     * Nullable Boolean. HiddenPerilDao stores it as 1 or 0 and leaves the column NULL when this
     * field is null.
     */
    private Boolean is_add;

    /**
     * Cache for the pictures queried by this entity's id. Null means not yet loaded, and this
     * field is not a column of HIDDEN_PERIL.
     */
    private List<Picture> mPictures;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient HiddenPerilDao myDao;

    /**
     * refresh, update and delete each fail fast with DaoException while myDao is null, which holds
     * until __setDaoSession is called with a non-null session.
     */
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
     * 我的隐患图片集合
     */
    public synchronized void resetMPictures() {
        // The next call to getMPictures queries again, picking up Picture rows added or changed
        // since the first load.
        mPictures = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes
     * to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Picture> getMPictures() {
        // Double-checked lazy load: the query runs outside the lock, and its result is stored only
        // if no other thread stored a list first. The first list stored wins, and later results
        // are discarded.
        if (mPictures == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PictureDao targetDao = daoSession.getPictureDao();
            // Uses this entity's id as the foreign key value; an entity with no id yet passes null
            // straight through.
            List<Picture> mPicturesNew = targetDao
                    ._queryHiddenPeril_MPictures(id);
            synchronized (this) {
                if (mPictures == null) {
                    mPictures = mPicturesNew;
                }
            }
        }
        return mPictures;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null as well, so active operations and
        // relation loading then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHiddenPerilDao() : null;
    }

    public String getProblems() {
        return this.problems;
    }

    public void setProblems(String problems) {
        this.problems = problems;
    }

    public String getExpect_fix_time() {
        return this.expect_fix_time;
    }

    public void setExpect_fix_time(String expect_fix_time) {
        this.expect_fix_time = expect_fix_time;
    }

    public String getHidden_peril_company_id() {
        return this.hidden_peril_company_id;
    }

    public void setHidden_peril_company_id(String hidden_peril_company_id) {
        this.hidden_peril_company_id = hidden_peril_company_id;
    }

    public String getDiscover_company_id() {
        return this.discover_company_id;
    }

    public void setDiscover_company_id(String discover_company_id) {
        this.discover_company_id = discover_company_id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHidden_peril_explain() {
        return this.hidden_peril_explain;
    }

    public void setHidden_peril_explain(String hidden_peril_explain) {
        this.hidden_peril_explain = hidden_peril_explain;
    }

    public Boolean getIs_add() {
        return this.is_add;
    }

    public void setIs_add(Boolean is_add) {
        this.is_add = is_add;
    }

    public String getPeril_id() {
        return this.peril_id;
    }

    public void setPeril_id(String peril_id) {
        this.peril_id = peril_id;
    }

    /**
     * Argument order matches column order 0 to 8 used by HiddenPerilDao.readEntity; the picture
     * list and the session are left unset.
     */
    public HiddenPeril(Long id, String type, String peril_id,
            String discover_company_id, String hidden_peril_company_id,
            String expect_fix_time, String problems,
            String hidden_peril_explain, Boolean is_add) {
        this.id = id;
        this.type = type;
        this.peril_id = peril_id;
        this.discover_company_id = discover_company_id;
        this.hidden_peril_company_id = hidden_peril_company_id;
        this.expect_fix_time = expect_fix_time;
        this.problems = problems;
        this.hidden_peril_explain = hidden_peril_explain;
        this.is_add = is_add;
    }

    public HiddenPeril() {
    }

}
