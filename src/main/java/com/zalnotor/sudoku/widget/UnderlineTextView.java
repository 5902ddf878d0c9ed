/*
 * Adds a bottom line to an app-compat text view. The constructor fixes the line's colour and
 * thickness, setUnderLineColor changes the colour later, and onDraw paints the line after the text
 * so it lies on top.
 */
package com.zalnotor.sudoku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalnotor.sudoku.huawei.R;

/**
 * A text view with a line along its bottom edge, in the underLineColor attribute's colour.
 */
public class UnderlineTextView extends AppCompatTextView {
    public final Paint underLinePaint = new Paint();
    public final float underLineHeight;

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
        // Without underLineColor, the line takes the text colour that is current at construction.
        underLinePaint.setColor(a.getColor(R.styleable.UnderlineTextView_underLineColor, getCurrentTextColor()));
        // The fallback thickness is the display density in pixels, which is 1 dp.
        underLineHeight = a.getDimension(R.styleable.UnderlineTextView_underLineHeight,
                getResources().getDisplayMetrics().density);
        a.recycle();
    }

    public void setUnderLineColor(int color) {
        underLinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line spans the width inside the padding; a view 100 px tall with a 2 px line fills y
        // 98 to 100.
        canvas.drawRect(getPaddingLeft(), getHeight() - underLineHeight,
                getWidth() - getPaddingRight(), getHeight(), underLinePaint);
    }
}
