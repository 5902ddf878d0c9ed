/*
 * Base of the undoable board commands, plus the registry that ties each concrete class to a short
 * tag and a factory. appendTo writes a command's tag, and subclasses append their own fields after
 * calling it. CommandParser reads the tag back, creates the command through the matching factory
 * and lets parseArgs consume the rest.
 */
package app.sudoku.command;

import java.util.StringTokenizer;

public abstract class Command {

    public abstract void execute();

    public abstract void undo();

    /**
     * Commands without arguments read no tokens, so the next token the parser sees is the
     * following command's tag.
     */
    public void parseArgs(StringTokenizer tokenizer) {
    }

    public void appendTo(StringBuilder builder) {
        // Matching uses the simple class name, which the registry builds from class literals, so
        // renaming a class keeps lookups aligned. An unregistered subclass throws.
        String className = this.getClass().getSimpleName();
        CommandInfo[] commands = COMMANDS;
        for (int index = 0, count = commands.length; index < count; index++) {
            CommandInfo info = commands[index];
            if (info.name.equals(className)) {
                builder.append(info.tag).append("|");
                return;
            }
        }
        throw new IllegalArgumentException(String.format("Unknown command class '%s'.", className));
    }

    public static final class CommandInfo {
        public final String name;
        public final String tag;
        public final CommandFactory factory;

        public CommandInfo(String name, String tag, CommandFactory factory) {
            this.name = name;
            this.tag = tag;
            this.factory = factory;
        }
    }

    public interface CommandFactory {

        Command create();
    }

    /**
     * Serialized histories store these tags, so changing a tag breaks strings written earlier.
     * Parsing and appendTo both scan this array in order.
     */
    public static final CommandInfo[] COMMANDS = {
            new CommandInfo(CandidatesCommand.class.getSimpleName(), "c1", new CommandFactory() {
                @Override
                public final Command create() {
                    return new CandidatesCommand();
                }
            }),
            new CommandInfo(SetNumberCommand.class.getSimpleName(), "c2", new CommandFactory() {
                @Override
                public final Command create() {
                    return new SetNumberCommand();
                }
            }),
            new CommandInfo(ComputeCandidatesCommand.class.getSimpleName(), "c3", new CommandFactory() {
                @Override
                public final Command create() {
                    return new ComputeCandidatesCommand();
                }
            }),
            new CommandInfo(ToggleCommand.class.getSimpleName(), "c4", new CommandFactory() {
                @Override
                public final Command create() {
                    return new ToggleCommand();
                }
            }),
            new CommandInfo(NoopCommand.class.getSimpleName(), "c5", new CommandFactory() {
                @Override
                public final Command create() {
                    return new NoopCommand();
                }
            }),
    };
}
