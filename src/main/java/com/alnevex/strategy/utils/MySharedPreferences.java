/*
 * Singleton that reads and writes strings in the private preferences file named strategy.
 */
package com.alnevex.strategy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevex.strategy.base.App;

public class MySharedPreferences {
    private static MySharedPreferences mInstance;

    public static synchronized MySharedPreferences getInstance() {
        if (mInstance == null) {
            mInstance = new MySharedPreferences();
        }
        return mInstance;
    }

    /**
     * A missing key returns an empty string, which PublicMethod treats as no records.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a read right after
     * sees the new value.
     */
    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("strategy", Context.MODE_PRIVATE);
    }
}
