/*
 * Checks the play-history statistics screen against history rows written through DBManager. Each
 * level tab shows the number of puzzles solved, the best time, the average time and the best
 * streak. The reset button asks for confirmation before it empties every level's history table.
 * The helpers run the main looper after clicks so that queued UI updates are finished before the
 * texts are read.
 */
package com.zalnotor.sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.TextView;


import com.zalnotor.sudoku.db.DBManager;

import history.HistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryStatisticsActivityTest {

    /**
     * Every row points to puzzle 1. The finish value is 1 for a solved puzzle and 0 for a failed
     * one, and created sets the newest-first order.
     */
    private static void insert(DBManager db, int level, long created, long finish, long useTime) {
        HistoryEntity entity = new HistoryEntity();
        entity.puzzleId = 1;
        entity.created = created;
        entity.finish = finish;
        entity.useTime = useTime;
        db.insertHistory(level, entity);
    }

    private static String texts(PlayHistoryStatisticsActivity a) {
        return a.completedPuzzlesValue.getText() + " " + a.bestUsedTimeValue.getText() + " "
                + a.averageUsedTimeValue.getText() + " " + a.bestConsecutiveFigureTimeValue.getText();
    }

    private static void click(TextView view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerReset(PlayHistoryStatisticsActivity activity, int button) {
        click(activity.reStatisticsButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long rows(DBManager db) {
        long count = 0;
        for (String table : new String[] {"easy", "medium", "difficult", "expert"}) {
            // Sums the rows of the four level tables, so a reset has to empty all of them to reach
            // 0.
            count += DatabaseUtils.queryNumEntries(db.database, table);
        }
        return count;
    }

    @Test
    public void showsLevelFiguresAndResetEmptiesHistory() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        // Newest first the easy results read solved, solved, failed, solved.
        insert(db, 1, 4, 1, 100000);
        insert(db, 1, 3, 1, 151000);
        insert(db, 1, 2, 0, 50000);
        insert(db, 1, 1, 1, 200000);
        insert(db, 2, 5, 1, 60000);

        PlayHistoryStatisticsActivity activity = Robolectric.setupActivity(PlayHistoryStatisticsActivity.class);
        assertTrue(activity.levelEasy.isSelected());
        // The easy tab shows 3 solved puzzles. The best time is 100000 ms, shown as 01:40. The
        // average is 451000 / 3 = 150333 ms, shown as 02:30. Reading newest first, the streak is
        // solved, solved, then a failure, which gives 2.
        assertEquals("3 01:40 02:30 2", texts(activity));

        click(activity.levelMedium);
        assertTrue(activity.levelMedium.isSelected());
        assertFalse(activity.levelEasy.isSelected());
        assertEquals("1 01:00 01:00 1", texts(activity));

        // Cancelling the confirmation keeps all five rows and leaves the figures as they were.
        answerReset(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(5, rows(db));
        assertEquals("1 01:00 01:00 1", texts(activity));

        answerReset(activity, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows(db));
        // After a confirmed reset the shown figures go back to zero for the open tab.
        assertEquals("0 00:00 00:00 0", texts(activity));
    }
}
