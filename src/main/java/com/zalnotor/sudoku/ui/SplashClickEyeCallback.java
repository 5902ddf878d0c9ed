/*
 * Bundles a click-eye handler with its splash ad as a SplashClickEyeManager callback; it declares
 * no methods of its own and only carries these two references.
 */
package com.zalnotor.sudoku.ui;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import ad.SplashClickEyeManager;

public final class SplashClickEyeCallback implements SplashClickEyeManager.Callback {
    public final SplashActivity.SplashClickEyeHandler clickEyeListener;
    public final CSJSplashAd ad;

    public SplashClickEyeCallback(
        SplashActivity.SplashClickEyeHandler listener,
        CSJSplashAd ad
    ) {
        clickEyeListener = listener;
        this.ad = ad;
    }
}
