/*
 * Checks the splash screen in both network states. When online, an ad fills the container, and
 * closing it by tapping it opens home. When offline, a placeholder stays visible for 600 ms and
 * then home opens. Each of the two launches is counted in a private preferences file, which is why
 * the count is 2 at the end. assertOpensHome requires that home was started and that the splash
 * itself is finishing.
 */
package com.zalnotor.sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashShowsAdOnlineAndWaitsOfflineThenOpensHome() {
        Context app = RuntimeEnvironment.getApplication();

        // Online: the stand-in ad fills the container; closing it (a tap is a skip) opens home.
        SplashActivity online = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the queued ad load finish before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, online.splashContainer.getChildCount());
        // Home must not open while the ad is still showing.
        assertNull(shadowOf(online).getNextStartedActivity());
        online.splashContainer.getChildAt(0).performClick();
        assertOpensHome(online);

        // Offline: the placeholder shows for 600 ms, then home opens.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals(View.VISIBLE, offline.splashHolder.getVisibility());
        // Moves the main looper clock forward by the placeholder delay so that the queued switch
        // to home runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertOpensHome(offline);

        assertEquals(2, app.getSharedPreferences("android_huawei_pref_file", Context.MODE_PRIVATE)
                .getInt("android_huawei_launch_times", 0));
    }

    private static void assertOpensHome(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
