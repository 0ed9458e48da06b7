/*
 * Maps HiddenPeril objects to rows of the HIDDEN_PERIL table for greenDAO. It creates and drops
 * the table, binds an entity's nine fields to statement parameters, builds or refills entities
 * from cursor columns, and copies the row id back after insert. The Properties ordinals fix every
 * column's position: the SQL column order, the bind indices (ordinal plus one) and the cursor
 * offsets all follow it, so adding or reordering a column means changing all of them together.
 * When constructed with a session, it hands that session to every entity it attaches.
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
 * DAO for table "HIDDEN_PERIL".
*/
public class HiddenPerilDao extends AbstractDao<HiddenPeril, Long> {

    public static final String TABLENAME = "HIDDEN_PERIL";

    /**
     * Null when the single-argument constructor is used; entities attached then get no session and
     * cannot resolve their pictures.
     */
    private DaoSession daoSession;


    /**
     * Properties of entity HiddenPeril.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and its cursor offset relative
         * to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Peril_id = new Property(2, String.class, "peril_id", false, "PERIL_ID");
        public final static Property Discover_company_id = new Property(3, String.class, "discover_company_id", false, "DISCOVER_COMPANY_ID");
        public final static Property Hidden_peril_company_id = new Property(4, String.class, "hidden_peril_company_id", false, "HIDDEN_PERIL_COMPANY_ID");
        public final static Property Expect_fix_time = new Property(5, String.class, "expect_fix_time", false, "EXPECT_FIX_TIME");
        public final static Property Problems = new Property(6, String.class, "problems", false, "PROBLEMS");
        public final static Property Hidden_peril_explain = new Property(7, String.class, "hidden_peril_explain", false, "HIDDEN_PERIL_EXPLAIN");
        /**
         * Declared as Boolean but kept in an INTEGER column; see bindValues and readEntity.
         */
        public final static Property Is_add = new Property(8, Boolean.class, "is_add", false, "IS_ADD");
    }


    public HiddenPerilDao(DaoConfig config) {
        super(config);
    }
    
    public HiddenPerilDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "HIDDEN_PERIL", so
        // running it against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HIDDEN_PERIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"PERIL_ID\" TEXT," + // 2: peril_id
                "\"DISCOVER_COMPANY_ID\" TEXT," + // 3: discover_company_id
                "\"HIDDEN_PERIL_COMPANY_ID\" TEXT," + // 4: hidden_peril_company_id
                "\"EXPECT_FIX_TIME\" TEXT," + // 5: expect_fix_time
                "\"PROBLEMS\" TEXT," + // 6: problems
                "\"HIDDEN_PERIL_EXPLAIN\" TEXT," + // 7: hidden_peril_explain
                "\"IS_ADD\" INTEGER);"); // 8: is_add
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "HIDDEN_PERIL"; with false, a
        // missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDDEN_PERIL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement. The parameter index is the column ordinal plus one; for example,
     * problems (ordinal 6) goes to index 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HiddenPeril entity) {
        // Clearing first means any parameter skipped below for a null field is sent as NULL rather
        // than a value left from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id is NULL, which lets the AUTOINCREMENT primary key assign a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String peril_id = entity.getPeril_id();
        if (peril_id != null) {
            stmt.bindString(3, peril_id);
        }
 
        String discover_company_id = entity.getDiscover_company_id();
        if (discover_company_id != null) {
            stmt.bindString(4, discover_company_id);
        }
 
        String hidden_peril_company_id = entity.getHidden_peril_company_id();
        if (hidden_peril_company_id != null) {
            stmt.bindString(5, hidden_peril_company_id);
        }
 
        String expect_fix_time = entity.getExpect_fix_time();
        if (expect_fix_time != null) {
            stmt.bindString(6, expect_fix_time);
        }
 
        String problems = entity.getProblems();
        if (problems != null) {
            stmt.bindString(7, problems);
        }
 
        String hidden_peril_explain = entity.getHidden_peril_explain();
        if (hidden_peril_explain != null) {
            stmt.bindString(8, hidden_peril_explain);
        }
 
        Boolean is_add = entity.getIs_add();
        if (is_add != null) {
            // The Boolean becomes 1 for true and 0 for false; readEntity turns it back with
            // getShort != 0.
            stmt.bindLong(9, is_add ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path; keep
     * the two in step whenever columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HiddenPeril entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String peril_id = entity.getPeril_id();
        if (peril_id != null) {
            stmt.bindString(3, peril_id);
        }
 
        String discover_company_id = entity.getDiscover_company_id();
        if (discover_company_id != null) {
            stmt.bindString(4, discover_company_id);
        }
 
        String hidden_peril_company_id = entity.getHidden_peril_company_id();
        if (hidden_peril_company_id != null) {
            stmt.bindString(5, hidden_peril_company_id);
        }
 
        String expect_fix_time = entity.getExpect_fix_time();
        if (expect_fix_time != null) {
            stmt.bindString(6, expect_fix_time);
        }
 
        String problems = entity.getProblems();
        if (problems != null) {
            stmt.bindString(7, problems);
        }
 
        String hidden_peril_explain = entity.getHidden_peril_explain();
        if (hidden_peril_explain != null) {
            stmt.bindString(8, hidden_peril_explain);
        }
 
        Boolean is_add = entity.getIs_add();
        if (is_add != null) {
            stmt.bindLong(9, is_add ? 1L: 0L);
        }
    }

    /**
     * After the base class handling, the session is injected so the entity's relation getter and
     * its refresh, update and delete methods can work.
     */
    @Override
    protected final void attachEntity(HiddenPeril entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so they need not begin at
        // column 0. A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HiddenPeril readEntity(Cursor cursor, int offset) {
        // Builds a new entity. Each column is checked with isNull first, so SQL NULL becomes a
        // Java null instead of 0 or false.
        HiddenPeril entity = new HiddenPeril( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // peril_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // discover_company_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hidden_peril_company_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expect_fix_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // problems
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hidden_peril_explain
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // is_add
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HiddenPeril entity, int offset) {
        // Refills an existing instance in place using the same column mapping; the cached picture
        // list is not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPeril_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDiscover_company_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHidden_peril_company_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpect_fix_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProblems(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHidden_peril_explain(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Example: a stored 1 reads as true, 0 as false and NULL as null, so all three states
        // survive the round trip.
        entity.setIs_add(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HiddenPeril entity, long rowId) {
        // The database row id is written into the entity after insert. For example, inserting with
        // a null id that SQLite assigns 12 leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HiddenPeril entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HiddenPeril entity) {
        // True once an id has been set by hand or assigned by insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
