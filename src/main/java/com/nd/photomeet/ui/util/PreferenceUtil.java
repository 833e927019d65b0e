/*
 * Reads and writes single int, long, String and boolean values in one private SharedPreferences
 * file, "photo_meet_sp_file". Every call opens that file through the application context. Each
 * read returns the given default when the key is absent. Each write uses commit(), which saves
 * synchronously, so a read right after a write sees the new value.
 */
package com.nd.photomeet.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

@SuppressLint("CommitPrefEdits")
public class PreferenceUtil {

    public PreferenceUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The overload is chosen by the type of the default: read(ctx, k, 0) reads an int and
     * read(ctx, k, 0L) reads a long. Reading a key that was stored under another type throws
     * ClassCastException.
     */
    public static int read(Context context, String key, int defValue) {
        return context.getApplicationContext().getSharedPreferences("photo_meet_sp_file", Context.MODE_PRIVATE)
                .getInt(key, defValue);
    }

    public static long read(Context context, String key, long defValue) {
        return context.getApplicationContext().getSharedPreferences("photo_meet_sp_file", Context.MODE_PRIVATE)
                .getLong(key, defValue);
    }

    /**
     * Returns null only when null was passed as the default.
     */
    public static String read(Context context, String key, String defValue) {
        return context.getApplicationContext().getSharedPreferences("photo_meet_sp_file", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static boolean read(Context context, String key, boolean defValue) {
        return context.getApplicationContext().getSharedPreferences("photo_meet_sp_file", Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    /**
     * commit() writes to disk on the calling thread before it returns. Its success flag is not
     * passed back to the caller.
     */
    public static void write(Context context, String key, int value) {
        context.getApplicationContext().getSharedPreferences("photo_meet_sp_file", Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    public static void write(Context context, String key, long value) {
        context.getApplicationContext().getSharedPreferences("photo_meet_sp_file", Context.MODE_PRIVATE)
                .edit().putLong(key, value).commit();
    }

    /**
     * Writing a null string removes the key, so a later read returns the default.
     */
    public static void write(Context context, String key, String value) {
        context.getApplicationContext().getSharedPreferences("photo_meet_sp_file", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    public static void write(Context context, String key, boolean value) {
        context.getApplicationContext().getSharedPreferences("photo_meet_sp_file", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }
}
