/*
 * Starts a new game at the level picked from a ChooseDialog's list, then closes that dialog.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.widget.ChooseDialog;

public final class ChooseDialogItemListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final ChooseDialog chooseDialog;

    public ChooseDialogItemListener(final MainActivity activity, final ChooseDialog chooseDialog) {
        this.activity = activity;
        this.chooseDialog = chooseDialog;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final MainActivity activity = this.activity;
        // list positions 0..3 map to levels 1..4
        switch (position) {
            case 0:
                activity.startGame(1);
                break;
            case 1:
                activity.startGame(2);
                break;
            case 2:
                activity.startGame(3);
                break;
            case 3:
                activity.startGame(4);
                break;
        }
        // Dismissal runs for every position, so a tap on a row outside 0..3 closes the dialog
        // without starting a game; for example, position 2 starts level 3 and then dismisses.
        this.chooseDialog.dismiss();
    }
}
