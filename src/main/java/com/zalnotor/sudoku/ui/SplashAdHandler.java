/*
 * Receives the splash ad SDK's load and render callbacks for SplashActivity. A load or render
 * failure sends the activity to its main screen. A successful render instead stores the ad on the
 * activity, shows it in the activity's splash container and attaches the ad, download, card and
 * click-eye listeners. It also fills the shared SplashCardManager and SplashClickEyeManager
 * singletons with what they need later: soft references to the ad, its view and a card callback,
 * the view's screen position, and the size of the floating view. The decor view's width and height
 * are read during this callback, so they reflect the window's layout at the moment the render
 * finishes.
 */
package com.zalnotor.sudoku.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.ref.SoftReference;

import util.DensityUtils;
import ad.SplashCardManager;
import ad.SplashClickEyeManager;

// 穿山甲Splash广告回调
public final class SplashAdHandler implements TTAdNative.CSJSplashAdListener {

    @Override
    public final void onSplashLoadFail(CSJAdError csjAdError) {
        SplashActivity.trackSplashEvent(activity, csjAdError.getMsg());
        activity.goToMain();
    }


    @Override
    public final void onSplashRenderSuccess(CSJSplashAd splashAd) {
        // A null ad is ignored: no view is shown, no manager is filled, and this handler does not
        // move on to the main screen.
        if (splashAd == null) {
            return;
        }

        // Stored first because the listener setup and the card and click-eye steps below read the
        // ad back through activity.splashAd.
        activity.splashAd = splashAd;
        //将开屏广告展示在容器中
        splashAd.showSplashView(activity.splashContainer);
        // 开屏广告监听
        activity.splashAd.setSplashAdListener(adListener);
        //若有下载类广告，可设置下载状态监听器，展示下载进度
        if (splashAd.getInteractionType() == 4) {
            SplashActivity.DownloadStateListener downloadListener = new SplashActivity.DownloadStateListener();
            activity.splashAd.setDownloadListener(downloadListener);
        }

        // 开屏卡片，关闭时进入主界面
        final SplashCardManager cardManager = SplashCardManager.getInstance();
        final CSJSplashAd cardSplashAd = activity.splashAd;
        View splashView = cardSplashAd.getSplashView();
        // Closing the card starts MainActivity, clears the splash container if it still exists,
        // then finishes the splash activity.
        SplashCardManager.Callback cardCallback = new SplashCardManager.Callback() {

            @Override
            public void onClose() {
                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                if (activity.splashContainer != null) {
                    activity.splashContainer.removeAllViews();
                }
                activity.finish();
            }

            @Override
            public void onStart() {

            }
        };
        // Reset on every successful render, whether or not the ad has a splash view.
        cardManager.cardShowing = false;
        if (splashView != null) {
            // The manager's fields are replaced only when the ad has a view; otherwise it keeps
            // what it held before. The callback is held softly, and the card listener receives
            // callbackRef.get() at once, while cardCallback still keeps it strongly reachable.
            cardManager.splashAdRef = new SoftReference<>(cardSplashAd);
            cardManager.splashView = splashView;
            cardManager.callbackRef = new SoftReference<>(cardCallback);
            cardSplashAd.setSplashCardListener(cardManager.cardListener = new SplashCardManager.CardListener(
                activity, cardSplashAd, cardManager.callbackRef.get()));
        }


        // 记录开屏视图位置并计算点睛（悬浮）视图的尺寸
        final CSJSplashAd tempSplashAd = activity.splashAd;
        View fullSplashView = splashAd.getSplashView();
        if ((tempSplashAd != null) && (fullSplashView != null)) {
            //设置点睛视图点击监听
            tempSplashAd.setSplashClickEyeListener(new SplashActivity.SplashClickEyeHandler(activity, tempSplashAd, activity.splashContainer, fullSplashView));

            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            View decorView = activity.getWindow().getDecorView();
            clickEyeManager.splashAdRef = new SoftReference<>(tempSplashAd);
            // Fills originSplashPos in place with the view's x and y on screen.
            fullSplashView.getLocationOnScreen(clickEyeManager.originSplashPos);
            clickEyeManager.decorViewWidth = decorView.getWidth();
            clickEyeManager.decorViewHeight = decorView.getHeight();
            Context context = MyApplication.context;
            // The shorter side of the display in pixels, used only for the default floating view
            // size.
            int min = Math.min(context.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                context.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
            SoftReference<CSJSplashAd> adRef = clickEyeManager.splashAdRef;
            int eyeViewHeight;
            // An SDK-provided dp size wins when present. Index 0 is the width and index 1 the
            // height, each converted to pixels.
            if (adRef != null && adRef.get() != null && clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp() != null) {
                clickEyeManager.clickEyeViewWidth = DensityUtils.dpToPx(context, clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
                eyeViewHeight = DensityUtils.dpToPx(context, clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
            } else {
                // 默认宽度为屏幕短边的30%，高度按16:9计算
                eyeViewHeight = Math.round((clickEyeManager.clickEyeViewWidth = Math.round(min * 0.3F)) * 16 / 9.0F);
            }
            // With the default size on a 1080 by 2340 display, min is 1080, the width becomes
            // round(324.0) = 324, and the height becomes round(324 * 16 / 9.0) = 576.
            clickEyeManager.clickEyeViewHeight = eyeViewHeight;
        }
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
        // 渲染失败时跳转
        activity.goToMain();
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

    }

    public final SplashActivity activity;
    public final CSJSplashAd.SplashAdListener adListener;

    public SplashAdHandler(
        SplashActivity activity,
        SplashActivity.SplashAdListenerImpl listener
    ) {
        this.activity = activity;
        this.adListener = listener;
    }
}
