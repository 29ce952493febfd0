/*
 * A singleton factory that turns a position's platform name into a new full-screen video object.
 */
package com.elvatix.adunion.b.c;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.library.b.i;

/**
 * Gives each platform's full-screen video object.
 */
public class b_2 {
    private static final b_2 a = new b_2();

    public static b_2 a() {
        return a;
    }

    /**
     * @return a new full-screen video object of the position's platform, null where that platform's
     * SDK is absent
     */
    public com.elvatix.adunion.b.c.a.a a(AdPosition adPosition) {
        // Only "toutiao" is mapped, and only when the TT SDK class can be loaded; i.a is negated
        // because it returns true for a missing class.
        if ("toutiao".equals(adPosition.platformName) && !i.a("com.bytedance.sdk.openadsdk.TTAdSdk")) {
            return new com.elvatix.adunion.b.c.a.b();
        }
        return null;
    }
}
