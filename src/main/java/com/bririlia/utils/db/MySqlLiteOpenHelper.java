package com.bririlia.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.bririlia.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the patrol cache. An upgrade keeps the cached rows: it only creates the tables that the
 * new schema has and the old file lacks.
 */
public class MySqlLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySqlLiteOpenHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
