// Stands in for the onboarding library com.chyrta.onboarder (not served by a registry): a row of
// dots, one per page, the current one in the active colour.
package com.chyrta.onboarder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CircleIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeColor = Color.DKGRAY;
    private int inactiveColor = Color.LTGRAY;
    private int count;
    private int current;

    public CircleIndicatorView(Context context) {
        super(context);
    }

    public void setActiveIndicatorColor(int colorResId) {
        activeColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setInactiveIndicatorColor(int colorResId) {
        inactiveColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setPageIndicators(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentPage(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 6f;
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? activeColor : inactiveColor);
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
