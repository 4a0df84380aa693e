package com.brivevik.andrea.torqueconverter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

// Keeps each object as JSON in the app's shared preferences.
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    // Null for a key that was never stored.
    public Object getObject(String key, Class<?> classOfObject) {
        String json = preferences.getString(key, null);
        // With a raw class such as ArrayList, Gson reads back Strings and Doubles, so a stored 1
        // returns as 1.0.
        return json == null ? null : new Gson().fromJson(json, classOfObject);
    }

    public void putObject(String key, Object object) {
        // apply() writes to disk later, but reads through these preferences see the new value at
        // once.
        preferences.edit().putString(key, new Gson().toJson(object)).apply();
    }
}
