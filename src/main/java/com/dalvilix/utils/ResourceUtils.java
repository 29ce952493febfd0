/*
 * Resolves resource names to ids at run time through getIdentifier. getIdentifier returns 0 when
 * nothing of that name and type exists, so callers must check for 0.
 */
package com.dalvilix.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package.
 */
public class ResourceUtils {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
