/*
 * Exercises the puzzle screen on bundled puzzle 1. The tests cover cell selection, input, notes,
 * clear, undo, conflicts, the mistake limit, hints, the timer, winning, restoring state and
 * themes. open() builds the activity, reads its answer key and collects the empty editable cells.
 * The other helpers use that key to enter a right or wrong digit and run the main looper after
 * each action so queued UI work is done. Mistakes and hints shown on screen are read from the
 * activity's fields.
 */
package com.zalnotor.sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotor.sudoku.huawei.R;

import game.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SudokuPlayActivityTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * The controller is kept so tests can pause, stop, destroy or recreate the same activity.
     */
    private ActivityController<SudokuPlayActivity> controller;
    private SudokuPlayActivity a;
    /**
     * The solution digits, indexed by row and then column.
     */
    private int[][] key;
    /** The puzzle's empty editable cells, row by row. */
    private final List<Cell> empty = new ArrayList<>();

    /** Opens an easy puzzle of the bundled database with ads agreed to (the stand-in serves them at once). */
    private void open(long id) {
        prefs.edit().putBoolean("show_policy_dialog_for_once", false).commit();
        // The static mistake limit is set on every open because static values stay alive between
        // tests.
        SudokuPlayActivity.maxMistakes = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SudokuPlayActivity.class).putExtra("sudoku_id", id);
        controller = Robolectric.buildActivity(SudokuPlayActivity.class, intent).setup();
        // Runs the work queued while the activity was being set up before its state is read.
        idle(0);
        a = controller.get();
        key = SudokuPlayActivity.parseAnswerKey(a.answerKey);
        empty.clear();
        for (Cell[] row : a.puzzleState.board.cells) {
            for (Cell cell : row) {
                if (cell.editable && cell.value == 0) {
                    empty.add(cell);
                }
            }
        }
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    private void enter(Cell cell, int digit) {
        a.boardView.selectCell(cell.row, cell.column);
        // The number buttons are indexed by digit, so digit d presses button d.
        a.numberInputMethod.numberButtons.get(digit).performClick();
        idle(0);
    }

    private boolean clashes(Cell cell, int digit) {
        return cell.rowGroup.containsValue(digit) || cell.columnGroup.containsValue(digit) || cell.blockGroup.containsValue(digit);
    }

    private int right(Cell cell) {
        return key[cell.row][cell.column];
    }

    private int wrong(Cell cell) {
        // Always differs from the right digit and stays between 1 and 9. For example, 4 becomes 5
        // and 9 becomes 1.
        return right(cell) % 9 + 1;
    }

    /** The screen makes way for a puzzle of the same level that was not started and is not {@code id}. */
    private void assertOpensANotStartedEasyPuzzleOtherThan(long id) {
        assertTrue(a.isFinishing());
        // Falling back to id makes a missing extra fail the assertNotEquals below.
        long next = shadowOf(a).getNextStartedActivity().getLongExtra("sudoku_id", id);
        assertNotEquals(id, next);
        Cursor row = a.dbManager.database.rawQuery("SELECT state, difficulty_id FROM sudoku WHERE _id=?", new String[]{String.valueOf(next)});
        row.moveToFirst();
        assertEquals(1, row.getInt(0));
        assertEquals(1, row.getInt(1));
    }

    @Test
    public void touchSelectsACellAndTheSameDigitTwiceClearsIt() {
        open(1);
        Cell cell = empty.get(0);
        // Aims at the centre of the cell. For example, column 2 on a 900 px wide board gives x =
        // 2.5 * 900 / 9 = 250.
        float x = (cell.column + 0.5F) * a.boardView.getWidth() / 9;
        float y = (cell.row + 0.5F) * a.boardView.getHeight() / 9;
        long now = SystemClock.uptimeMillis();
        a.boardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        a.boardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertSame(cell, a.boardView.getSelectedCell());

        a.numberInputMethod.numberButtons.get(right(cell)).performClick();
        assertEquals(right(cell), cell.value);
        // Pressing the digit that is already in the cell clears it.
        a.numberInputMethod.numberButtons.get(right(cell)).performClick();
        assertEquals(0, cell.value);
    }

    @Test
    public void noteModeTogglesNotes() {
        open(1);
        Cell cell = empty.get(0);
        click(R.id.note_button);
        assertEquals("On", a.noteBadge.getText().toString());
        enter(cell, 3);
        enter(cell, 5);
        enter(cell, 3);
        assertEquals(0, cell.value);
        // Digit d is stored as bit d - 1. Entering 3 twice cancels it out, which leaves only 5,
        // shown as bit 4.
        assertEquals(1 << 4, cell.notes.bits);
        click(R.id.note_button);
        assertEquals("Off", a.noteBadge.getText().toString());
    }

    @Test
    public void clearEmptiesTheSelectedCell() {
        open(1);
        Cell cell = empty.get(0);
        enter(cell, right(cell));
        click(R.id.clear_button);
        assertEquals(0, cell.value);
    }

    @Test
    public void undoRestoresThePreviousValue() {
        open(1);
        Cell cell = empty.get(0);
        enter(cell, right(cell));
        enter(cell, wrong(cell));
        // Undo reverts the entries in reverse order: first back to the right digit, then to empty.
        click(R.id.undo_button);
        assertEquals(right(cell), cell.value);
        click(R.id.undo_button);
        assertEquals(0, cell.value);
    }

    @Test
    public void aConflictingDigitMarksBothCellsInvalid() {
        open(1);
        Cell cell = empty.get(0);
        Cell given = null;
        // This finds the last given in the cell's row, and relies on the row having one.
        for (Cell other : a.puzzleState.board.cells[cell.row]) {
            if (!other.editable) {
                given = other;
            }
        }
        enter(cell, given.value);
        assertFalse(cell.valid);
        assertFalse(given.valid);
    }

    @Test
    public void theThirdWrongDigitOpensTheFailDialog() {
        open(1);
        enter(empty.get(0), wrong(empty.get(0)));
        // A right digit elsewhere is no mistake, though a wrong one stays on the board.
        enter(empty.get(3), right(empty.get(3)));
        // Only wrong digits count as mistakes, so the right digit entered in between leaves the
        // count at 1.
        assertEquals("Mistakes: 1/3", a.mistakeShow.getText().toString());
        enter(empty.get(1), wrong(empty.get(1)));
        assertEquals("Mistakes: 2/3", a.mistakeShow.getText().toString());
        assertFalse(a.failPuzzleDialog.isShowing());
        enter(empty.get(2), wrong(empty.get(2)));
        assertTrue(a.failPuzzleDialog.isShowing());
        // With the limit of wrong cells on the board, the puzzle cannot be continued.
        assertFalse(a.failPuzzleDialog.continueButton.isEnabled());
    }

    @Test
    public void failDialogContinuesByVideoOrOpensAnotherNotStartedPuzzle() {
        open(1);
        Cell cell = empty.get(0);
        // Making the same cell wrong three times reaches the limit, yet only one wrong digit is
        // left on the board. This is why continuing is still allowed here.
        for (int i = 0; i < 3; i++) {
            enter(cell, right(cell));
            enter(cell, wrong(cell));
        }
        assertTrue(a.failPuzzleDialog.isShowing());
        assertTrue(a.failPuzzleDialog.continueButton.isEnabled());
        a.failPuzzleDialog.continueButton.performClick();
        idle(0);
        // Continuing resets the mistake count.
        assertEquals(0, a.mistakeCount);
        assertEquals("No mistakes", a.mistakeShow.getText().toString());

        a.failPuzzleDialog.show();
        a.failPuzzleDialog.findViewById(R.id.failNextPuzzleButton).performClick();
        assertOpensANotStartedEasyPuzzleOtherThan(1);
    }

    @Test
    public void remindWritesTheKeysDigitAndAVideoGrantsOneWhenNoneAreLeft() {
        open(1);
        for (int i = 0; i < 3; i++) {
            a.boardView.selectCell(empty.get(i).row, empty.get(i).column);
            click(R.id.remind_button);
            assertEquals(right(empty.get(i)), empty.get(i).value);
            assertTrue(empty.get(i).hinted);
        }
        // The bundled puzzle starts with three hints. Once they are used up, the badge offers +1
        // instead of a count.
        assertEquals(0, a.puzzleState.remindCount);
        assertEquals("+1", a.remindBadge.getText().toString());

        a.boardView.selectCell(empty.get(3).row, empty.get(3).column);
        click(R.id.remind_button);
        assertEquals(0, empty.get(3).value);
        // The press with no hints left fills nothing and grants one hint. The next press then uses
        // it.
        assertEquals(1, a.remindCount);
        click(R.id.remind_button);
        assertEquals(right(empty.get(3)), empty.get(3).value);
    }

    @Test
    public void timerTicksAndPauseStopsIt() {
        open(1);
        String start = a.timeLabel.getText().toString();
        // The label changes while time runs. After the pause it must stay the same for the 5 s
        // that pass.
        idle(3);
        String paused = a.timeLabel.getText().toString();
        assertNotEquals(start, paused);
        click(R.id.time_pause);
        assertEquals(View.VISIBLE, a.pauseCover.getVisibility());
        idle(5);
        assertEquals(paused, a.timeLabel.getText().toString());
        click(R.id.coverResumeButton);
        assertEquals(View.GONE, a.pauseCover.getVisibility());
        idle(2);
        assertNotEquals(paused, a.timeLabel.getText().toString());
        // Only about 3 s plus 2 s were unpaused, so the total elapsed time stays under 6000 ms.
        assertTrue(a.timeElapsed < 6000);
        // Leaving the screen and coming back keeps the time played.
        controller.pause().resume();
        assertTrue(a.timeElapsed >= 5000);
    }

    @Test
    public void theLastRightDigitWinsAndTheDialogOpensANotStartedPuzzle() {
        open(1);
        Cell last = empty.remove(empty.size() - 1);
        for (Cell cell : empty) {
            // Values are set directly, skipping input, so no checks or mistakes are triggered
            // before the last cell.
            cell.value = right(cell);
        }
        // Lets more than 3 s pass so that the time recorded for the win is at least 3000 ms.
        idle(4);
        enter(last, right(last));

        // The solved board is read-only: the number pad no longer changes it.
        a.numberInputMethod.numberButtons.get(right(last)).performClick();
        assertEquals(right(last), last.value);
        Cursor row = a.dbManager.database.rawQuery("SELECT state FROM sudoku WHERE _id=?", new String[]{"1"});
        row.moveToFirst();
        // The solved puzzle's row changes to state 2. It also gets one easy history row for puzzle
        // 1, marked as solved, with its time.
        assertEquals(2, row.getInt(0));
        row = a.dbManager.database.rawQuery("SELECT puzzle_id, finish, use_time FROM easy", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(1, row.getInt(0));
        assertEquals(1, row.getInt(1));
        assertEquals(a.timeElapsed, row.getLong(2));
        assertTrue(a.timeElapsed >= 3000);
        String time = a.timeFormatter.format(a.timeElapsed);
        assertTrue(a.winPuzzleDialog.isShowing());
        assertEquals("Puzzles solved: 1", a.winPuzzleDialog.wonTimesText.getText().toString());
        assertEquals("Time: " + time, a.winPuzzleDialog.gameTimeText.getText().toString());
        // With a single result in the history, the average equals this game's time and the best
        // streak is 1.
        assertEquals("Average time: " + time, a.winPuzzleDialog.averageTimeText.getText().toString());
        assertEquals("Best streak: 1", a.winPuzzleDialog.consecutiveWinsText.getText().toString());

        a.winPuzzleDialog.findViewById(R.id.nextPuzzleButton).performClick();
        assertOpensANotStartedEasyPuzzleOtherThan(1);
    }

    @Test
    public void reopeningAndRecreationRestoreBoardUndoTimeAndHints() {
        open(1);
        Cell cell = empty.get(0);
        Cell hinted = empty.get(1);
        // A wrong digit that clashes with nothing must not spoil the answer key on reopening.
        search:
        for (Cell wrong : empty.subList(2, empty.size())) {
            for (int digit = 1; digit <= 9; digit++) {
                if (digit != right(wrong) && !clashes(wrong, digit)) {
                    enter(wrong, digit);
                    break search;
                }
            }
        }
        enter(cell, right(cell));
        a.boardView.selectCell(hinted.row, hinted.column);
        click(R.id.remind_button);
        idle(5);
        // Destroying the activity makes the next open read everything back from the database.
        controller.pause().stop().destroy();

        // Round 0 reopens from storage. Round 1 recreates the activity one second later, so its
        // elapsed time must be at least 6000 ms.
        for (int round = 0; round < 2; round++) {
            if (round == 0) {
                open(1);
            } else {
                idle(1);
                a = controller.recreate().get();
                idle(0);
            }
            assertEquals(right(cell), a.puzzleState.board.getCell(cell.row, cell.column).value);
            // One of the three hints was used, so 2 are left.
            assertEquals(2, a.remindCount);
            assertEquals("2", a.remindBadge.getText().toString());
            assertTrue(a.puzzleState.elapsedMillis >= 5000 + round * 1000);
            // The three commands are the wrong digit, the right digit and the hint.
            assertEquals(3, a.puzzleState.history.stack.size());
        }
        click(R.id.undo_button);
        // Undo first removes the most recent command, which is the hint, so the hinted cell is
        // empty again.
        assertEquals(0, a.puzzleState.board.getCell(hinted.row, hinted.column).value);
        // The wrong digit left on the reopened board still counts as a mistake.
        assertEquals("Mistakes: 1/3", a.mistakeShow.getText().toString());
    }

    @Test
    public void theNightThemeRecoloursTheBoardAndIsAppliedOnTheNextOpen() {
        open(1);
        int night = a.getResources().getColor(R.color.night_backgroundColor);
        click(R.id.themeSelectButton);
        assertTrue(a.themePopup.isShowing());
        RecyclerView list = a.dialogList;
        // Measuring and laying out the list creates its rows, so the view holder at position 2
        // exists and can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 600, 400);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(night, a.boardView.backgroundColor);
        // Position 2 is the night theme: it recolours the board at once and stores night as the
        // theme.
        assertEquals("night", prefs.getString("theme", null));
        controller.pause().stop().destroy();

        open(1);
        assertEquals(night, a.boardView.backgroundColor);
        // On the next open the stored theme is applied again, with index 2.
        assertEquals(2, a.themeIndex);
    }

    @Test
    public void timerAndAutoCheckSettingsTakeEffectOnResume() {
        open(1);
        // The preferences change while the screen is open and are only read again when it resumes.
        prefs.edit().putBoolean("key_timer_toggle", false).putBoolean("key_highlight_wrong_val_toggle", false).commit();
        controller.pause().resume();
        assertEquals(View.GONE, a.timeLabel.getVisibility());
        assertFalse(a.boardView.highlightWrongVals);
    }
}
