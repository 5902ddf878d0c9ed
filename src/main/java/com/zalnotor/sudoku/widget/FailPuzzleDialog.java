package com.zalnotor.sudoku.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnotor.sudoku.huawei.R;

/**
 * Shown when the mistake limit is reached: the player either continues this puzzle by watching a
 * reward video or moves on to another puzzle.
 */
public class FailPuzzleDialog extends Dialog {
    /**
     * Must be set before either button is clicked.
     */
    public OnActionListener listener;
    public final Context context;
    public final TextView messageText;
    public final Button continueButton;

    public FailPuzzleDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_fail_puzzle);
        // Touches outside and the back key do not dismiss the dialog; one of its buttons must be
        // pressed.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;

        messageText = findViewById(R.id.failMessageText);
        continueButton = findViewById(R.id.failContinueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onContinue();
            }
        });
        findViewById(R.id.failNextPuzzleButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onNextPuzzle();
            }
        });
    }

    /**
     * Without a reward video there is no way to continue, so the continue button is hidden.
     */
    public void setRewardAvailable(boolean available) {
        continueButton.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    public void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    public interface OnActionListener {
        /** Continue this puzzle after a reward video. */
        void onContinue();

        /** Leave this puzzle for another one. */
        void onNextPuzzle();
    }
}
