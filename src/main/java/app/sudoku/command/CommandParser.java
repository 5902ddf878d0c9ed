/*
 * Rebuilds a command history from its '|'-separated text form onto a stack, and writes it back in
 * the same form. Commands are created and filled in here, but never executed.
 */
package app.sudoku.command;

import game.Board;

import java.util.Stack;
import java.util.StringTokenizer;

public final class CommandParser {

    public final Board board;
    public final Stack<Command> stack = new Stack<>();

    public CommandParser(Board board) {
        this.board = board;
    }

    public final static CommandParser parse(String value, Board board) {
        // StringTokenizer skips empty tokens. Running out of tokens throws NoSuchElementException,
        // and a non-numeric count throws NumberFormatException.
        StringTokenizer tokenizer = new StringTokenizer(value, "|");
        CommandParser parser = new CommandParser(board);
        int count = Integer.parseInt(tokenizer.nextToken());
        for (int index = 0; index < count; index++) {
            String code = tokenizer.nextToken();
            boolean found = false;
            for (Command.CommandInfo info : Command.COMMANDS) {
                if (info.tag.equals(code)) {
                    found = true;
                    Command command = info.factory.create();
                    // Arguments are read before the board is attached, so parseArgs must not touch
                    // the board. Example: "1|c4|0|3|5|0|" gives a ToggleCommand at row 0, column 3
                    // with newValue 5 and oldValue 0.
                    command.parseArgs(tokenizer);
                    if (command instanceof PartCommand) {
                        ((PartCommand) command).board = parser.board;
                    }
                    parser.stack.push(command);
                    break;
                }
            }
            if (!found) {
                throw new IllegalArgumentException(String.format("Unknown command class '%s'.", code));
            }
        }
        return parser;
    }

    public final String serialize() {
        StringBuilder builder = new StringBuilder();
        Stack<Command> stack = this.stack;
        builder.append(stack.size()).append("|");
        for (int index = 0; index < stack.size(); index++) {
            stack.get(index).appendTo(builder);
        }
        return builder.toString();
    }

}
