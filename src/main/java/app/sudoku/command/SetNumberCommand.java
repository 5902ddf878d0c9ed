package app.sudoku.command;

import game.Cell;
import game.Notes;

import java.util.StringTokenizer;

/**
 * 设置单个宫格候补数的命令
 */
public final class SetNumberCommand extends PositionCommand {

    public Notes before;
    public Notes after;

    public SetNumberCommand() {
        super();
    }

    /**
     * after stays null until execute or parseArgs sets it; appendTo needs both values.
     */
    public SetNumberCommand(Cell cell, Notes before) {
        super(cell);
        this.before = before;
    }

    @Override
    public final void parseArgs(StringTokenizer tokenizer) {
        super.parseArgs(tokenizer);
        // Reads before then after, the same order appendTo writes them.
        this.before = Notes.parse(3, tokenizer.nextToken());
        this.after = Notes.parse(3, tokenizer.nextToken());
    }

    @Override
    public final void execute() {
        Cell cell = getCell();
        // Records the current notes so undo can put them back.
        this.after = cell.notes;
        cell.setNotes(this.before);
    }

    @Override
    public final void undo() {
        Cell cell = getCell();
        cell.setNotes(this.after);
    }

    @Override
    public final void appendTo(StringBuilder builder) {
        super.appendTo(builder);
        this.before.appendTo(builder);
        this.after.appendTo(builder);
    }

}
