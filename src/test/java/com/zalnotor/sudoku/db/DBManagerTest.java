/*
 * Tests DBManager against the database bundled with the app. The tests cover the state filter
 * behind puzzle lookup, a save followed by a read of a game, recovery when copying the database
 * fails, and the bundled puzzles themselves. The row and load helpers read rows straight from the
 * sudoku table, rebuilding a PuzzleGame the way a caller would. That way saved columns are checked
 * on their own, without going through DBManager's readers. The unique-solution check uses a small
 * backtracking counter that stops as soon as it finds a second solution.
 */
package com.zalnotor.sudoku.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.SystemClock;

import app.sudoku.command.CommandParser;
import game.Board;
import game.Cell;
import game.PuzzleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each test builds its own DBManager on Robolectric's application, so it starts from a fresh
     * copy of the bundled database.
     */
    private final DBManager dbManager = new DBManager(context);

    /**
     * Asserts that the row exists before returning the cursor, which is left on that row; the
     * caller must close it.
     */
    private Cursor row(long id) {
        Cursor cursor = dbManager.database.query("sudoku", null, "_id=?", new String[]{"" + id}, null, null, null);
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    private PuzzleGame load(long id) {
        Cursor cursor = row(id);
        PuzzleGame game = new PuzzleGame();
        game.puzzleId = id;
        game.board = Board.deserialize(cursor.getString(cursor.getColumnIndexOrThrow("data")));
        // The command history is built on the board just read, so its commands refer to that
        // board's cells.
        game.history = new CommandParser(game.board);
        game.status = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
        game.elapsedMillis = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
        game.remindCount = cursor.getInt(cursor.getColumnIndexOrThrow("ad_times"));
        cursor.close();
        return game;
    }

    @Test
    public void findFirstPuzzleIdHonoursTheFilterStates() {
        SudokuListFilter filter = new SudokuListFilter(context);
        // With the default filter, which shows not-started puzzles, a level-2 puzzle is found.
        long newest = dbManager.findFirstPuzzleId(2, filter);
        assertEquals(2, dbManager.getDifficultyById(newest));
        filter.showNotStarted = false;
        // The bundled level-2 puzzles are all not started, so hiding that state leaves nothing and
        // the lookup returns -1.
        assertEquals(-1, dbManager.findFirstPuzzleId(2, filter));

        // The test saves the row after the one found with status 0, which marks it as being
        // played. It expects that row to be level 2 as well, and with not-started puzzles hidden
        // it is the only row that matches.
        PuzzleGame game = load(newest + 1);
        game.status = 0;
        dbManager.saveGame(game);
        assertEquals(newest + 1, dbManager.findFirstPuzzleId(2, filter));
        filter.showPlaying = false;
        assertEquals(-1, dbManager.findFirstPuzzleId(2, filter));
    }

    @Test
    public void saveGameThenReadRestoresBoardTimeAndHints() {
        PuzzleGame game = load(1);
        Cell cell = game.board.getCell(0, 0);
        // Walks right along row 0 until it reaches an editable cell; this relies on row 0 having
        // one.
        for (int i = 1; !cell.editable; i++) cell = game.board.getCell(0, i);
        game.status = 0;
        // pause() measures elapsed time from this uptime. Advancing the clock 5 s before pausing
        // adds 5000 ms, and the exact assertion below depends on the row starting with no recorded
        // time.
        game.startUptime = SystemClock.uptimeMillis();
        game.applyValue(cell, 4);
        game.remindCount = 2;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        game.pause();
        dbManager.saveGame(game);

        PuzzleGame read = load(1);
        assertEquals(game.board.serialize(), read.board.serialize());
        assertEquals(4, read.board.getCell(cell.row, cell.column).value);
        assertEquals(5000, read.elapsedMillis);
        assertEquals(2, read.remindCount);
        Cursor cursor = row(1);
        String stack = cursor.getString(cursor.getColumnIndexOrThrow("command_stack"));
        cursor.close();
        // The stored command stack is parsed against the board that was read back and serialized
        // again. This proves it refers to cells by position and not by object.
        assertEquals(game.history.serialize(), CommandParser.parse(stack, read.board).serialize());
    }

    @Test
    public void aFailedCopyLeavesNoFileSoTheNextStartCopiesAgain() {
        // The database is closed first so that deleting its file is allowed, which forces the next
        // DBManager to copy it again.
        dbManager.database.close();
        File file = new File(context.getApplicationInfo().dataDir, "databases/sudoku.db");
        assertTrue(file.delete());
        // This context hands out resources whose raw resource stream throws on the first read, so
        // the copy of the bundled database fails partway.
        Context unreadable = new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                Resources resources = context.getResources();
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new InputStream() {
                            @Override
                            public int read() throws IOException {
                                throw new IOException("read error");
                            }
                        };
                    }
                };
            }
        };
        try {
            new DBManager(unreadable);
            throw new AssertionError("opened a database that was not copied");
        } catch (RuntimeException expected) {
        }
        // The failed copy must not leave a partial file behind. If one stayed, the next start
        // would open it instead of copying again.
        assertFalse(file.exists());
        assertEquals(2, new DBManager(context).getDifficultyById(6));
    }

    @Test
    public void bundledPuzzlesEachHaveOneSolutionAndHarderLevelsFewerGivens() {
        // These arrays are indexed by level 1 to 4, with index 0 unused. The fewest-givens array
        // starts at 81 so that any real count lowers it.
        int[] count = new int[5];
        int[] fewest = {81, 81, 81, 81, 81};
        int[] most = new int[5];
        Cursor cursor = dbManager.database.query("sudoku", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int level = cursor.getInt(cursor.getColumnIndexOrThrow("difficulty_id"));
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("state")));
            assertTrue(cursor.getInt(cursor.getColumnIndexOrThrow("ad_times")) > 0);
            Board board = Board.deserialize(cursor.getString(cursor.getColumnIndexOrThrow("data")));
            int[] grid = new int[81];
            int givens = 0;
            for (int i = 0; i < 81; i++) {
                Cell cell = board.getCell(i / 9, i % 9);
                grid[i] = cell.value;
                // Exactly the empty cells must be editable, and givens must be fixed.
                assertEquals(cell.value == 0, cell.editable);
                givens += cell.value == 0 ? 0 : 1;
            }
            assertEquals(1, solutions(grid));
            count[level]++;
            fewest[level] = Math.min(fewest[level], givens);
            most[level] = Math.max(most[level], givens);
        }
        cursor.close();
        for (int level = 1; level <= 4; level++) {
            assertTrue(count[level] >= 5);
            // Each harder level's largest number of givens must be below the easier level's
            // smallest. For example, levels with 30 to 35 givens and 36 to 40 givens pass, but 30
            // to 36 and 36 to 40 fail.
            assertTrue(level == 1 || most[level] < fewest[level - 1]);
        }
    }

    /** Counts the grid's solutions, stopping at 2; each one found is a full valid grid. */
    private static int solutions(int[] grid) {
        // This picks the empty cell with the fewest digits that fit, so the search branches as
        // little as possible. The scan stops early once a cell has zero or one candidate.
        int best = -1;
        int bestCount = 10;
        for (int i = 0; i < 81 && bestCount > 1; i++) {
            if (grid[i] == 0) {
                int n = 0;
                for (int v = 1; v <= 9; v++) n += fits(grid, i, v) ? 1 : 0;
                if (n < bestCount) {
                    best = i;
                    bestCount = n;
                }
            }
        }
        // No empty cell means the grid is full and valid, which counts as one solution. A chosen
        // cell with no candidates makes the loop below find nothing and return 0, a dead end.
        if (best == -1) return 1;
        int found = 0;
        for (int v = 1; v <= 9 && found < 2; v++) {
            if (fits(grid, best, v)) {
                grid[best] = v;
                found += solutions(grid);
                // The cell is reset so the caller's grid is unchanged once the search returns.
                grid[best] = 0;
            }
        }
        return found;
    }

    private static boolean fits(int[] grid, int index, int value) {
        int row = index / 9, column = index % 9;
        for (int k = 0; k < 9; k++) {
            // This is the k-th cell of the 3x3 block that holds the index. For example, row 4,
            // column 7 and k = 5 give (3 + 1) * 9 + 6 + 2 = 44, which is row 4, column 8.
            int block = (row / 3 * 3 + k / 3) * 9 + column / 3 * 3 + k % 3;
            if (grid[row * 9 + k] == value || grid[k * 9 + column] == value || grid[block] == value) return false;
        }
        return true;
    }
}
