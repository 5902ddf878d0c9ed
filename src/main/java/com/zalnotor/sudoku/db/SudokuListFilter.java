package com.zalnotor.sudoku.db;

import android.content.Context;

/**
 * Every flag starts true, so a new filter excludes no state. Setting a flag to false adds
 * "state!=N" to findFirstPuzzleId.
 */
public class SudokuListFilter {
    public boolean includeState1 = true;
    public boolean includeState0 = true;
    public boolean includeState2 = true;

    public SudokuListFilter(Context context) {
    }
}
