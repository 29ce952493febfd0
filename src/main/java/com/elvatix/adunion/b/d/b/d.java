/*
 * Initialises the ByteDance TTAdSdk from the app id in the given platform data, building a fixed
 * configuration and passing it to TTAdSdk.init.
 */
package com.elvatix.adunion.b.d.b;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.library.b.i;

public class d implements com.elvatix.adunion.b.d.a.a {
    @Override
    public void a(Context context, PlatformData platformData) {
        // Returns without initialising when i.a reports true for the TTAdSdk class name, or when
        // platformData is null.
        if (i.a("com.bytedance.sdk.openadsdk.TTAdSdk") || platformData == null) {
            com.elvatix.library.b.b.a("初始化失败platformData == null");
            return;
        }
        com.elvatix.library.b.b.a("初始化TOUTIAO sdk ---appId = " + platformData.appId);

        // Only the app id and app name vary per call. Debug is always off here, whatever the
        // host's log setting.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(platformData.appId)
                .useTextureView(false)
                .appName(com.elvatix.library.b.a.d(context))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                // 允许直接下载的网络类型
                .directDownloadNetworkType(
                        4,
                        5,
                        3)
                .supportMultiProcess(true)
                .build();
        TTAdSdk.init(context, config);
    }
}
