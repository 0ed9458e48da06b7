/*
 * Maps PatrolItem objects to rows of the PATROL_ITEM table for greenDAO. Properties gives each
 * field's column index and name. The two bindValues methods write an entity's fields into
 * statement slots 1 to 6. readKey and the two readEntity methods read the same columns back from
 * offset through offset+5, and updateKeyAfterInsert stores the new row id on the entity. Loaded
 * entities get the DaoSession attached, and the relation query lists the items whose POINT_ID
 * equals a given patrol point's id.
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
 * DAO for table "PATROL_ITEM".
*/
public class PatrolItemDao extends AbstractDao<PatrolItem, Long> {

    public static final String TABLENAME = "PATROL_ITEM";

    /**
     * Properties of entity PatrolItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first number is the column's position in the cursor and in the table; true marks the
         * primary key, which is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Patrol_item_id = new Property(1, String.class, "patrol_item_id", false, "PATROL_ITEM_ID");
        public final static Property Company_qualified = new Property(2, String.class, "company_qualified", false, "COMPANY_QUALIFIED");
        public final static Property Fire_authorities_qualified = new Property(3, String.class, "fire_authorities_qualified", false, "FIRE_AUTHORITIES_QUALIFIED");
        /**
         * POINT_ID holds the id of the PatrolPoint the item belongs to and is the column the
         * relation query filters on; HIDDEN_ID is stored as a plain number.
         */
        public final static Property Point_id = new Property(4, Long.class, "point_id", false, "POINT_ID");
        public final static Property Hidden_id = new Property(5, Long.class, "hidden_id", false, "HIDDEN_ID");
    }

    private DaoSession daoSession;

    /**
     * Built once on first use and then shared; each thread works on its own copy obtained through
     * forCurrentThread.
     */
    private Query<PatrolItem> patrolPoint_MPatrolItemsQuery;

    public PatrolItemDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property indexes and the bind slots: slot n holds the
        // column with index n-1, for example slot 5 holds POINT_ID at index 4.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATROL_ITEM_ID\" TEXT," + // 1: patrol_item_id
                "\"COMPANY_QUALIFIED\" TEXT," + // 2: company_qualified
                "\"FIRE_AUTHORITIES_QUALIFIED\" TEXT," + // 3: fire_authorities_qualified
                "\"POINT_ID\" INTEGER," + // 4: point_id
                "\"HIDDEN_ID\" INTEGER);"); // 5: hidden_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolItem entity) {
        // Statements are reused, so clearing first matters: a field that is null leaves its slot
        // unbound, which SQLite reads as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so AUTOINCREMENT chooses the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String patrol_item_id = entity.getPatrol_item_id();
        if (patrol_item_id != null) {
            stmt.bindString(2, patrol_item_id);
        }
 
        String company_qualified = entity.getCompany_qualified();
        if (company_qualified != null) {
            stmt.bindString(3, company_qualified);
        }
 
        String fire_authorities_qualified = entity.getFire_authorities_qualified();
        if (fire_authorities_qualified != null) {
            stmt.bindString(4, fire_authorities_qualified);
        }
 
        Long point_id = entity.getPoint_id();
        if (point_id != null) {
            stmt.bindLong(5, point_id);
        }
 
        Long hidden_id = entity.getHidden_id();
        if (hidden_id != null) {
            stmt.bindLong(6, hidden_id);
        }
    }

    /**
     * Same slots and order as the Database overload, used on the plain SQLiteStatement path; the
     * two methods must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String patrol_item_id = entity.getPatrol_item_id();
        if (patrol_item_id != null) {
            stmt.bindString(2, patrol_item_id);
        }
 
        String company_qualified = entity.getCompany_qualified();
        if (company_qualified != null) {
            stmt.bindString(3, company_qualified);
        }
 
        String fire_authorities_qualified = entity.getFire_authorities_qualified();
        if (fire_authorities_qualified != null) {
            stmt.bindString(4, fire_authorities_qualified);
        }
 
        Long point_id = entity.getPoint_id();
        if (point_id != null) {
            stmt.bindLong(5, point_id);
        }
 
        Long hidden_id = entity.getHidden_id();
        if (hidden_id != null) {
            stmt.bindLong(6, hidden_id);
        }
    }

    @Override
    protected final void attachEntity(PatrolItem entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session whenever greenDAO attaches it, so the entity can
        // reach the other DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same reader work when these columns start later in a wider row; column
        // offset+0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PatrolItem readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field rather than 0 or an empty string; for example a
        // row with no POINT_ID gives getPoint_id() == null.
        PatrolItem entity = new PatrolItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // patrol_item_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // company_qualified
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fire_authorities_qualified
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // point_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // hidden_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolItem entity, int offset) {
        // Refills an existing object instead of creating one, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatrol_item_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompany_qualified(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFire_authorities_qualified(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPoint_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHidden_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolItem entity, long rowId) {
        // The row id from SQLite becomes the entity's id, so after an insert hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolItem entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "mPatrolItems" to-many relationship of PatrolPoint. */
    public List<PatrolItem> _queryPatrolPoint_MPatrolItems(Long point_id) {
        // Only the one-time build is locked, so two threads cannot both create the query; running
        // it needs no lock.
        synchronized (this) {
            if (patrolPoint_MPatrolItemsQuery == null) {
                QueryBuilder<PatrolItem> queryBuilder = queryBuilder();
                // The null only reserves parameter 0; each call fills it below with the point's
                // id.
                queryBuilder.where(Properties.Point_id.eq(null));
                patrolPoint_MPatrolItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting its parameter
        // does not touch another thread's call.
        Query<PatrolItem> query = patrolPoint_MPatrolItemsQuery.forCurrentThread();
        query.setParameter(0, point_id);
        // For point_id 7 this returns every item whose POINT_ID is 7, and a point with no items
        // gives an empty list.
        return query.list();
    }

}
