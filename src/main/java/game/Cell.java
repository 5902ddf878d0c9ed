package game;

/**
 * Represents a single cell on the Sudoku board.
 */
public final class Cell {

    public CellGroup rowGroup;
    public CellGroup columnGroup;
    public CellGroup blockGroup;

    public Board listener;
    public final Object lock = new Object();

    public int row = -1;
    public int column = -1;

    /**
     * The value of this cell, or 0 if it is empty.
     */
    public int value = 0;

    /**
     * The notes associated with this cell.
     */
    public Notes notes = new Notes();

    /**
     * If <code>true</code>, the Sudoku player is allowed to fill in a value for this cell.
     */
    public boolean editable = true;

    /**
     * If <code>false</code>, this cell's value conflicts with another cell in one of its groups.
     */
    public boolean valid = true;

    /**
     * If <code>true</code>, an applied value is set directly and locks this cell.
     */
    public boolean prefilled = false;

    /**
     * Set once a hint has written this cell; the board view draws such a cell apart.
     */
    public boolean hinted = false;

    /**
     * Notifies the board (if any) this cell belongs to that this cell has changed.
     */
    public void notifyListener() {
        // Reading and calling the listener under the lock stops another thread that also takes the
        // lock from clearing it between the check and the call.
        synchronized (lock) {
            if (listener != null)
                listener.onCellChanged();
        }
    }

    /**
     * Sets the notes for this cell to the given value.
     */
    public void setNotes(Notes notes) {
        // Stored by reference; the board is told after the field is updated.
        this.notes = notes;
        notifyListener();
    }

    public void setValue(int value) {
        // 0 clears the cell and 1 to 9 are digits; anything else throws before the cell changes.
        if (value < 0 || value > 9)
            throw new IllegalArgumentException("Value must be between 0-9.");

        this.value = value;
        notifyListener();
    }

}
