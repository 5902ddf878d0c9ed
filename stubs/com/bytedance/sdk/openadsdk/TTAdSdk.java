// Stand-in for the ad SDK's entry point TTAdSdk: no network, no real ads; init is only recorded
// (initCalled, a flag a test can read and reset).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static boolean initCalled;

    public static void init(Context context, TTAdConfig config) {
        initCalled = true;
    }

    public static boolean isInitSuccess() {
        return initCalled;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
