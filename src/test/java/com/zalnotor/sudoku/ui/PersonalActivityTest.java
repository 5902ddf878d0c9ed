/*
 * Checks that the personal switch starts on and flips when tapped, and that its state is still
 * there after the back button closes the screen and it is opened again.
 */
package com.zalnotor.sudoku.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Test
    public void switchKeepsItsStateAcrossReopening() {
        PersonalActivity activity = Robolectric.setupActivity(PersonalActivity.class);
        assertTrue(activity.tbPerson.isChecked());
        activity.tbPerson.performClick();
        assertFalse(activity.tbPerson.isChecked());

        activity.backBtn.performClick();
        // Runs the work queued by the back click, which finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        PersonalActivity reopened = Robolectric.setupActivity(PersonalActivity.class);
        // The fresh activity reads the state saved earlier, so the switch stays off.
        assertFalse(reopened.tbPerson.isChecked());
    }
}
