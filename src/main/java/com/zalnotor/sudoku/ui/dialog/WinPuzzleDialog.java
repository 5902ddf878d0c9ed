/*
 * Builds the win dialog from its layout, keeps the four statistic text views for the caller to
 * fill, and wires the next-puzzle button to NextPuzzleListener; touching outside does not close
 * it.
 */
package com.zalnotor.sudoku.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotor.sudoku.huawei.R;

/**
 * 对局胜利时弹出的对话框，显示相关战绩
 *
 * @see com.zalnotor.sudoku.ui.SudokuPlayActivity
 */
public class WinPuzzleDialog extends Dialog {
    /**
     * Not set by the constructor. NextPuzzleListener casts it to SudokuPlayWinListener to reach
     * the play activity, so it must be assigned before the button is used.
     */
    public WinPuzzleListener listener;
    public final Context context;
    public final TextView wonTimesText;
    public final TextView gameTimeText;
    public final TextView averageTimeText;
    public final TextView consecutiveWinsText;

    public WinPuzzleDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_win_puzzle);
        setCanceledOnTouchOutside(false);

        wonTimesText = findViewById(R.id.wonGameTimesText);
        gameTimeText = findViewById(R.id.gameTimeUsedText);
        averageTimeText = findViewById(R.id.averageTimeUsedText);
        consecutiveWinsText = findViewById(R.id.consecutiveWonTimesText);

        final LinearLayout backgroundLayout = findViewById(R.id.content_background);
        Button nextPuzzleButton = findViewById(R.id.nextPuzzleButton);
        nextPuzzleButton.setOnClickListener(new NextPuzzleListener(this));

        this.context = context;
    }

    public interface WinPuzzleListener {

    }
}
