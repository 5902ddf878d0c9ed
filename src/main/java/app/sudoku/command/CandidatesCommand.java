/*
 * Undoable command that empties the notes of every cell that has any, recording each cleared
 * cell's row, column and old notes. undo puts the recorded notes back. appendTo and parseArgs
 * write and read the same records, so the command survives serialization.
 */
package app.sudoku.command;

import game.Board;
import game.Cell;
import game.Notes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * 清除所有候补数的命令
 */
public final class CandidatesCommand extends PartCommand {

    public CandidatesCommand() {
        super();
    }

    /**
     * Holds CandidateEntry objects; execute refills it, and parseArgs appends to it.
     */
    public final ArrayList candidates = new ArrayList();

    public static final class CandidateEntry {

        public final int row;
        public final int col;
        public final Notes candidate;

        public CandidateEntry(int row, int col, Notes candidate) {
            this.row = row;
            this.col = col;
            this.candidate = candidate;
        }
    }

    @Override
    public final void parseArgs(StringTokenizer tokenizer) {
        // Reads the count, then a row, a column and a notes token for each entry, matching
        // appendTo; a count of 2 consumes six more tokens.
        int count = Integer.parseInt(tokenizer.nextToken());
        for (int index = 0; index < count; index++) {
            candidates.add(new CandidateEntry(
                    Integer.parseInt(tokenizer.nextToken()),
                    Integer.parseInt(tokenizer.nextToken()),
                    Notes.parse(Board.version, tokenizer.nextToken())
            ));
        }
    }

    @Override
    public final void execute() {
        // Starting from an empty list keeps a re-executed command from restoring stale entries.
        // Only cells with non-empty notes are recorded.
        candidates.clear();
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                Cell cell = board.getCell(row, col);
                Notes notes = cell.notes;
                if (!notes.isEmpty()) {
                    candidates.add(new CandidateEntry(row, col, notes));
                    // The old Notes object stays in the entry, and a fresh one replaces it on the
                    // cell.
                    cell.setNotes(new Notes());
                }
            }
        }
    }

    @Override
    public final void undo() {
        for (Iterator it = candidates.iterator(); it.hasNext(); ) {
            CandidateEntry entry = (CandidateEntry) it.next();
            board.getCell(entry.row, entry.col).setNotes(entry.candidate);
        }
    }

    @Override
    public final void appendTo(StringBuilder builder) {
        super.appendTo(builder);
        builder.append(candidates.size()).append("|");
        for (Iterator it = candidates.iterator(); it.hasNext(); ) {
            CandidateEntry entry = (CandidateEntry) it.next();
            builder.append(entry.row).append("|").append(entry.col).append("|");
            entry.candidate.appendTo(builder);
        }
    }
}
