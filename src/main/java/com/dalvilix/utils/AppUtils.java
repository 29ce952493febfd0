/*
 * Two small helpers over the package manager and the settings screen: one reads application
 * meta-data from the manifest as text, and the other opens this app's system details page.
 */
package com.dalvilix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class AppUtils {

    /**
     * @return the manifest's meta-data value as text (a number comes back as its digits), or null
     * when absent
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. Any value type is accepted, so a
            // boolean true comes back as "true".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppUtils", "getApplicationMetaData---" + key, e);
            return null;
        }
    }

    /**
     * Opens the system's details page of this app, where the player can grant permissions.
     */
    public static void gotoSetting(Activity activity) {
        // The data URI has the form package:<name>, which tells the settings screen which app to
        // show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
