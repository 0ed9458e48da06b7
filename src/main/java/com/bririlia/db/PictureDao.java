/*
 * Maps Picture objects to rows of the PICTURE table for greenDAO's AbstractDao, which calls the
 * bind, read and key methods here when it inserts, updates, loads or deletes. The column order is
 * fixed as _id, PATH, HIDDEN_ID. It must match the Property ordinals 0 to 2, the CREATE TABLE
 * text, the 1-based bind indexes and the cursor offsets, so a new column has to be added to all of
 * them together. _queryHiddenPeril_MPictures returns the photos whose HIDDEN_ID equals one hidden
 * peril id. It builds its query once and reuses it on later calls.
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
 * DAO for table "PICTURE".
*/
public class PictureDao extends AbstractDao<Picture, Long> {

    public static final String TABLENAME = "PICTURE";

    /**
     * Properties of entity Picture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key; "id" is the Java property and "_id"
         * the column it maps to.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Hidden_id = new Property(2, Long.class, "hidden_id", false, "HIDDEN_ID");
    }

    /**
     * Built on the first call of _queryHiddenPeril_MPictures and then shared by all callers; the
     * build is guarded by synchronizing on this DAO.
     */
    private Query<Picture> hiddenPeril_MPicturesQuery;

    public PictureDao(DaoConfig config) {
        super(config);
    }
    
    public PictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "PICTURE", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"HIDDEN_ID\" INTEGER);"); // 2: hidden_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Picture entity) {
        // A statement may be reused for many entities, and a null field skips its bind below;
        // clearing first leaves such a parameter NULL instead of holding the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal: id 1, path 2,
            // hidden_id 3. A null id stays NULL, so on insert AUTOINCREMENT assigns the _id.
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        Long hidden_id = entity.getHidden_id();
        if (hidden_id != null) {
            stmt.bindLong(3, hidden_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement form for Android's own SQLiteStatement; the two must
     * be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Picture entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        Long hidden_id = entity.getHidden_id();
        if (hidden_id != null) {
            stmt.bindLong(3, hidden_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start: 0 for a plain PICTURE
        // row, larger when other columns come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Picture readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because getLong turns NULL into 0; a row with
        // HIDDEN_ID NULL gives hidden_id null, not 0.
        Picture entity = new Picture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // hidden_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Picture entity, int offset) {
        // Fills an existing object in place, reading the same offsets as the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHidden_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Picture entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's row id is the _id value, so storing it lets
        // the entity be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Picture entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Picture entity) {
        // Unlike getKey, this reads entity directly, so entity must be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "mPictures" to-many relationship of HiddenPeril. */
    public List<Picture> _queryHiddenPeril_MPictures(Long hidden_id) {
        synchronized (this) {
            if (hiddenPeril_MPicturesQuery == null) {
                QueryBuilder<Picture> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call sets the real hidden_id with
                // setParameter.
                queryBuilder.where(Properties.Hidden_id.eq(null));
                hiddenPeril_MPicturesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting the parameter here
        // does not disturb other threads using the shared query.
        Query<Picture> query = hiddenPeril_MPicturesQuery.forCurrentThread();
        query.setParameter(0, hidden_id);
        // Gives an empty list when no row has that HIDDEN_ID.
        return query.list();
    }

}
