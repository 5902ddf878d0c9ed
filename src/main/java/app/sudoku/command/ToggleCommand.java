/*
 * Command that sets an editable cell's value, or clears it to 0 when that value is already there.
 * Neither execute nor undo changes a non-editable cell.
 */
package app.sudoku.command;

import game.Cell;

import java.util.StringTokenizer;

/**
 * 切换某个宫格数字的命令，数字相同时清空宫格
 */
public final class ToggleCommand extends PositionCommand {

    public int newValue;
    public int oldValue;

    public ToggleCommand() {
        super();
    }

    public ToggleCommand(Cell cell, int newValue) {
        super(cell);
        this.newValue = newValue;
    }

    @Override
    public final void execute() {
        Cell cell = getCell();
        if (!cell.editable) {
            return;
        }
        this.oldValue = cell.value;
        int newValue = this.newValue;
        cell.setValue(newValue == oldValue ? 0 : newValue);
    }

    @Override
    public final void undo() {
        Cell cell = getCell();
        if (!cell.editable) {
            return;
        }
        int oldValue = this.oldValue;
        // Examples: old 3, new 5 sets 5, and undo restores 3; old 5, new 5 clears to 0, and undo
        // restores 5; old 0, new 5 sets 5, and undo sets 0.
        cell.setValue(oldValue == cell.value ? 0 : oldValue);
    }

    @Override
    public final void parseArgs(StringTokenizer tokenizer) {
        super.parseArgs(tokenizer);
        this.newValue = Integer.parseInt(tokenizer.nextToken());
        this.oldValue = Integer.parseInt(tokenizer.nextToken());
    }

    @Override
    public final void appendTo(StringBuilder builder) {
        super.appendTo(builder);
        builder.append(this.newValue).append("|").append(this.oldValue).append("|");
    }

}
