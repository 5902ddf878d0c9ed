// Stand-in for the ad SDK's CSJSplashAd: a plain blank view that reports its show; a tap on it
// closes the ad as a skip (close type 1), else it closes when its 3 s countdown ends (close type 2).
// It offers no card, no click-eye and no download.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    private final View splashView;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context) {
        splashView = new View(context);
        splashView.setOnClickListener(v -> close(1));
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        splashView.postDelayed(() -> close(2), 3000);
    }

    private void close(int closeType) {
        if (listener != null && !closed) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 0;
    }

    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashCardListener(SplashCardListener listener) {
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public interface SplashCardListener {
    }
}
