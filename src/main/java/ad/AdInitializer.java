package ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Starts the ad SDK once the user has agreed to the privacy policy. */
public final class AdInitializer {

    public static void init(Context context) {
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder().appId("YOUR_APP_ID").build());
        }
    }
}
