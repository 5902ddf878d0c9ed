/*
 * Holds three state filters, all true by default, read by DBManager.findFirstPuzzleId; the
 * constructor ignores its Context.
 */
package com.zalnotor.sudoku.db;

import android.content.Context;

public class SudokuListFilter {
    public boolean showNotStarted = true;
    public boolean showPlaying = true;
    public boolean showCompleted = true;

    public SudokuListFilter(Context context) {
    }
}
