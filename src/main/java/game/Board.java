package game;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The 9x9 cells of a Sudoku puzzle with their 9 rows, 9 columns and 9 blocks.
 */
public final class Board {

    /**
     * Format version, written first by serialize and handed to Notes.parse (any version but 1
     * reads notes as the mask).
     */
    public static final int version = 3;

    public final Cell[][] cells = new Cell[9][9];
    public final CellGroup[] groups = new CellGroup[27];
    public final ArrayList<SelectionListener> selectionListeners = new ArrayList<>();

    public Board() {
        for (int i = 0; i < 27; i++) {
            groups[i] = new CellGroup();
        }
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Cell cell = new Cell();
                cell.row = row;
                cell.column = column;
                // Groups 0-8 are rows, 9-17 columns and 18-26 blocks.
                cell.rowGroup = add(groups[row], cell);
                cell.columnGroup = add(groups[9 + column], cell);
                cell.blockGroup = add(groups[18 + row / 3 * 3 + column / 3], cell);
                cell.listener = this;
                cells[row][column] = cell;
            }
        }
    }

    private static CellGroup add(CellGroup group, Cell cell) {
        group.cells[group.count++] = cell;
        return group;
    }

    public Cell getCell(int row, int column) {
        return cells[row][column];
    }

    /**
     * Marks every cell valid again, then lets each group mark its duplicates invalid.
     */
    public void validate() {
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                cells[row][column].valid = true;
            }
        }
        for (CellGroup group : groups) {
            group.hasNoDuplicates();
        }
    }

    /**
     * Writes the version, then value|notes|editable|hinted| for each cell, row by row; e.g. a
     * given 5 without notes is "5|0|0|0|".
     */
    public String serialize() {
        StringBuilder builder = new StringBuilder();
        builder.append(version).append("|");
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Cell cell = cells[row][column];
                builder.append(cell.value).append("|");
                cell.notes.appendTo(builder);
                builder.append(cell.editable ? 1 : 0).append("|").append(cell.hinted ? 1 : 0).append("|");
            }
        }
        return builder.toString();
    }

    public static Board deserialize(String data) {
        StringTokenizer tokenizer = new StringTokenizer(data, "|");
        int dataVersion = Integer.parseInt(tokenizer.nextToken());
        Board board = new Board();
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Cell cell = board.cells[row][column];
                cell.value = Integer.parseInt(tokenizer.nextToken());
                cell.notes = Notes.parse(dataVersion, tokenizer.nextToken());
                cell.editable = tokenizer.nextToken().equals("1");
                cell.hinted = tokenizer.nextToken().equals("1");
            }
        }
        return board;
    }

    /**
     * Called by a cell after it changed; the listeners refresh what depends on the board.
     */
    public void onCellChanged() {
        for (SelectionListener listener : selectionListeners) {
            listener.onSelectionChanged();
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
