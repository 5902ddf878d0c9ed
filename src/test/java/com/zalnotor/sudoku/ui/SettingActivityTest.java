/*
 * Checks that the settings screen reads its toggles from the default shared preferences, shows an
 * on or off icon for each, and that tapping a toggle flips its field, its icon and the stored
 * value. The icon helper reports the resource a button's drawable was created from, so the test
 * compares resource ids instead of images.
 */
package com.zalnotor.sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.preference.PreferenceManager;

import com.zalnotor.sudoku.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsStoredTogglesAndTapFlipsOne() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Only the timer is stored as off. The other toggles have no stored value, so they show
        // their default of on.
        prefs.edit().putBoolean("key_timer_toggle", false).commit();

        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

        assertTrue(activity.soundEffectOn && activity.highLightOn && activity.autoCheckOn);
        assertFalse(activity.timerOn);
        assertEquals(R.mipmap.setting_toggle_off, icon(activity.timerToggle));
        assertEquals(R.mipmap.setting_toggle_on, icon(activity.soundEffectToggle));

        activity.timerToggle.performClick();
        // Runs the work queued by the click before the new state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.timerOn);
        assertEquals(R.mipmap.setting_toggle_on, icon(activity.timerToggle));
        assertTrue(prefs.getBoolean("key_timer_toggle", false));

        activity.soundEffectToggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sound-effect toggle is saved under the key_color_value preference, so that key is
        // the one checked here.
        assertFalse(prefs.getBoolean("key_color_value", true));
        assertEquals(R.mipmap.setting_toggle_off, icon(activity.soundEffectToggle));
    }
}
