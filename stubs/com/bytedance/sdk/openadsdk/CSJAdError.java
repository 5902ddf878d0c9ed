// Stand-in for the ad SDK's CSJAdError (why a splash load or render failed); the stand-in never fails.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    public String getMsg() {
        return "";
    }
}
