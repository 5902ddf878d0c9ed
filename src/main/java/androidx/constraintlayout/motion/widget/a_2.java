package androidx.constraintlayout.motion.widget;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

/**
 * Compiler-made helper the app calls: acts on a window layout update. An unfolded (flat) fold
 * marks the play screen as a large screen and narrows its board.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final SudokuPlayActivity.WindowLayoutConsumer consumer;
    public final WindowLayoutInfo info;

    public a_2(int kind, SudokuPlayActivity.WindowLayoutConsumer consumer, WindowLayoutInfo info) {
        this.kind = kind;
        this.consumer = consumer;
        this.info = info;
    }

    @Override
    public void run() {
        SudokuPlayActivity activity = consumer.activity;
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
