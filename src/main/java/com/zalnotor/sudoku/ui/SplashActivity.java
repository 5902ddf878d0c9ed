/*
 * Decides how the app starts. With a network connection it shows the ad container and asks the ad
 * SDK for a full-screen splash ad sized to the real display; otherwise it shows a placeholder and
 * posts a message that opens MainActivity after 600 ms. goToMain is the shared exit: unless the
 * session-wide navigationBlocked flag is set, it starts MainActivity, empties the ad container and
 * finishes. onStop and onResume together make a return to this screen, after it was hidden, lead
 * to the main screen. The nested listeners react to ad show, close, small-window (click eye) and
 * download events through the AdSettings and AppSession singletons, and those that need the
 * activity hold it only through weak or soft references.
 */
package com.zalnotor.sudoku.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.zalnotor.sudoku.huawei.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Date;

import splash.AdSettings;
import splash.AppSession;
import splash.ClickEyeAnimatorListener;
import splash.LayoutUtils;

import util.NetworkUtils;

public class SplashActivity extends BaseActivity {
    public static final int MSG_NONE = 0;
    /**
     * The only message value the handler acts on; any other what value is ignored.
     */
    private static final int MSG_NAVIGATE_TO_MAIN = 1;
    public TTAdNative adNative;

    public FrameLayout splashContainer;
    public FrameLayout splashHolder;
    /**
     * Set in onStop and read in onResume. It is true once the activity has been hidden at least
     * once.
     */
    public boolean wasStopped;

    /**
     * Created on the main thread together with the activity, so goToMain runs on that thread when
     * the offline delay expires.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NAVIGATE_TO_MAIN) {
                goToMain();
            }
        }
    };
    public CSJSplashAd splashAd;

    public final void goToMain() {
        // While the shared session flag is set, navigation is skipped entirely and the activity
        // stays open.
        if (AppSession.getInstance().navigationBlocked) {
            return;
        }
        // The offline path's delayed exit is dropped, so it cannot open a second MainActivity.
        handler.removeMessages(MSG_NAVIGATE_TO_MAIN);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // The container is emptied before finish, so any ad view is detached from this window.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashContainer = findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splash_holder);
        View decorView = getWindow().getDecorView();
        // Lets the layout extend under the status bar; together with the transparent status bar
        // color this gives an edge-to-edge splash.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // A stored install date of 0, the default when the key is absent, marks the first launch.
        // The current time in milliseconds is written only then, so later launches keep the first
        // value.
        boolean isFirstLaunch = getSharedPreferences("android_huawei_pref_file", Context.MODE_PRIVATE).getLong("android_huawei_install_date", 0) == 0;
        if (isFirstLaunch) {
            SharedPreferences.Editor editor = getSharedPreferences("android_huawei_pref_file", Context.MODE_PRIVATE).edit();
            editor.putLong("android_huawei_install_date", new Date().getTime());
            editor.apply();
        }

        // The launch counter is read, incremented and written back on every onCreate, so it also
        // grows when the activity is recreated.
        int launchTimes = getSharedPreferences("android_huawei_pref_file", Context.MODE_PRIVATE).getInt("android_huawei_launch_times", 0);
        launchTimes++;
        SharedPreferences.Editor editor = getSharedPreferences("android_huawei_pref_file", Context.MODE_PRIVATE).edit();
        editor.putInt("android_huawei_launch_times", launchTimes);
        editor.apply();
        if (NetworkUtils.isNetworkAvailable(this)) {
            adNative = TTAdSdk.getAdManager().createAdNative(this);
            splashContainer.setVisibility(View.VISIBLE);
            splashHolder.setVisibility(View.GONE);
            // Reset before each load so that state left by an earlier splash is not read by the
            // close callbacks below.
            AdSettings.getInstance().clickEyeReady = false;

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // 传入代码位Id，调用loadSplashAd方法载入广告
            String codeId = "YOUR_SPLASH_CODE_ID";

            // Template ads take their size in dp and image ads in pixels, so the width is given
            // once in each unit.
            float expressViewAcceptedWidth = LayoutUtils.getScreenWidthDp(this);
            int imageAcceptedWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            float statusBarHeight = LayoutUtils.getStatusBarHeight(this);
            //广告高度
            float expressViewAcceptedHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels + statusBarHeight;
            int imageAcceptedHeight = (int) expressViewAcceptedHeight;
            float density = getResources().getDisplayMetrics().density;

            // Treats a zero or negative density as 1, so the division below stays meaningful.
            if (density <= 0) {
                density = 1;
            }

            // Converts the pixel height to dp, rounding to the nearest value by adding 0.5 before
            // truncating. For example, a 2340 px screen plus a 60 px status bar is 2400 px; at
            // density 3 that is 800.5, which becomes 800 dp.
            int expressHeight = (int) (imageAcceptedHeight / density + 0.5f);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告期望尺寸,单位dp
                    .setExpressViewAcceptedSize(expressViewAcceptedWidth, expressHeight)
                    .setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            // The listener and the handler both receive this activity, and the handler that takes
            // the load result also gets the listener.
            SplashAdListenerImpl adListener = new SplashAdListenerImpl(this);
            SplashAdHandler loadCsjAdHandler = new SplashAdHandler(this, adListener);
            adNative.loadSplashAd(adSlot, loadCsjAdHandler, 4000);
        } else {
            // Offline, the static holder replaces the ad container. The delayed message leads to
            // goToMain after 600 ms, unless goToMain has already run and removed it.
            splashContainer.setVisibility(View.GONE);
            splashHolder.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(MSG_NAVIGATE_TO_MAIN, 600);
        }
    }

    public static void trackSplashEvent(Context context, String action) {
        if (context != null) {
            TextUtils.isEmpty(action);
        }
    }

    /**
     * Turns ad lifecycle callbacks into tracking calls, and on close moves on to MainActivity.
     */
    public static final class SplashAdListenerImpl implements CSJSplashAd.SplashAdListener {
        public final WeakReference<Activity> activityRef;
        /**
         * The constructor sets this to false. When it is true, a close while the small window is
         * ready leaves navigation to that window; otherwise the cached small-window ad is cleared
         * first.
         */
        public final boolean skipCacheReset;

