package game;

import java.util.HashMap;

/**
 * Represents a group of cells.
 */
public final class CellGroup {

    public final Cell[] cells = new Cell[9];
    public int count = 0;

    /**
     * Validates this group, possibly updating the cells within this group.
     *
     * @return <code>true</code> if this group has no errors.
     */
    public boolean hasNoDuplicates() {
        // Maps each value to the first cell seen with it; a later cell with the same value marks
        // both cells invalid.
        HashMap<Integer, Cell> cellsToCheck = new HashMap<>();
        boolean noErrors = true;
        for (int i = 0; i < cells.length; i++) {
            // Every slot must hold a cell, or this throws NullPointerException. Empty cells
            // (value 0) never clash.
            final int value = cells[i].value;
            if (value != 0 && cellsToCheck.get(value) != null) {
                Cell cell = cells[i];
                // This method only ever clears valid flags and never sets them back to true.
                cell.valid = false;
                cell.notifyListener();
                Cell other = cellsToCheck.get(value);
                other.valid = false;
                other.notifyListener();
                noErrors = false;
            } else {
                cellsToCheck.put(value, cells[i]);
            }
        }
        return noErrors;
    }

    public boolean containsValue(int value) {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i].value == value) {
                return true;
            }
        }
        return false;
    }
}
