/*
 * Dismisses the play screen's theme popup on click, which is the same action as
 * SudokuPlayCloseListener.
 */
package app.ui.listener;

import android.view.View;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

public final class SudokuPlayDismissListener implements View.OnClickListener{
    public final SudokuPlayActivity activity;

    public SudokuPlayDismissListener(final SudokuPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view){
        this.activity.themePopup.dismiss();
    }
}
