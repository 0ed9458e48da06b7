/*
 * Maps PatrolReport objects to rows of the PATROL_REPORT table for greenDAO, keyed by the Long id
 * in column _id. createTable and dropTable manage the schema, bindValues writes an entity's four
 * fields into a prepared statement, and readEntity and readKey rebuild values from a cursor
 * starting at a given column offset. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity. attachEntity hands the DaoSession from the two-argument constructor to each
 * attached entity so its refresh, update, delete and lazy point list work. Column order must match
 * everywhere: Properties ordinals, the CREATE TABLE columns, the 1-based bind indexes and the
 * offset-based cursor reads.
 */
package com.bririlia.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PATROL_REPORT".
*/
public class PatrolReportDao extends AbstractDao<PatrolReport, Long> {

    public static final String TABLENAME = "PATROL_REPORT";

    /**
     * Properties of entity PatrolReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key; its ordinal 0 must stay equal to its
         * position in createTable and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Patrol_report_id = new Property(1, String.class, "patrol_report_id", false, "PATROL_REPORT_ID");
        /**
         * Boolean properties are stored as INTEGER columns holding 0 or 1, or NULL when the field
         * is null.
         */
        public final static Property IsNet = new Property(2, Boolean.class, "isNet", false, "IS_NET");
        public final static Property IsSubmit = new Property(3, Boolean.class, "isSubmit", false, "IS_SUBMIT");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity passes it to every entity
     * it attaches.
     */
    private DaoSession daoSession;


    /**
     * With no session, attached entities get a null DaoSession, so their refresh, update, delete
     * and getMPatrolPoints throw DaoException.
     */
    public PatrolReportDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, and creating a table that already exists
        // makes SQLite report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_REPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATROL_REPORT_ID\" TEXT," + // 1: patrol_report_id
                "\"IS_NET\" INTEGER," + // 2: isNet
                "\"IS_SUBMIT\" INTEGER);"); // 3: isSubmit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_REPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolReport entity) {
        // Statements are reused, so old bindings are cleared first; otherwise a null field would
        // keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so on insert the column gets NULL and SQLite assigns the next
        // AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String patrol_report_id = entity.getPatrol_report_id();
        if (patrol_report_id != null) {
            stmt.bindString(2, patrol_report_id);
        }
 
        Boolean isNet = entity.getIsNet();
        if (isNet != null) {
            // true binds 1 and false binds 0; a null Boolean is skipped and stays NULL.
            stmt.bindLong(3, isNet ? 1L: 0L);
        }
 
        Boolean isSubmit = entity.getIsSubmit();
        if (isSubmit != null) {
            stmt.bindLong(4, isSubmit ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for a raw Android SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String patrol_report_id = entity.getPatrol_report_id();
        if (patrol_report_id != null) {
            stmt.bindString(2, patrol_report_id);
        }
 
        Boolean isNet = entity.getIsNet();
        if (isNet != null) {
            stmt.bindLong(3, isNet ? 1L: 0L);
        }
 
        Boolean isSubmit = entity.getIsSubmit();
        if (isSubmit != null) {
            stmt.bindLong(4, isSubmit ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(PatrolReport entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity gets its session and PatrolReportDao, which its
        // active-entity methods need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first entity column at the offset; a NULL column gives a null
        // key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PatrolReport readEntity(Cursor cursor, int offset) {
        // Any nonzero stored number reads back as true: a column holding 1 gives true, 0 gives
        // false, and NULL gives null.
        PatrolReport entity = new PatrolReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // patrol_report_id
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isNet
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isSubmit
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolReport entity, int offset) {
        // Overwrites every field in place, including setting fields to null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatrol_report_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsNet(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsSubmit(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolReport entity, long rowId) {
        // The row id from the insert is written back, so an entity inserted with a null id that
        // gets row 7 then returns 7 from getId and counts as having a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolReport entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolReport entity) {
        // A null id counts as no key; unlike getKey, a null entity itself is dereferenced here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities are plain mutable objects that updateKeyAfterInsert and the in-place readEntity
        // write into.
        return true;
    }
    
}
