/*
 * A number-pad input method for the sudoku board. createView inflates the pad and gives nine digit
 * buttons and a hidden clear button one shared click handler, each identified by its tag.
 * initialize links the pad to the game and board, and selection changes refresh the buttons. A tap
 * writes a value in edit mode or toggles a note bit in note mode through the controller, then, if
 * a listener is set, lets the play activity count mistakes and play a sound. The edit mode
 * persists through a StateBundle under the prefix plus "editMode".
 */
package com.zalnotor.sudoku.ui.inputmethod;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.widget.SudokuBoardView;

import game.Board;
import game.Cell;
import game.Notes;
import game.PuzzleGame;

import java.util.HashMap;
import java.util.Map;

/**
 * 数字输入法（数字键入）
 */
public final class NumpadInputMethod extends BaseInputMethod {
    /**
     * The cell that taps act on. It follows the board view's selection or onCellChanged, and while
     * it is null, taps leave the board unchanged.
     */
    public Cell cell;
    public Context context;

    /**
     * 将数字按钮的点击动作转换成不同的 Controller 命令。
     * <p/>
     * 如果是编辑模式，则应用一个 value；如果是标记模式，则在标记信息中更新单个 note。
     * 若设置了监听器且所选格子可编辑，则在事件末尾统计错误次数并播放音效。
     */

