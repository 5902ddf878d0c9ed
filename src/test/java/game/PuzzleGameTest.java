/*
 * Tests PuzzleGame.applyValue on a solved grid with one open cell: a given cell is not changed and
 * records no command, and the last right digit sets status 2, resets startUptime to -1 and records
 * one command.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.sudoku.command.CommandParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleGameTest {

    /** A solved grid whose bottom-right cell is left empty for the player. */
    private static PuzzleGame almostSolved() {
        PuzzleGame game = new PuzzleGame();
        game.board = new Board();
        game.history = new CommandParser(game.board);
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Cell cell = game.board.getCell(row, column);
                // Each row shifts the sequence by 3, plus 1 more per band of three rows, which
                // gives a valid grid: row 0, column 0 gives 1, and row 8, column 8 gives (24 + 2 +
                // 8) % 9 + 1 = 8, the digit the second test enters.
                cell.value = (row * 3 + row / 3 + column) % 9 + 1;
                cell.editable = false;
            }
        }
        game.board.getCell(8, 8).value = 0;
        game.board.getCell(8, 8).editable = true;
        return game;
    }

    @Test
    public void applyValueLeavesAGivenCellAlone() {
        PuzzleGame game = almostSolved();
        Cell given = game.board.getCell(0, 0);
        game.applyValue(given, 7);
        assertEquals(1, given.value);
        assertTrue(game.history.stack.isEmpty());
    }

    @Test
    public void theLastRightDigitSolvesAndStopsTheClock() {
        PuzzleGame game = almostSolved();
        game.startUptime = SystemClock.uptimeMillis();
        game.applyValue(game.board.getCell(8, 8), 8);
        assertEquals(2, game.status);
        assertEquals(-1, game.startUptime);
        assertEquals(1, game.history.stack.size());
    }
}
