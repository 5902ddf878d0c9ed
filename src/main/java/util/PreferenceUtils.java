package util;

import android.content.Context;

import androidx.preference.PreferenceManager;

/** Writes single values to the default shared preferences. */
public final class PreferenceUtils {

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
