/*
 * Closes the play screen's theme popup when the view it is attached to is clicked.
 */
package app.ui.listener;

import android.view.View;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

public final class SudokuPlayCloseListener implements View.OnClickListener{
    public final SudokuPlayActivity activity;

    public SudokuPlayCloseListener(final SudokuPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view){
        this.activity.themePopup.dismiss();
    }
}
