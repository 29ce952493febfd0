/*
 * Writes debug lines under one fixed tag. Callers log either a raw message or a formatted loaded
 * or failed line for a position.
 */
package com.elvatix.library.b;

import android.util.Log;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * The SDK's log.
 */
public class b {
    private static final String a = "AdUnion";

    public static void a(String msg) {
        Log.d(a, msg);
    }

    /**
     * An ad of adPosition loaded.
     */
    public static void a(String tag, AdPosition adPosition) {
        Log.d(a, tag + ": loaded " + adPosition);
    }

    /**
     * The index-th position of posId failed.
     */
    public static void a(String tag, String posId, int index, AdPosition adPosition, String msg) {
        // E.g. tag "T", posId "full_9", index 1 and position gdt:code_2 give "T: posId=full_9,
        // index=1, gdt:code_2 failed: msg".
        Log.d(a, tag + ": posId=" + posId + ", index=" + index + ", " + adPosition + " failed: " + msg);
    }
}