    public final View.OnClickListener numberClickListener = new View.OnClickListener() {

        public void onClick(View view) {
            // Tags are set in createView: 1–9 for the digit buttons and 0 for the clear button.
            final int num = (Integer) view.getTag();
            final Cell selectedCell = cell;

            if (cell != null) {
                switch (editMode) {
                    case 0: { // edit mode
                        // In edit mode, a tag of 0 writes 0, which refreshButtons treats as an
                        // empty cell. Any other tag outside 0–9 leaves the switch without
                        // refreshing the board.
                        if (num >= 0 && num <= 9) {
                            controller.applyValue(cell, num);
                        } else {
                            break;
                        }
                        if (refreshOnInput) {
                            boardView.onNumberEntered();
                        }
                        break;
                    }
                    case 1: { // note mode

                        // In note mode, 0 replaces all notes with Notes.EMPTY and 1–9 flip a
                        // single bit.
                        if (num == 0) {
                            controller.applyNotes(cell, Notes.EMPTY);
                        } else if (num > 0 && num <= 9) {
                            Notes notes = cell.notes;
                            if (num < 1 || num > 9) {
                                throw new IllegalArgumentException("Number must be between 1-9.");
                            }
                            // 切换该数字对应的标记位
                            Notes newNotes = new Notes((short) (1 << num - 1 ^ notes.bits));
                            // Digit n maps to bit n-1, and XOR flips it. For example, with bits 20
                            // (binary 10100, notes 3 and 5), tapping 3 gives 20 ^ 4 = 16, so only
                            // note 5 remains.
                            controller.applyNotes(cell, newNotes);
                        }

                        break;
                    }
                    default:
                        break;
                }
            }

            // 通知 Activity 数字输入动作完成：统计错误次数并播放音效
            if (listener != null) {
                // The listener must be a SudokuPlayActivity.NumberInputListener. Taps on a null or
                // non-editable cell skip the mistake and sound step.
                SudokuPlayActivity.NumberInputListener inputListener = (SudokuPlayActivity.NumberInputListener) listener;
                if (selectedCell != null && selectedCell.editable) {
                    SudokuPlayActivity activity = inputListener.owner;
                    int errorCount = activity.countWrongCells();
                    // A mistake is counted only when errors are nonzero and rose since the last
                    // input. With maxMistakes 3, the third counted mistake shows game over.
                    if (errorCount > activity.lastErrorCount && errorCount != 0
                        && ++activity.mistakeCount > SudokuPlayActivity.maxMistakes - 1) {
                        activity.failPuzzleDialog.show();
                    }
                    // Stored after the check, so a later tap counts a new mistake only when the
                    // wrong-cell count rises above this value. Clearing a wrong cell lowers the
                    // value, so entering that error again counts again.
                    activity.lastErrorCount = errorCount;
                    // Reached once wrong cells reach maxMistakes (3 wrong cells when it is 3); the
                    // fail dialog's continue option is then disabled.
                    if (errorCount > SudokuPlayActivity.maxMistakes - 1) {
                        activity.failPuzzleDialog.setContinueEnabled(false);
                    }
                    activity.updateMistakeText(activity.mistakeCount);
                    SoundPool pool = activity.soundPool;
                    if (pool != null && activity.soundEnabled) {
                        try {
                            // Plays the sound stored under key 1 at full volume, no loop and
                            // normal rate. Exceptions are only printed, so a sound failure does
                            // not abort the tap.
                            pool.play((Integer) activity.soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * 在选择改变后刷新按钮的文本。
     */
    public final Board.SelectionListener selectionListener = new Board.SelectionListener() {
        @Override
        public void onSelectionChanged() {
            // An inactive pad ignores board selection changes.
            if (active) {
                refreshButtons();
            }
        }
    };
    public HashMap<Integer, Button> numberButtons;
    public ImageButton editModeButton;
    /**
     * When true, each value entered in edit mode calls boardView.onNumberEntered.
     */
    public boolean refreshOnInput = true;
    /**
     * When true, digits placed nine or more times get a tinted button background.
     */
    public boolean highlightCompleted = true;
    /**
     * When true, each digit button shows its digit and its count on the board.
     */
    public boolean showCountText = false;
    /**
     * 0 is value entry and 1 is note entry.
     */
    public int editMode = 0;
    public NumpadListener listener;

    @Override
    public final void restoreState(IMControlPanelStatePersister.StateBundle state) {
        final String editModeKey = state.prefix + "editMode";

        // Defaults to value entry when nothing is stored. Buttons refresh only once the view
        // exists, because refreshButtons uses editModeButton and numberButtons, which createView
        // creates.
        editMode = state.preferences.getInt(editModeKey, 0);

        if (view != null) {
            refreshButtons();
        }
    }

    @Override
    public final void saveState(IMControlPanelStatePersister.StateBundle state) {
        if (!state.editable) {
            throw new IllegalStateException("StateBundle is not editable");
        }

        final String editModeKey = state.prefix + "editMode";

        // Only puts the value on the editor; this method neither applies nor commits it.
        state.editor.putInt(editModeKey, editMode);
    }

    public final void initialize(
        Context context, IMControlPanel controlPanel, PuzzleGame controller, SudokuBoardView boardView) {
        this.controller = controller;
        this.boardView = boardView;

        name = NumpadInputMethod.class.getSimpleName();

        // Registers with the board so its selection changes reach selectionListener.
        controller.board.addSelectionListener(selectionListener);

        // createView inflates through this context, so initialize must run before the view is
        // built.
        this.context = context;
    }

    /**
     * 根据编辑模式和盘面上各数字已填写的数量刷新按钮
     */
    public final void refreshButtons() {
        // An editMode other than 0 or 1 leaves the icon unchanged.
        switch (editMode) {
            case 0: {
                editModeButton.setImageResource(R.drawable.ic_edit_grey);
                break;
            }
            case 1: {
                editModeButton.setImageResource(R.drawable.ic_edit_white);
                break;
            }
        }
        // Stays null when both options are off; the two loops below are then skipped by their own
        // flags.
        Map<Integer, Integer> numCountMap = null;

        if (highlightCompleted || showCountText) {
            // 统计盘面上每个数字出现的次数
            final Board board = controller.board;
            numCountMap = new HashMap<Integer, Integer>();
            for (int num = 1; num <= 9; num++) {
                numCountMap.put(num, 0);
            }
            for (int row = 0; row < 9; row++) {
                for (int col = 0; col < 9; col++) {
                    // Cell values are expected in 0–9, and 0 is skipped as empty. A value outside
                    // that range would find no map entry, and unboxing its null count would throw.
                    final int value = board.getCell(row, col).value;
                    if (value != 0) {
                        numCountMap.put(value, numCountMap.get(value) + 1);
                    }
                }
            }
        }

        if (highlightCompleted) {
            // 已填满9个的数字键变暗
            for (Map.Entry<Integer, Integer> e : numCountMap.entrySet()) {
                // The tint applies at 9 or more; clearing the filter restores the default look
                // once a count drops below 9.
                final boolean highlight = e.getValue() >= 9;

                final Drawable bg = numberButtons.get(e.getKey()).getBackground();
                if (highlight) {
                    bg.setColorFilter(-14983648, PorterDuff.Mode.MULTIPLY);
                } else {
                    bg.setColorFilter(null);
                }
            }
        }

        if (showCountText) {
            // 在按钮上显示数字及其已填写的数量
            for (Map.Entry<Integer, Integer> e : numCountMap.entrySet()) {
                // The text looks like "5 (7)" for digit 5 placed seven times. Only keys 1–9 are in
                // the map, so the clear button's text is untouched.
                numberButtons.get(e.getKey()).setText(e.getKey() + " (" + e.getValue() + ")");
            }
        }
    }

    @Override
    public final View createView() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.im_numpad,
            null);

        // 填充数字按钮的映射
        numberButtons = new HashMap<Integer, Button>();
        numberButtons.put(1, view.findViewById(R.id.button_1));
        numberButtons.put(2, view.findViewById(R.id.button_2));
        numberButtons.put(3, view.findViewById(R.id.button_3));
        numberButtons.put(4, view.findViewById(R.id.button_4));
        numberButtons.put(5, view.findViewById(R.id.button_5));
        numberButtons.put(6, view.findViewById(R.id.button_6));
        numberButtons.put(7, view.findViewById(R.id.button_7));
        numberButtons.put(8, view.findViewById(R.id.button_8));
        numberButtons.put(9, view.findViewById(R.id.button_9));
        // The clear button shares the handler with tag 0 but is hidden on the next line, so its 0
        // path is reachable only if the button is shown again.
        numberButtons.put(0, view.findViewById(R.id.button_clear));

        view.findViewById(R.id.button_clear).setVisibility(View.GONE);

        // 为数字按钮注册 OnClickListener 监听器
        for (Integer n : numberButtons.keySet()) {
            final Button b = numberButtons.get(n);
            // 使用标签便于辨识每一个按钮
            b.setTag(n);
            b.setOnClickListener(numberClickListener);
        }

        // “数字/笔记”模式切换按钮
        editModeButton = view.findViewById(R.id.switch_num_note);

        // Hidden as well, yet still wired below.
        editModeButton.setVisibility(View.GONE);

        editModeButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Any mode other than 0 switches back to 0, so each tap alternates 0, 1, 0.
                switch (editMode) {
                    case 0: {
                        editMode = 1;
                        break;
                    }
                    default: {
                        editMode = 0;
                        break;
                    }
                }

                refreshButtons();
            }
        });

        return view;
    }

    @Override
    public final void onSelectionChanged() {
        refreshButtons();
        // refreshButtons never reads cell, so running it before the cell update does not change
        // the buttons.
        cell = boardView.getSelectedCell();
    }

    @Override
    public final void onCellChanged(Cell cell) {
        this.cell = cell;
    }

    /**
     * Applies to all ten mapped buttons, including the hidden clear button; call it only after
     * createView has filled numberButtons.
     */
    public final void setNumberTextColor(int color) {
        for (Integer n : numberButtons.keySet()) {
            numberButtons.get(n).setTextColor(color);
        }
    }

    // 数字按钮点击的监听器类型
    public interface NumpadListener {
    }

}
