/*
 * Stores strings, booleans and Serializable objects in one private SharedPreferences file, through
 * a single helper per application context. Objects are turned into a Base64 string by Java
 * serialisation, so put and getAsObject use the same string slot that putString and getString use.
 * All writes go through apply, so a later read sees the new value at once while the disk write
 * finishes in the background.
 */
package com.drabevo.tourism.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences wrapper; objects are kept as Base64 of their Java serialisation.
 */
public class PreferenceHelper {
    private static final String NAME = "tourism_prefs";
    private static PreferenceHelper instance;
    private final Context mAppContext;
    private final SharedPreferences mPrefs;

    private PreferenceHelper(Context appContext) {
        mAppContext = appContext;
        mPrefs = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * One helper per application (a new application, as in each test run, gets its own).
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context, as in a new test run, replaces the helper, so the
        // stored context is always the current application's.
        if (instance == null || instance.mAppContext != appContext) {
            instance = new PreferenceHelper(appContext);
        }
        return instance;
    }

    public String getString(String key) {
        // Returns null, not an empty string, when the key is absent.
        return mPrefs.getString(key, null);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the object serialised; null removes the key.
     */
    public void put(String key, Serializable value) {
        // Null removes the key, so a later getAsObject returns null for it.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the Base64 text on one line, and getAsObject decodes with the same
            // flag.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A failure to serialise, such as a field that is not Serializable, becomes an
            // unchecked exception that names the key.
            throw new IllegalArgumentException("cannot serialise " + key, e);
        }
    }

    /**
     * The object stored under key, or null when there is none or it no longer reads back.
     */
    public Object getAsObject(String key) {
        String data = getString(key);
        if (data == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure to decode or read the object back gives null, after the stack trace is
            // printed. The caller casts the result.
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
