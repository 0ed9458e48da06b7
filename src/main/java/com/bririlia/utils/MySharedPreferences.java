package com.bririlia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (token, user type, ids, flags) in one SharedPreferences file.
 */
public class MySharedPreferences {
    private static MySharedPreferences instance;
    private final Context app;
    private final SharedPreferences sp;

    private MySharedPreferences(Context context) {
        app = context.getApplicationContext();
        sp = app.getSharedPreferences("bririlia", Context.MODE_PRIVATE);
    }

    /** One instance per application object (a test run starts a new one for each test). */
    public static synchronized MySharedPreferences getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new MySharedPreferences(context);
        }
        return instance;
    }

    /** Returns "" when the key was never set. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
