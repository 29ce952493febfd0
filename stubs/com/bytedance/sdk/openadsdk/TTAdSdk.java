package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TT (Pangle) ad SDK's entry (outside code, whose ad servers can't be had). Loads fail until init has had an app
 * id.
 */
public class TTAdSdk {
    private static volatile TTAdConfig sConfig;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        Log.d("TTAdSdk", "init appId=" + config.appId + ", appName=" + config.appName);
    }

    static boolean isInit() {
        return sConfig != null && sConfig.appId != null && !sConfig.appId.isEmpty();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
