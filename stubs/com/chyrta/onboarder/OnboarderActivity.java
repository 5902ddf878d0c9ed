// Stands in for the onboarding library com.chyrta.onboarder (not served by a registry): a pager of
// pages, their dots, a close button, a skip button hidden until shown, and a next button that
// becomes the finish button on the last page.
package com.chyrta.onboarder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

public abstract class OnboarderActivity extends AppCompatActivity {
    /** A fixed pager id, so the pages' fragments find their container again after recreation. */
    private static final int PAGER_ID = 0x00f00001;
    /** Background colour of each page. */
    public Integer[] backgroundColors;
    public CircleIndicatorView indicator;
    public ViewPager pager;
    public OnboarderAdapter adapter;
    public Button skipButton;
    public Button closeButton;
    public Button nextButton;
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        closeButton = button("\u2715", v -> onCloseButtonPressed());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        root.addView(closeButton, closeParams);
        pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = button("\u00BB", v -> onSkipButtonPressed());
        skipButton.setVisibility(View.INVISIBLE);
        bar.addView(skipButton);
        indicator = new CircleIndicatorView(this);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, (int) (24 * getResources().getDisplayMetrics().density), 1));
        nextButton = button("\u203A", v -> {
            if (pager.getCurrentItem() == adapter.getCount() - 1) {
                onFinishButtonPressed();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        bar.addView(nextButton);
        root.addView(bar);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showPage(pager.getCurrentItem());
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextSize(22);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }

    private void showPage(int position) {
        indicator.setCurrentPage(position);
        if (backgroundColors != null && position < backgroundColors.length) {
            root.setBackgroundColor(backgroundColors[position]);
        }
        nextButton.setText(adapter != null && position == adapter.getCount() - 1 ? "\u2713" : "\u203A");
    }

    public abstract void onCloseButtonPressed();

    /** The finish button on the last page. */
    public abstract void onFinishButtonPressed();

    public abstract void onSkipButtonPressed();
}
