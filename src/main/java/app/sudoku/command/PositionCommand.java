/*
 * Base for commands aimed at one cell, addressed by row and column and resolved against the board
 * on each getCell call.
 */
package app.sudoku.command;

import game.Cell;

import java.util.StringTokenizer;

/**
 * 定位某个宫格的命令
 */
public abstract class PositionCommand extends PartCommand {

    public int row;
    public int col;

    public PositionCommand() {
        super();
    }

    public PositionCommand(Cell cell) {
        this.row = cell.row;
        this.col = cell.column;
    }

    public final Cell getCell() {
        return board.getCell(row, col);
    }

    @Override
    public void parseArgs(StringTokenizer tokenizer) {
        // Row and column follow the tag, and subclasses read their own fields after calling this.
        row = Integer.parseInt(tokenizer.nextToken());
        col = Integer.parseInt(tokenizer.nextToken());
    }

    @Override
    public void appendTo(StringBuilder builder) {
        super.appendTo(builder);
        builder.append(row).append("|").append(col).append("|");
    }

}
