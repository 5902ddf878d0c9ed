/*
 * A single shared holder whose public fields callers set and read directly, with no
 * synchronisation. The ad and callback are held softly, so their get() can return null once the
 * collector clears them.
 */
package ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/** Holds the splash ad, its view and the close callback for the ad's card. */
public final class SplashCardManager {
    private static final SplashCardManager INSTANCE = new SplashCardManager();
    public boolean cardShowing;
    public SoftReference<CSJSplashAd> splashAdRef;
    public View splashView;
    public SoftReference<Callback> callbackRef;
    public CardListener cardListener;

    public static SplashCardManager getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        void onStart();

        void onClose();
    }

    /**
     * Holds strong references, unlike the soft ones above, so the activity, ad and callback stay
     * reachable while this listener is.
     */
    public static final class CardListener implements CSJSplashAd.SplashCardListener {
        public final Activity activity;
        public final CSJSplashAd splashAd;
        public final Callback callback;

        public CardListener(Activity activity, CSJSplashAd splashAd, Callback callback) {
            this.activity = activity;
            this.splashAd = splashAd;
            this.callback = callback;
        }
    }
}
