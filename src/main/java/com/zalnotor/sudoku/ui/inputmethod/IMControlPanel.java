package com.zalnotor.sudoku.ui.inputmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnotor.sudoku.widget.SudokuBoardView;

import game.Cell;
import game.PuzzleGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the input methods below the board. Only the active method's view is shown, and only it
 * hears about the board's selection and taps.
 */
public class IMControlPanel extends FrameLayout {
    public final Context context;
    public SudokuBoardView board;
    public PuzzleGame game;
    public final ArrayList<BaseInputMethod> inputMethods = new ArrayList<>();
    /**
     * -1 until a method is made active.
     */
    public int activeMethodIndex = -1;

    public final SudokuBoardView.OnCellTappedListener onCellTappedListener = new SudokuBoardView.OnCellTappedListener() {
        @Override
        public void onCellTapped(Cell cell) {
            if (activeMethodIndex != -1) {
                inputMethods.get(activeMethodIndex).onCellChanged(cell);
            }
        }
    };

    public final SudokuBoardView.OnCellSelectedListener onCellSelectedListener = new SudokuBoardView.OnCellSelectedListener() {
        @Override
        public void onCellSelected(Cell cell) {
            if (activeMethodIndex != -1) {
                inputMethods.get(activeMethodIndex).onSelectionChanged();
            }
        }
    };

    public IMControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getActiveMethodIndex() {
        return activeMethodIndex;
    }

    public List<BaseInputMethod> getInputMethods() {
        return inputMethods;
    }

    public void setActiveMethod(int index) {
        activeMethodIndex = index;
        for (int i = 0; i < inputMethods.size(); i++) {
            inputMethods.get(i).active = i == index;
        }
        refresh();
    }

    /**
     * Adds the views of new methods, shows the active one and lets it catch up with the current
     * selection.
     */
    public void refresh() {
        for (int i = 0; i < inputMethods.size(); i++) {
            View view = inputMethods.get(i).getView();
            if (view.getParent() == null) {
                addView(view);
            }
            view.setVisibility(i == activeMethodIndex ? View.VISIBLE : View.GONE);
        }
        if (activeMethodIndex != -1) {
            inputMethods.get(activeMethodIndex).onSelectionChanged();
        }
    }
}
