package androidx.activity.result;

import com.zalnotor.sudoku.ui.dialog.WinPuzzleDialog;

/** Compiler-made helper the app calls: the win dialog's listener, holding the play screen. */
public final class a_2 implements WinPuzzleDialog.WinPuzzleListener {
    public final Object a;

    public a_2(Object activity) {
        this.a = activity;
    }
}
