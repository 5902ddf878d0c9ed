package app.ui.listener;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.ui.dialog.WinPuzzleDialog;

/** The win dialog's listener: holds the play screen that NextPuzzleListener acts on. */
public final class SudokuPlayWinListener implements WinPuzzleDialog.WinPuzzleListener {
    public final SudokuPlayActivity activity;

    public SudokuPlayWinListener(SudokuPlayActivity activity) {
        this.activity = activity;
    }
}
