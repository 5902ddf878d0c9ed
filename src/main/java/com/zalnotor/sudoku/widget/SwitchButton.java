/*
 * Paints a pill-shaped switch itself. The constructor reads the two track colours once, onMeasure
 * asks for 52 by 30 dp, and onDraw repaints the track and thumb from isChecked on every pass.
 */
package com.zalnotor.sudoku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.zalnotor.sudoku.huawei.R;

/**
 * A two-state switch drawn as a rounded track with a round thumb; a tap flips it. The colours come
 * from sb_checked_color and sb_unchecked_color, the start state from android:checked.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int checkedColor;
    private final int uncheckedColor;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Green is the fallback when sb_checked_color is absent, as light grey is for the
        // unchecked colour.
        checkedColor = a.getColor(R.styleable.SwitchButton_sb_checked_color, Color.rgb(0x4C, 0xAF, 0x50));
        uncheckedColor = a.getColor(R.styleable.SwitchButton_sb_unchecked_color, Color.LTGRAY);
        a.recycle();
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 an unconstrained parent gets 104 by 60 px; an exact spec replaces this, and
        // an at-most spec caps it.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        // A radius of 0.4h leaves a 0.1h ring of track round the thumb; for example, h = 60 gives
        // radius 24.
        float radius = h / 2 - h / 10;
        paint.setColor(Color.WHITE);
        // The thumb's centre sits h/2 in from the chosen end, so the thumb fits inside the track's
        // semicircular cap.
        canvas.drawCircle(isChecked() ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
