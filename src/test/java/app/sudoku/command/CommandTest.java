/*
 * Runs four board commands, round-trips the history through its text form, then undoes the parsed
 * copies one by one on the same board, checking that each earlier state returns.
 */
package app.sudoku.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.Board;
import game.Cell;
import game.Notes;

import org.junit.Test;

public class CommandTest {

    @Test
    public void commandsExecuteUndoAndRebuildFromTheirText() {
        Board board = new Board();
        // A fixed 5 in row 0 keeps 5 out of the candidates computed for (0,1).
        board.getCell(0, 0).value = 5;
        board.getCell(0, 0).editable = false;
        Cell toggled = board.getCell(1, 1);
        Cell noted = board.getCell(2, 2);
        CommandParser history = new CommandParser(board);
        PartCommand[] commands = {new ToggleCommand(toggled, 7), new SetNumberCommand(noted, new Notes().add(3)),
                new ComputeCandidatesCommand(), new CandidatesCommand()};
        for (PartCommand command : commands) {
            // Each command must have its board set before execute is called.
            command.board = board;
            history.stack.push(command);
            command.execute();
        }
        // Pushed without executing, this makes five entries; its undo is the first pop below.
        history.stack.push(new NoopCommand());
        assertEquals(7, toggled.value);
        assertTrue(board.getCell(0, 1).notes.isEmpty());

        String text = history.serialize();
        CommandParser parsed = CommandParser.parse(text, board);
        assertEquals(text, parsed.serialize());
        assertEquals(5, parsed.stack.size());

        // These two pops undo the noop and then CandidatesCommand. Bit n-1 stands for digit n, so
        // the mask is 511 − 16 − 64 = 431; 7 is left out because (1,1) shares a block with (0,1).
        parsed.stack.pop().undo();
        parsed.stack.pop().undo();
        // The computed candidates are back: row 0 holds 5, so (0,1) may hold any digit but 5 and 7.
        assertEquals(0x1FF & ~(1 << 4) & ~(1 << 6), board.getCell(0, 1).notes.bits);
        parsed.stack.pop().undo();
        // 4 is bit 2, which stands for the note 3 set by SetNumberCommand.
        assertEquals(4, noted.notes.bits);
        parsed.stack.pop().undo();
        assertTrue(noted.notes.isEmpty());
        parsed.stack.pop().undo();
        assertEquals(0, toggled.value);
        assertEquals(5, board.getCell(0, 0).value);
    }
}
