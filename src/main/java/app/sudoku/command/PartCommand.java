/*
 * Base for board commands; CommandParser assigns board after parseArgs runs.
 */
package app.sudoku.command;

import game.Board;

/**
 * 需要访问棋盘的命令
 */
public abstract class PartCommand extends Command {

    public Board board;

    public PartCommand() {
        super();
    }

}
