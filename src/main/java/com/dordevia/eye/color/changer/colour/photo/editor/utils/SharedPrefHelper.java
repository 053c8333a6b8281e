/*
 * Static helpers over one private preferences file, which is looked up again on each call.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings, all in one preferences file.
 */
public class SharedPrefHelper {
    private static final String PREFS_NAME = "eye_color_changer";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readBoolean(Context context, String key) {
        // A missing key reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        // apply saves in the background, and the new value can be read at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int readInteger(Context context, String key) {
        // A missing key reads as 0.
        return prefs(context).getInt(key, 0);
    }

    public static void writeInteger(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
