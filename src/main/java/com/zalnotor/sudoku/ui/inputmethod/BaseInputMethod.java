/*
 * Base for board input methods: it holds the game controller, board view and state flags, gives
 * no-op hooks for state, selection and cell changes, and builds its view lazily a single time.
 */
package com.zalnotor.sudoku.ui.inputmethod;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.View;
import android.widget.Button;

import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.widget.SudokuBoardView;

import game.Cell;
import game.PuzzleGame;

public abstract class BaseInputMethod {
    public PuzzleGame controller;
    public SudokuBoardView boardView;
    public String name;
    public View view;
    public boolean active = false;
    public boolean enabled = true;

    public void restoreState(IMControlPanelStatePersister.StateBundle stateBundle) {
    }

    public void saveState(IMControlPanelStatePersister.StateBundle stateBundle) {
    }

    /**
     * createView runs on the first call only, and later calls return the same view. The
     * switch-input-mode button is hidden and tinted only on that first build, so any layout
     * returned by createView must contain that button.
     */
    public final View getView() {
        if (view == null) {
            view = createView();

            // 隐藏输入模式切换按钮
            final Button switchInputModeBtn = view.findViewById(R.id.switch_input_mode);
            switchInputModeBtn.setVisibility(View.GONE);
            switchInputModeBtn.getBackground().setColorFilter(new LightingColorFilter(Color.parseColor("#00695c"), 0));

        }
        return view;
    }

    public void onSelectionChanged() {
    }

    public void onCellChanged(Cell cell) {
    }

    public abstract View createView();
}
