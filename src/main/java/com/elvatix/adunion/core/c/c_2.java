/*
 * Writes an ad event's type and position to the SDK log; nothing else is done with the event.
 */
package com.elvatix.adunion.core.c;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * Reports ad events (to the log).
 */
public class c_2 {
    public static void a(AdPosition adPosition, String type) {
        com.elvatix.library.b.b.a("event type=" + type + ", position=" + adPosition);
    }
}
