/*
 * Reads the app's display label from its ApplicationInfo through the PackageManager.
 */
package com.elvatix.library.b;

import android.content.Context;

public class a {
    /**
     * @return the app's label
     */
    public static String d(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
