package com.jalmevia.master;

import android.app.Application;

/**
 * The app: makes the one data manager the screens and views share.
 */
public class SFApplication extends Application {
    private static SFDataManager sDataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sDataManager = new SFDataManager(this);
    }

    public static SFDataManager getDataManager() {
        return sDataManager;
    }
}
