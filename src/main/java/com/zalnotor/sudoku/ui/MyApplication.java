package com.zalnotor.sudoku.ui;

import android.app.Application;
import android.content.Context;

/** Keeps the application context for the ad helpers. */
public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
