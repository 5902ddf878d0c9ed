/*
 * Registered command, tag c5, whose execute and undo change nothing.
 */
package app.sudoku.command;

/**
 * 空命令
 */
public final class NoopCommand extends Command {

    @Override
    public final void execute() {
    }

    @Override
    public final void undo() {
    }

}
