/*
 * Maps PatrolPoint objects to rows of the PATROL_POINT table. The two bindValues methods write the
 * id, the patrol point id, the report id and the patrolled flag into slots 1 to 4. The readers
 * turn columns offset to offset+3 back into fields, and an insert copies the new row id onto the
 * entity. Loaded entities receive the DaoSession. The relation query lists the points whose
 * REPORT_ID equals a report's id, and PatrolItemDao in turn lists a point's items by that point's
 * id.
 */
package com.bririlia.db;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PATROL_POINT".
*/
public class PatrolPointDao extends AbstractDao<PatrolPoint, Long> {

    public static final String TABLENAME = "PATROL_POINT";

    /**
     * Properties of entity PatrolPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Patrol_point_id = new Property(1, String.class, "patrol_point_id", false, "PATROL_POINT_ID");
        public final static Property Report_id = new Property(2, Long.class, "report_id", false, "REPORT_ID");
        /**
         * A Boolean kept in an INTEGER column: true is stored as 1, false as 0 and null as NULL.
         */
        public final static Property Is_patroled = new Property(3, Boolean.class, "is_patroled", false, "IS_PATROLED");
    }

    private DaoSession daoSession;

    /**
     * Lazily built query for the report relation, shared by all threads, each of which gets its
     * own instance of it.
     */
    private Query<PatrolPoint> patrolReport_MPatrolPointsQuery;

    public PatrolPointDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must stay in step with the Property indexes and with the bind slots, which
        // run one higher.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_POINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATROL_POINT_ID\" TEXT," + // 1: patrol_point_id
                "\"REPORT_ID\" INTEGER," + // 2: report_id
                "\"IS_PATROLED\" INTEGER);"); // 3: is_patroled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolPoint entity) {
        // Clears the previous entity's values from the reused statement, so a field that is null
        // ends up as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String patrol_point_id = entity.getPatrol_point_id();
        if (patrol_point_id != null) {
            stmt.bindString(2, patrol_point_id);
        }
 
        Long report_id = entity.getReport_id();
        if (report_id != null) {
            stmt.bindLong(3, report_id);
        }
 
        // null and false differ here: null leaves the slot unbound and so stored as NULL, while
        // false binds 0.
        Boolean is_patroled = entity.getIs_patroled();
        if (is_patroled != null) {
            stmt.bindLong(4, is_patroled ? 1L: 0L);
        }
    }

    /**
     * Same four slots as the Database overload; any column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolPoint entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String patrol_point_id = entity.getPatrol_point_id();
        if (patrol_point_id != null) {
            stmt.bindString(2, patrol_point_id);
        }
 
        Long report_id = entity.getReport_id();
        if (report_id != null) {
            stmt.bindLong(3, report_id);
        }
 
        Boolean is_patroled = entity.getIs_patroled();
        if (is_patroled != null) {
            stmt.bindLong(4, is_patroled ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(PatrolPoint entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PatrolPoint readEntity(Cursor cursor, int offset) {
        // The flag reads back as true for any non-zero stored value; for example 1 gives true, 0
        // gives false and NULL gives null.
        PatrolPoint entity = new PatrolPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // patrol_point_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // report_id
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // is_patroled
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolPoint entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatrol_point_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReport_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // The same flag rule applies when an existing entity is refilled.
        entity.setIs_patroled(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolPoint entity, long rowId) {
        // Stores the row id that AUTOINCREMENT chose on the entity just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolPoint entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolPoint entity) {
        // A point with no id has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "mPatrolPoints" to-many relationship of PatrolReport. */
    public List<PatrolPoint> _queryPatrolReport_MPatrolPoints(Long report_id) {
        // Locks only the one-time build, so two threads cannot both create the query.
        synchronized (this) {
            if (patrolReport_MPatrolPointsQuery == null) {
                QueryBuilder<PatrolPoint> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, and setParameter fills in the report id on each
                // call.
                queryBuilder.where(Properties.Report_id.eq(null));
                patrolReport_MPatrolPointsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so concurrent calls do not overwrite each
        // other's parameter.
        Query<PatrolPoint> query = patrolReport_MPatrolPointsQuery.forCurrentThread();
        query.setParameter(0, report_id);
        // For report_id 3 this returns every point whose REPORT_ID is 3, and a report with no
        // points gives an empty list.
        return query.list();
    }

}
