/*
 * Handles the win dialog's next-puzzle button. It closes the activity's win dialog, then either
 * shows the cached full-screen video ad or opens a new puzzle at the difficulty of the puzzle just
 * won.
 */
package com.zalnotor.sudoku.ui.dialog;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import app.ui.listener.SudokuPlayWinListener;

public final class NextPuzzleListener implements View.OnClickListener {
    public final WinPuzzleDialog dialog;

    public NextPuzzleListener(WinPuzzleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog's listener must be a SudokuPlayWinListener, or this cast throws
        // ClassCastException.
        final SudokuPlayActivity activity = ((SudokuPlayWinListener) dialog.listener).activity;
        activity.winPuzzleDialog.dismiss();
        if (activity.fullScreenVideoAd != null && activity.fullScreenCached && activity.isLargeScreen) {
            // 展示全屏视频广告
            activity.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Cleared so the same ad object is not shown twice; when this branch runs, no new
            // puzzle is opened here.
            activity.fullScreenVideoAd = null;
        } else {
            // 重新打开一局游戏
            final int difficulty = (int) activity.dbManager.getDifficultyById(activity.puzzleState.puzzleId);
            activity.openPuzzleOfDifficulty(difficulty);
        }
    }
}
