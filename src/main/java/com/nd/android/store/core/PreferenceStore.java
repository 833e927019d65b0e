package com.nd.android.store.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The store's preferences: texts by key, and the search words of a history key as a JSON list.
 */
public class PreferenceStore {
    private final SharedPreferences mPreferences;

    private PreferenceStore(Context context) {
        mPreferences = context.getSharedPreferences("store", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * null when nothing was saved under the key.
     */
    public ArrayList<String> getSearchWords(String key) {
        String words = getString(key);
        return words == null ? null : new Gson().<ArrayList<String>>fromJson(words, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void saveSearchWords(String key, ArrayList<String> words) {
        putString(key, new Gson().toJson(words));
    }
}
