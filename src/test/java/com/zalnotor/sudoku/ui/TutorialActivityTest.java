/*
 * Drives TutorialActivity to its end with the next button under Robolectric and checks what
 * finishing does: with a difficulty extra it starts SudokuPlayActivity on a puzzle of that level,
 * and without one it only finishes.
 */
package com.zalnotor.sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /**
     * Shared by both cases: the tutorial has three pages and shows skip, two clicks reach the last
     * page (index 2), and a third click finishes the activity, which is returned so its started
     * intents can be read.
     */
    private static TutorialActivity finishTutorial(Intent intent) {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        assertEquals(3, activity.pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.skipButton.getVisibility());
        activity.nextButton.performClick();
        activity.nextButton.performClick();
        assertEquals(2, activity.pager.getCurrentItem());
        activity.nextButton.performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void finishingOpensTheLevelsFirstPuzzleOrJustCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class);
        intent.putExtra("sudoku_difficulty_easy", 2);
        TutorialActivity activity = finishTutorial(intent);
        // The expected id comes from the activity's own database: the newest sudoku (by created)
        // with difficulty 2 and state 1, matching the value put under the extra above.
        long expected = DatabaseUtils.longForQuery(activity.dbManager.database,
                "SELECT _id FROM sudoku WHERE difficulty_id=? AND state=1 ORDER BY created DESC LIMIT 1",
                new String[] {"2"});
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SudokuPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(expected, started.getLongExtra("sudoku_id", -1));

        TutorialActivity plain = finishTutorial(new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class));
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
