// Stand-in for the ad SDK's TTAdLoadType (load now or preload).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
