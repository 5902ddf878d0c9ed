package com.zalnotor.sudoku.ui;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

/**
 * Acts on a window layout update on the UI thread. An unfolded (flat) fold marks the play screen
 * as a large screen and narrows its board.
 */
public final class WindowLayoutTask implements Runnable {
    public final SudokuPlayActivity activity;
    public final WindowLayoutInfo info;

    public WindowLayoutTask(SudokuPlayActivity activity, WindowLayoutInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        for (DisplayFeature feature : info.getDisplayFeatures()) {
            if (feature instanceof FoldingFeature
                    && ((FoldingFeature) feature).getState() == FoldingFeature.State.FLAT) {
                if (!activity.isLargeScreen) {
                    activity.isLargeScreen = true;
                    activity.adjustLayoutForFoldable();
                }
                return;
            }
        }
    }
}
