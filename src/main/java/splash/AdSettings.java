package splash;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/** Click-eye state and the size and place of its floating view, in pixels. */
public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();
    public boolean clickEyeReady;
    public CSJSplashAd clickEyeAd;
    public int screenWidth;
    public int screenHeight;
    public int clickEyeWidth;
    public int clickEyeHeight;
    public int clickEyePosition;
    public int clickEyeMargin;
    public int clickEyeBottomMargin;
    public long animationDuration;

    public static AdSettings getInstance() {
        return INSTANCE;
    }
}
