package com.zalnotor.sudoku.ui;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

/** Keeps the application context for the ad helpers; analytics is only pre-initialised before consent. */
public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", AnalyticsConfig.getChannel(this));
    }
}
