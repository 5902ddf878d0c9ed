/*
 * Undoable command that recomputes every cell's notes from scratch, noting a number from 1 to 9
 * when the cell's row, column and block groups all lack it. It first records the previous notes of
 * all 81 cells so undo can restore them. appendTo and parseArgs write and read those records in
 * one format.
 */
package app.sudoku.command;

import game.Board;
import game.Cell;
import game.CellGroup;
import game.Notes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * 计算所有宫格候补数的命令
 */
public final class ComputeCandidatesCommand extends PartCommand {

    public final ArrayList candidates = new ArrayList();

    public ComputeCandidatesCommand() {
        super();
    }

    public static final class CandidateRecord {
        public final int row;
        public final int col;
        public final Notes candidate;

        public CandidateRecord(int row, int col, Notes candidate) {
            this.row = row;
            this.col = col;
            this.candidate = candidate;
        }
    }

    @Override
    public final void parseArgs(StringTokenizer tokenizer) {
        int count = Integer.parseInt(tokenizer.nextToken());
        for (int index = 0; index < count; index++) {
            candidates.add(new CandidateRecord(
                    Integer.parseInt(tokenizer.nextToken()),
                    Integer.parseInt(tokenizer.nextToken()),
                    Notes.parse(Board.version, tokenizer.nextToken())
            ));
        }
    }

    @Override
    public final void execute() {
        // Clearing first means a second execute records the notes it is about to replace, not
        // those from an earlier run.
        candidates.clear();
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                Cell cell = board.getCell(row, col);
                // Unlike CandidatesCommand, every cell is recorded, giving 81 entries after each
                // execute.
                candidates.add(new CandidateRecord(row, col, cell.notes));
                // Old notes are dropped before computing, so the result does not merge with them.
                cell.setNotes(new Notes());
                CellGroup columnGroup = cell.columnGroup;
                CellGroup blockGroup = cell.blockGroup;
                CellGroup rowGroup = cell.rowGroup;
                for (int number = 1; number <= 9; number++) {
                    // Example: if the row holds 5, the column 3 and the block 8, every other
                    // number is added, six in all.
                    if (!columnGroup.containsValue(number)
                            && !blockGroup.containsValue(number)
                            && !rowGroup.containsValue(number)) {
                        cell.setNotes(cell.notes.add(number));
                    }
                }
            }
        }
    }

    @Override
    public final void undo() {
        for (Iterator it = candidates.iterator(); it.hasNext(); ) {
            CandidateRecord record = (CandidateRecord) it.next();
            board.getCell(record.row, record.col).setNotes(record.candidate);
        }
    }

    @Override
    public final void appendTo(StringBuilder builder) {
        super.appendTo(builder);
        builder.append(candidates.size()).append("|");
        for (Iterator it = candidates.iterator(); it.hasNext(); ) {
            CandidateRecord record = (CandidateRecord) it.next();
            builder.append(record.row).append("|").append(record.col).append("|");
            record.candidate.appendTo(builder);
        }
    }

}
