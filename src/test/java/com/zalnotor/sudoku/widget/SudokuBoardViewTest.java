/*
 * Renders SudokuBoardView at 900 by 900 pixels in the night theme with Robolectric's native
 * graphics, so every cell is 100 pixels square; one test taps points and checks which cell is
 * selected and reported, and the other draws the board to a bitmap and samples fill colours.
 */
package com.zalnotor.sudoku.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import com.zalnotor.sudoku.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import game.Board;
import game.Cell;
import game.PuzzleGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SudokuBoardViewTest {

    /**
     * The game gets a fresh board before the view takes it, and the tap and pixel coordinates in
     * both tests assume this fixed 900-pixel layout.
     */
    private static SudokuBoardView boardView(PuzzleGame game) {
        game.board = new Board();
        SudokuBoardView view = new SudokuBoardView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Night));
        view.setGame(game);
        view.layout(0, 0, 900, 900);
        return view;
    }

    private static void tap(SudokuBoardView view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTouchSelectsTheTouchedCellUntilTheBoardIsReadOnly() {
        PuzzleGame game = new PuzzleGame();
        SudokuBoardView view = boardView(game);
        List<Cell> reported = new ArrayList<>();
        view.setOnCellSelectedListener(reported::add);
        view.setOnCellTappedListener(reported::add);

        tap(view, 150, 250);
        // x 150 lies in column 1 and y 250 in row 2, so getCell takes the row first.
        Cell cell = game.board.getCell(2, 1);
        assertSame(cell, view.getSelectedCell());
        // Both listeners feed the same list, so one tap adds the cell twice: once as selected and
        // once as tapped.
        assertEquals(Arrays.asList(cell, cell), reported);

        // Read-only drops the selection, and neither a touch nor code selects a cell again.
        view.setReadOnly(true);
        tap(view, 850, 850);
        view.selectCell(4, 4);
        assertNull(view.getSelectedCell());
        // Only clearing the selection adds an entry, a null; the later tap and selectCell add
        // nothing.
        assertEquals(Arrays.asList(cell, cell, null), reported);
    }

    @Test
    public void cellsAreFilledByTheirStateInTheThemeColours() {
        PuzzleGame game = new PuzzleGame();
        SudokuBoardView view = boardView(game);
        view.setHighlightTouchedCell(false);
        game.board.getCell(0, 0).value = 5;
        game.board.getCell(0, 0).editable = false;
        game.board.getCell(4, 4).value = 5;
        game.board.getCell(8, 0).value = 3;
        game.board.getCell(8, 0).valid = false;
        view.selectCell(4, 4);
        assertEquals(view.getResources().getColor(R.color.night_backgroundColorSelected), view.backgroundColorSelected);
        Bitmap bitmap = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // Each cell is 100 pixels wide; a point near a cell's corner misses its digit and lines.
        assertEquals(view.backgroundColorSelected, bitmap.getPixel(410, 410));
        // (10,10) lies in cell (0,0), which holds the same 5 as the selected cell; (10,810) lies
        // in cell (8,0), which is marked invalid; (310,10) lies in empty cell (0,3), which shares
        // no row, column or block with the selection.
        assertEquals(view.backgroundColorHighlighted, bitmap.getPixel(10, 10));
        assertEquals(view.backgroundColorInvalid, bitmap.getPixel(10, 810));
        assertEquals(view.backgroundColorSecondary, bitmap.getPixel(310, 10));
    }
}
