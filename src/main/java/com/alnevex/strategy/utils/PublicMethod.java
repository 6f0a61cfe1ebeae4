/*
 * Stores and loads string lists as JSON under a preferences key, using MySharedPreferences for
 * storage and fastjson for conversion.
 */
package com.alnevex.strategy.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class PublicMethod {
    private static PublicMethod mInstance;

    public static synchronized PublicMethod getInstance() {
        if (mInstance == null) {
            mInstance = new PublicMethod();
        }
        return mInstance;
    }

    /**
     * A missing or empty entry yields a new empty list. Otherwise the parsed array is copied into
     * a new ArrayList that callers can modify; for example, stored ["a","b"] gives two elements.
     */
    public ArrayList<String> getSearchRecord(String key) {
        String json = MySharedPreferences.getInstance().getString(key);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(JSON.parseArray(json, String.class));
    }

    /**
     * Overwrites the whole entry for key with the list as a JSON array.
     */
    public void saveSearchRecord(List<String> list, String key) {
        MySharedPreferences.getInstance().putString(key, JSON.toJSONString(list));
    }
}