        public SplashAdListenerImpl(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.skipCacheReset = false;
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            trackSplashEvent(this.activityRef.get(), "开屏广告展示");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            trackSplashEvent(this.activityRef.get(), "开屏广告点击");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // closeType values 1, 2 and 3 are tracked with distinct labels. Any other value goes
            // straight to the navigation checks below.
            if (closeType == 1) {
                trackSplashEvent(activityRef.get(), "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                trackSplashEvent(activityRef.get(), "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                trackSplashEvent(activityRef.get(), "点击跳转");
            }
            // The weak reference is empty once the activity has been collected, and then there is
            // nothing to navigate from.
            if (null == this.activityRef.get()) {
                return;
            }
            if (AppSession.getInstance().navigationBlocked) {
                return;
            }
            boolean showAdByUserClick = AdSettings.getInstance().clickEyeReady;
            if (this.skipCacheReset) {
                if (showAdByUserClick) {
                    return;
                }
                AdSettings.getInstance().clickEyeAd = null;
            }

            // Navigation here does not go through goToMain, but the navigationBlocked check above
            // gives it the same gate.
            Intent intent = new Intent(this.activityRef.get(), MainActivity.class);
            this.activityRef.get().startActivity(intent);
            this.activityRef.get().finish();
        }
    }

    /**
     * Handles the ad's small floating window (click eye). When the SDK reports the window is
     * ready, it can animate clickEyeView from its full size into a corner of container. On close
     * it may finish the activity, and it clears the cached small-window ad in every case.
     */
    public static final class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {
        public final SoftReference<Activity> activityRef;
        public final CSJSplashAd splashAd;
        public final ViewGroup container;
        /**
         * Gates both the shrink animation and finishing the activity on close. The constructor
         * leaves it false.
         */
        public boolean finishOnClose;
        public final View clickEyeView;

