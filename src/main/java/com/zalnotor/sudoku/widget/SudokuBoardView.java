/*
 * setGame takes the game's board and subscribes to its selection changes so they redraw the view.
 * A touch maps to one of 81 cells: moving the finger only moves the row and column hint, and
 * lifting it selects the cell through selectCell, which tells the selection listener before the
 * tap listener hears of it. onDraw paints each cell's background by a fixed priority, then its
 * digit or its notes, and the grid lines last. The highlight setters redraw at once, while the
 * colour setters only store their value until the next draw.
 */
package com.zalnotor.sudoku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalnotor.sudoku.huawei.R;

import game.Board;
import game.Cell;
import game.PuzzleGame;

/**
 * Draws the 9x9 board of a game and lets the player select a cell by touch. Its 13 colours come
 * from the theme attributes of R.styleable.SudokuBoardView and can be changed by the setters.
 */
public class SudokuBoardView extends View {
    public PuzzleGame game;
    /**
     * Null until setGame; drawing and touch handling check it.
     */
    public Board board;
    /**
     * Compared by reference with the board's cells in onDraw; only selectCell sets it and
     * setReadOnly clears it.
     */
    public Cell selectedCell;
    /**
     * The cell under the finger, kept after the touch unless autoHideTouchedCellHint is on. Its
     * row and column are tinted while highlightTouchedCell is on.
     */
    public Cell touchedCell;
    /**
     * When set, selectCell and touches do nothing.
     */
    public boolean readOnly = false;
    public boolean highlightWrongVals = true;
    public boolean highlightTouchedCell = true;
    public boolean highlightSimilarCell = true;
    public boolean autoHideTouchedCellHint = true;
    /**
     * One listener of each kind; its setter replaces the previous one.
     */
    public OnCellTappedListener onCellTappedListener;
    public OnCellSelectedListener onCellSelectedListener;

    public int lineColor, sectorLineColor, textColor, textColorReadOnly, textColorNote, invalidTextColor;
    public int backgroundColor, backgroundColorSecondary, backgroundColorReadOnly, backgroundColorTouched;
    public int backgroundColorSelected, backgroundColorHighlighted, backgroundColorInvalid;

    /**
     * Reused on every draw; colour, size and boldness are set before each use.
     */
    public final Paint fillPaint = new Paint();
    public final Paint linePaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SudokuBoardView(Context context) {
        // With no layout attributes the colours come from the theme or the fallbacks below.
        this(context, null);
    }

