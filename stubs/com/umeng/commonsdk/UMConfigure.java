// Stand-in for Umeng's UMConfigure: it sends nothing and only records that init was called (a flag
// a test can read and reset).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean initCalled;

    public static void init(Context context, int deviceType, String pushSecret) {
        initCalled = true;
    }
}
