/*
 * Wires a game with an undo history, its board view, the control panel and a numpad by hand,
 * selects the centre cell through the view so the panel's listener learns of it, then presses
 * number buttons first in note mode and then in value mode.
 */
package com.zalnotor.sudoku.ui.inputmethod;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalnotor.sudoku.widget.SudokuBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sudoku.command.CommandParser;
import game.Board;
import game.Cell;
import game.PuzzleGame;

@RunWith(RobolectricTestRunner.class)
public class NumpadInputMethodTest {

    @Test
    public void theSelectedCellGetsNotesInNoteModeAndValuesInValueMode() {
        Context context = RuntimeEnvironment.getApplication();
        PuzzleGame game = new PuzzleGame();
        game.board = new Board();
        game.history = new CommandParser(game.board);
        SudokuBoardView board = new SudokuBoardView(context);
        board.setGame(game);
        IMControlPanel panel = new IMControlPanel(context, null);
        board.setOnCellSelectedListener(panel.onCellSelectedListener);
        NumpadInputMethod numpad = new NumpadInputMethod();
        numpad.initialize(context, panel, game, board);
        panel.inputMethods.add(numpad);
        panel.setActiveMethod(0);
        board.selectCell(4, 4);
        Cell cell = game.board.getCell(4, 4);

        numpad.editMode = 1;
        numpad.numberButtons.get(3).performClick();
        numpad.numberButtons.get(7).performClick();
        // Button i stands for digit i, and a note for digit d sets bit d-1, so notes 3 and 7 give
        // 1<<2 | 1<<6; pressing 3 again clears its bit.
        assertEquals(1 << 2 | 1 << 6, cell.notes.bits);
        numpad.numberButtons.get(3).performClick();
        assertEquals(1 << 6, cell.notes.bits);

        numpad.editMode = 0;
        numpad.refreshOnInput = false;
        numpad.numberButtons.get(5).performClick();
        assertEquals(5, cell.value);
        numpad.numberButtons.get(5).performClick();
        assertEquals(0, cell.value);
        // Each of the five presses leaves one command in the history: three note toggles and two
        // value presses.
        assertEquals(5, game.history.stack.size());
    }
}
