/*
 * Static facade: every call goes to WdSDKWrapper's single instance, so game code never holds the
 * wrapper. initApplication is called from PldApplication.onCreate, and initActivity comes later
 * from an activity.
 */
package com.dalvilix.wd.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.mob4399.WdSDKWrapper;

/**
 * Static entry of the SDK, handed to the channel's WdSDKWrapper.
 */
public class WD {

    public static void initApplication(Application application, boolean isDebug) {
        WdSDKWrapper.getInstance().initApplication(application, isDebug);
    }

    /**
     * With supportsAd false, BaseWdSDKWrapper's handling reports 101 at once without ad setup.
     */
    public static void initActivity(Activity activity, boolean supportsAd, WInitListener listener) {
        WdSDKWrapper.getInstance().initActivity(activity, supportsAd, listener);
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        return WdSDKWrapper.getInstance().hasAllPermissions(context, permissions);
    }

    public static String[] getPermissionsArrays() {
        return WdSDKWrapper.getInstance().getPermissionsArrays();
    }
}
