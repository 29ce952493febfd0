/*
 * Drops error logs unless one static switch is on.
 */
package com.dalvilix.utils;

import android.util.Log;

/**
 * SDK log output, written to android.util.Log only while isLog is on.
 */
public class LogUtils {

    /**
     * Process-wide. initApplication sets it from isDebug, so errors logged before that call are
     * dropped.
     */
    public static boolean isLog = false;

    public static void e(String tag, String msg) {
        if (isLog) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isLog) {
            Log.e(tag, msg, t);
        }
    }
}
