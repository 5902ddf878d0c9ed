package ad;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/** Where the splash view was and how big its floating click-eye view is to be. */
public final class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    public SoftReference<CSJSplashAd> splashAdRef;
    public final int[] originSplashPos = new int[2];
    public int decorViewWidth;
    public int decorViewHeight;
    public int clickEyeViewWidth;
    public int clickEyeViewHeight;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public interface Callback {
    }
}