        public SplashClickEyeHandler(SplashActivity activity, CSJSplashAd splashAd, FrameLayout container, View clickEyeView) {
            this.finishOnClose = false;
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.finishOnClose = false;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            // Set before the null checks, so the ready state is recorded even when no animation
            // runs.
            AdSettings.getInstance().clickEyeReady = true;
            if (null != this.activityRef.get() && null != ad) {
                ViewGroup container = this.container;
                if (null != container && this.finishOnClose) {
                    AdSettings settings = AdSettings.getInstance();
                    SplashClickEyeCallback callback = new SplashClickEyeCallback(this, ad);
                    View clickEyeView = this.clickEyeView;
                    if (clickEyeView != null) {
                        // The view's screen position before the move, passed to the animator
                        // listener together with the target point.
                        int[] location = new int[2];
                        clickEyeView.getLocationOnScreen(location);
                        Context context = container.getContext();
                        int viewWidth = clickEyeView.getWidth();
                        int viewHeight = clickEyeView.getHeight();
                        int containerWidth = container.getWidth();
                        int containerHeight = container.getHeight();
                        // Fall back to the stored screen size when the container is not laid out yet
                        int targetWidth = containerWidth == 0 ? settings.screenWidth : containerWidth;
                        int targetHeight = containerHeight == 0 ? settings.screenHeight : containerHeight;
                        int clickEyeWidth = settings.clickEyeWidth;
                        // The scale factors map the view's current size to the configured
                        // small-window size. For example, a 300 px window over a 1080 px wide view
                        // gives about 0.28.
                        float scaleX = (float) clickEyeWidth / viewWidth;
                        int clickEyeHeight = settings.clickEyeHeight;
                        float scaleY = (float) clickEyeHeight / viewHeight;
                        int position = settings.clickEyePosition;
                        int margin = settings.clickEyeMargin;
                        // position 0 places the window at the left margin, and any other value
                        // aligns it to the right. With a target width of 1080, a margin of 40 and
                        // a window width of 300, targetX is 740. targetY leaves
                        // clickEyeBottomMargin below the window.
                        float targetX = position == 0 ? (float) margin : targetWidth - margin - clickEyeWidth;
                        float targetY = targetHeight - settings.clickEyeBottomMargin - clickEyeHeight;
                        // The view is moved into container at its full size, so the scale and move
                        // are applied in container coordinates.
                        LayoutUtils.removeFromParent(clickEyeView);
                        container.addView(clickEyeView, new FrameLayout.LayoutParams(viewWidth, viewHeight));
                        FrameLayout clickEyeContainer = new FrameLayout(context);
                        // A top-left pivot makes the shrink keep the view's top-left corner fixed,
                        // so x and y alone decide where the small window ends up.
                        clickEyeView.setPivotX(0.0F);
                        clickEyeView.setPivotY(0.0F);
                        // An OvershootInterpolator with tension 0 produces no overshoot.
                        // ClickEyeAnimatorListener receives the settings, the callback, the start
                        // location, the target point and a new FrameLayout to complete the move.
                        clickEyeView.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY)
                                .setInterpolator(new OvershootInterpolator(0.0F))
                                .setDuration(settings.animationDuration)
                                .setListener(new ClickEyeAnimatorListener(settings, callback, clickEyeView, container,
                                        targetX, location, targetY, clickEyeContainer));
                    }
                }
            }
        }

        @Override
        public void onSplashClickEyeClick() {

        }

        @Override
        public void onSplashClickEyeClose() {
            AdSettings settings = AdSettings.getInstance();
            boolean showedByUserClick = settings.clickEyeReady;
            // The activity is finished only when finishOnClose is set, the small window was ready
            // and the activity is still reachable.
            if (this.finishOnClose && showedByUserClick && null != this.activityRef.get()) {
                this.activityRef.get().finish();
            }

            // Cleared on every close, whether or not the activity was finished.
            settings.clickEyeAd = null;
        }

    }

    /**
     * Records only whether a download has become active; every other callback does nothing.
     */
    public static final class DownloadStateListener implements TTAppDownloadListener {
        public boolean downloadStarted = false;

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!this.downloadStarted) {
                this.downloadStarted = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        }

        @Override
        public void onIdle() {
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so they cannot dismiss the splash; all other keys
        // get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Once the activity has been stopped, for example because another screen covered it,
        // returning to it goes straight to the main screen through goToMain.
        if (wasStopped) {
            goToMain();
        }

        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Set after super.onStop(), and read only by onResume.
        wasStopped = true;
    }
}
