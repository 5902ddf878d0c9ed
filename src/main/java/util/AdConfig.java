package util;

import android.content.Context;

import androidx.preference.PreferenceManager;

/** Ads are on once the user has agreed to the privacy policy. */
public final class AdConfig {

    public static boolean isAdEnabled(Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_policy_dialog_for_once", true);
    }
}