    public SudokuBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values missing from both the layout and the theme fall back to a plain black on white.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SudokuBoardView);
        lineColor = a.getColor(R.styleable.SudokuBoardView_lineColor, Color.LTGRAY);
        sectorLineColor = a.getColor(R.styleable.SudokuBoardView_sectorLineColor, Color.BLACK);
        textColor = a.getColor(R.styleable.SudokuBoardView_textColor, Color.BLUE);
        textColorReadOnly = a.getColor(R.styleable.SudokuBoardView_textColorReadOnly, Color.BLACK);
        textColorNote = a.getColor(R.styleable.SudokuBoardView_textColorNote, Color.GRAY);
        invalidTextColor = a.getColor(R.styleable.SudokuBoardView_textColorInvalid, Color.RED);
        backgroundColor = a.getColor(R.styleable.SudokuBoardView_backgroundColor, Color.WHITE);
        backgroundColorSecondary = a.getColor(R.styleable.SudokuBoardView_backgroundColorSecondary, Color.WHITE);
        backgroundColorReadOnly = a.getColor(R.styleable.SudokuBoardView_backgroundColorReadOnly, Color.WHITE);
        backgroundColorTouched = a.getColor(R.styleable.SudokuBoardView_backgroundColorTouched, 0xFFE3F2FD);
        backgroundColorSelected = a.getColor(R.styleable.SudokuBoardView_backgroundColorSelected, 0xFF90CAF9);
        backgroundColorHighlighted = a.getColor(R.styleable.SudokuBoardView_backgroundColorHighlighted, 0xFFBBDEFB);
        backgroundColorInvalid = a.getColor(R.styleable.SudokuBoardView_backgroundColorInvalid, 0xFFFFCDD2);
        // The typed array is recycled once all values are read.
        a.recycle();
        // Centred text makes the x passed to drawText the middle of the cell.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the game's board. Every change the board reports redraws the view.
     */
    public void setGame(PuzzleGame game) {
        this.game = game;
        // game must be non-null here.
        board = game.board;
        board.addSelectionListener(new Board.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                // postInvalidate, unlike invalidate, may be called off the UI thread.
                postInvalidate();
            }
        });
        invalidate();
    }

    /** A read-only board drops its selection, so the input methods have no cell to change. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Only turning read-only on clears the selection; turning it off leaves none until the
        // next tap.
        if (readOnly) {
            selectedCell = null;
            if (onCellSelectedListener != null) {
                // The listener receives null, so it has to accept a missing cell.
                onCellSelectedListener.onCellSelected(null);
            }
        }
        postInvalidate();
    }

    public Cell getSelectedCell() {
        return selectedCell;
    }

    public void selectCell(int row, int col) {
        // Calls from code are ignored too while read-only.
        if (readOnly) {
            return;
        }
        selectedCell = board.getCell(row, col);
        // A hint that stays after the touch follows the selection, also when code moves it.
        if (!autoHideTouchedCellHint) {
            touchedCell = selectedCell;
        }
        invalidate();
        // The listener is told even when the same cell is selected again.
        if (onCellSelectedListener != null) {
            onCellSelectedListener.onCellSelected(selectedCell);
        }
    }

    /**
     * Moves the selection one cell to the right, from the last column to the next row's first.
     */
    public void onNumberEntered() {
        if (autoHideTouchedCellHint) {
            // Entering a number ends the touch hint when it is set to hide itself.
            touchedCell = null;
        }
        if (selectedCell != null) {
            // Cells are numbered 0 to 80 row by row: row 2, column 8 gives 27, which is row 3,
            // column 0, and the last cell, 80, wraps to 0.
            int next = (selectedCell.row * 9 + selectedCell.column + 1) % 81;
            selectCell(next / 9, next % 9);
        }
    }

    public void setOnCellTappedListener(OnCellTappedListener listener) {
        onCellTappedListener = listener;
    }

    public void setOnCellSelectedListener(OnCellSelectedListener listener) {
        onCellSelectedListener = listener;
    }

    public void setAutoHideTouchedCellHint(boolean autoHide) {
        // Only stored; it takes effect on the next touch or selection.
        autoHideTouchedCellHint = autoHide;
    }

    public void setHighlightWrongVals(boolean highlight) {
        // postInvalidate shows the change at once, from any thread.
        highlightWrongVals = highlight;
        postInvalidate();
    }

    public void setHighlightTouchedCell(boolean highlight) {
        highlightTouchedCell = highlight;
        postInvalidate();
    }

    public void setHighlightSimilarCell(boolean highlight) {
        highlightSimilarCell = highlight;
        postInvalidate();
    }

    public void setLineColor(int color) {
        // This and the other colour setters only store the value; it shows on the next redraw.
        lineColor = color;
    }

    public void setSectorLineColor(int color) {
        sectorLineColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextColorReadOnly(int color) {
        textColorReadOnly = color;
    }

    public void setTextColorNote(int color) {
        textColorNote = color;
    }

    public void setInvalidTextColor(int color) {
        invalidTextColor = color;
    }

    /**
     * The board paints its own background, so this sets the colour of the cells, not the view's
     * background drawable.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setBackgroundColorSecondary(int color) {
        backgroundColorSecondary = color;
    }

    public void setBackgroundColorReadOnly(int color) {
        backgroundColorReadOnly = color;
    }

    public void setBackgroundColorTouched(int color) {
        backgroundColorTouched = color;
    }

    public void setBackgroundColorSelected(int color) {
        backgroundColorSelected = color;
    }

    public void setBackgroundColorHighlighted(int color) {
        backgroundColorHighlighted = color;
    }

    public void setBackgroundColorInvalid(int color) {
        backgroundColorInvalid = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The board is square: the smaller side wins, and an unbounded side takes the other one.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        // Height is checked first, so when both sides are unbounded the width is used; a width of
        // at most 1080 with an unbounded height gives a 1080 by 1080 board.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A solved board takes no input.
        if (readOnly || board == null) {
            // Returning false leaves the gesture to other views, so no later events of it arrive
            // here.
            return false;
        }
        // A touch at x 455 on a 900 wide view gives 455 * 9 / 900 = 4.55, so column 4.
        int col = (int) (event.getX() * 9 / getWidth());
        int row = (int) (event.getY() * 9 / getHeight());
        // A touch outside the grid yields no cell.
        Cell cell = row >= 0 && row < 9 && col >= 0 && col < 9 ? board.getCell(row, col) : null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move only move the hint; the selection changes on lift.
                touchedCell = cell;
                break;
            case MotionEvent.ACTION_UP:
                if (cell != null) {
                    // Selecting first means the selection listener runs before the tap listener,
                    // and both see the new cell.
                    selectCell(row, col);
                    if (onCellTappedListener != null) {
                        onCellTappedListener.onCellTapped(cell);
                    }
                }
                // The hint stays after the lift only when auto-hide is off and the finger left on
                // a cell.
                if (autoHideTouchedCellHint || cell == null) {
                    touchedCell = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedCell = null;
                break;
        }
        invalidate();
        // Consuming the down event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight();
        float cellWidth = width / 9, cellHeight = height / 9;
        fillPaint.setColor(backgroundColor);
        // With no board only this background is drawn.
        canvas.drawRect(0, 0, width, height, fillPaint);
        if (board == null) {
            return;
        }
        // Read once, so all 81 cells are compared with the same cell.
        Cell selected = selectedCell;
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                Cell cell = board.getCell(row, col);
                boolean wrong = highlightWrongVals && !cell.valid;
                // Later checks win: given, touched row or column, same value, wrong, selected.
                int color = (row / 3 + col / 3) % 2 == 1 ? backgroundColorSecondary : backgroundColor;
                if (!cell.editable) {
                    color = backgroundColorReadOnly;
                }
                if (highlightTouchedCell && touchedCell != null
                        && (touchedCell.row == row || touchedCell.column == col)) {
                    color = backgroundColorTouched;
                }
                // An empty selected cell highlights nothing; otherwise every empty cell would
                // match its value 0.
                if (highlightSimilarCell && selected != null && selected.value != 0 && cell.value == selected.value) {
                    color = backgroundColorHighlighted;
                }
                if (wrong) {
                    color = backgroundColorInvalid;
                }
                if (cell == selected) {
                    color = backgroundColorSelected;
                }
                float left = col * cellWidth, top = row * cellHeight;
                fillPaint.setColor(color);
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, fillPaint);

                if (cell.value != 0) {
                    // A hinted digit is drawn bold so it stands apart from the player's own.
                    textPaint.setColor(!cell.editable ? textColorReadOnly : wrong ? invalidTextColor : textColor);
                    textPaint.setFakeBoldText(cell.hinted);
                    textPaint.setTextSize(cellHeight * 0.7F);
                    // ascent is negative, so this baseline centres the glyph: with a cell height
                    // of 100, ascent -52 and descent 14 it lands 69 below the top.
                    canvas.drawText(String.valueOf(cell.value), left + cellWidth / 2,
                            top + (cellHeight - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
                } else {
                    // Note n sits in the n-th ninth of the cell, row by row.
                    textPaint.setColor(textColorNote);
                    textPaint.setFakeBoldText(false);
                    textPaint.setTextSize(cellHeight * 0.28F);
                    for (int n = 1; n <= 9; n++) {
                        // Bit n-1 of the notes holds note n, as the minus binds before the shift;
                        // bits 261 set notes 1, 3 and 9.
                        if ((cell.notes.bits & 1 << n - 1) != 0) {
                            // Note 5 gets column (5-1)%3 = 1 and row (5-1)/3 = 1, the centre
                            // ninth.
                            float x = left + ((n - 1) % 3 + 0.5F) * cellWidth / 3;
                            float y = top + ((n - 1) / 3 + 0.5F) * cellHeight / 3;
                            // Subtracting half of ascent plus descent centres the small digit on
                            // that point.
                            canvas.drawText(String.valueOf(n), x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                        }
                    }
                }
            }
        }
        float density = getResources().getDisplayMetrics().density;
        // Ten lines each way, edges included, drawn after the cells so they sit on top; every
        // third one is a box border.
        for (int i = 0; i <= 9; i++) {
            boolean sector = i % 3 == 0;
            linePaint.setColor(sector ? sectorLineColor : lineColor);
            // Widths scale with density: 2 dp for box borders, 1 dp otherwise.
            linePaint.setStrokeWidth(sector ? 2 * density : density);
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, height, linePaint);
            canvas.drawLine(0, i * cellHeight, width, i * cellHeight, linePaint);
        }
    }

    public interface OnCellTappedListener {
        /**
         * Called only when a finger lifts on a cell of an editable board.
         */
        void onCellTapped(Cell cell);
    }

    public interface OnCellSelectedListener {
        /**
         * Called on every selectCell, and with null when the board turns read-only.
         */
        void onCellSelected(Cell cell);
    }
}
