/*
 * Checks that tapping a bound theme row does three things: it saves that row's position as the
 * default theme, updates the adapter's selected position and calls the selection listener once
 * with that position. The adapter builds a real view holder and binds it, so the click goes
 * through the same listener the list would use.
 */
package com.zalnotor.sudoku.adater;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StylesAdapterTest {

    @Test
    public void aTapStoresThePositionAndCallsTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        StylesAdapter adapter = new StylesAdapter(context);
        final List<Object> picked = new ArrayList<>();
        // Records every value the adapter passes when a theme is chosen, so the test can check it
        // was called exactly once and with which position.
        adapter.onThemeSelectedListener = new Function1() {
            @Override
            public Object invoke(Object arg) {
                picked.add(arg);
                return null;
            }
        };
        // The holder's position comes only from the bind below, so the click must happen after
        // onBindViewHolder or it would report a different position.
        StylesAdapter.ThemeHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 2);

        holder.itemView.performClick();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("key_default_theme_position", 0));
        assertEquals(2, adapter.selectedPosition);
        assertEquals(Collections.singletonList(2), picked);
    }
}
