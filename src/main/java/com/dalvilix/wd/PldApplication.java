/*
 * Starts SDK setup when the process starts, before any activity, so initApplication runs before
 * initActivity.
 */
package com.dalvilix.wd;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.dalvilix.wd.platform.WD;

/**
 * Sets the SDK up for the app; its logs are on while the app is debuggable.
 */
public class PldApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Debuggable builds set this flag; release builds log nothing.
        WD.initApplication(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
