/*
 * Checks that a board survives serialize and deserialize with its cell data and rebuilt wiring,
 * and that validate flags clashing digits and clears them once one is changed.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest {

    @Test
    public void serializeRoundTripsValuesNotesAndFlags() {
        Board board = new Board();
        board.getCell(0, 0).value = 5;
        board.getCell(0, 0).editable = false;
        board.getCell(4, 7).value = 9;
        board.getCell(4, 7).hinted = true;
        board.getCell(8, 8).notes = new Notes().add(1).add(9);

        Board copy = Board.deserialize(board.serialize());

        assertEquals(board.serialize(), copy.serialize());
        assertEquals(5, copy.getCell(0, 0).value);
        assertFalse(copy.getCell(0, 0).editable);
        assertTrue(copy.getCell(4, 7).hinted && copy.getCell(4, 7).editable);
        // Notes 1 and 9 set bits 0 and 8: 1 + 256 = 257.
        assertEquals(257, copy.getCell(8, 8).notes.bits);
        assertEquals(8, copy.getCell(8, 8).row);
        // Deserializing rebuilds more than values: the row index, block groups (the block of (8,8)
        // starts at (6,6)) and each cell's listener pointing back at its board.
        assertTrue(copy.getCell(8, 8).blockGroup.cells[0] == copy.getCell(6, 6));
        assertTrue(copy.getCell(3, 3).listener == copy);
    }

    @Test
    public void validateMarksBothDuplicatesAndClearsThemOnceMended() {
        Board board = new Board();
        Cell first = board.getCell(2, 1);
        // Both cells are in row 2, so the two 4s clash.
        Cell second = board.getCell(2, 7);
        first.value = 4;
        second.value = 4;

        board.validate();
        assertFalse(first.valid);
        assertFalse(second.valid);
        assertTrue("empty cells never clash", board.getCell(0, 0).valid);

        second.setValue(6);
        board.validate();
        assertTrue(first.valid);
        assertTrue(second.valid);
    }
}
