// Stands in for the onboarding library com.chyrta.onboarder (not served by a registry), under the
// short member names the tutorial uses: a pager of pages, their dots, a close button (c()), a skip
// button j hidden until shown (e()), and a next button that becomes the finish button (d()) on the
// last page.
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
    public Integer[] a;
    public CircleIndicatorView b;
    public ViewPager c;
    public OnboarderAdapter d;
    /** The skip button. */
    public Button j;
    public Button closeButton;
    public Button nextButton;
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        closeButton = button("\u2715", v -> c());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        root.addView(closeButton, closeParams);
        c = new ViewPager(this);
        c.setId(PAGER_ID);
        root.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        j = button("\u00BB", v -> e());
        j.setVisibility(View.INVISIBLE);
        bar.addView(j);
        b = new CircleIndicatorView(this);
        bar.addView(b, new LinearLayout.LayoutParams(0, (int) (24 * getResources().getDisplayMetrics().density), 1));
        nextButton = button("\u203A", v -> {
            if (c.getCurrentItem() == d.getCount() - 1) {
                d();
            } else {
                c.setCurrentItem(c.getCurrentItem() + 1);
            }
        });
        bar.addView(nextButton);
        root.addView(bar);
        c.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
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
        showPage(c.getCurrentItem());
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
        b.setCurrentPage(position);
        if (a != null && position < a.length) {
            root.setBackgroundColor(a[position]);
        }
        nextButton.setText(d != null && position == d.getCount() - 1 ? "\u2713" : "\u203A");
    }

    /** The close button. */
    public abstract void c();

    /** The finish button on the last page. */
    public abstract void d();

    /** The skip button. */
    public abstract void e();
}
