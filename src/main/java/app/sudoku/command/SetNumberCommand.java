package app.sudoku.command;

import game.Board;
import game.Cell;
import game.Notes;

import java.util.StringTokenizer;

/**
 * 设置单个宫格候补数的命令
 */
public final class SetNumberCommand extends PositionCommand {

    public Notes newNotes;
    public Notes oldNotes;

    public SetNumberCommand() {
        super();
    }

    /**
     * oldNotes stays null until execute or parseArgs sets it; appendTo needs both values.
     */
    public SetNumberCommand(Cell cell, Notes newNotes) {
        super(cell);
        this.newNotes = newNotes;
    }

    @Override
    public final void parseArgs(StringTokenizer tokenizer) {
        super.parseArgs(tokenizer);
        // Reads the new then the old notes, the same order appendTo writes them.
        this.newNotes = Notes.parse(Board.version, tokenizer.nextToken());
        this.oldNotes = Notes.parse(Board.version, tokenizer.nextToken());
    }

    @Override
    public final void execute() {
        Cell cell = getCell();
        // Records the current notes so undo can put them back.
        this.oldNotes = cell.notes;
        cell.setNotes(this.newNotes);
    }

    @Override
    public final void undo() {
        Cell cell = getCell();
        cell.setNotes(this.oldNotes);
    }

    @Override
    public final void appendTo(StringBuilder builder) {
        super.appendTo(builder);
        this.newNotes.appendTo(builder);
        this.oldNotes.appendTo(builder);
    }

}
