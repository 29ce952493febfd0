package com.elvatix.adunion;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.adunion.listener.OnAuInitListener;

import java.util.Collections;

/**
 * Stand-in for the AdUnion SDK's entry (outside code, whose servers and platforms can't be had).
 * Its one platform is Toutiao, set up through com.elvatix.adunion.b.d.b.d with the given appId;
 * every posId is served by one Toutiao position whose code id is the posId.
 */
public class AdUnionSDK {
    private static String sAppId;

    public static void init(Context context, AdUnionParams params, OnAuInitListener listener) {
        if (TextUtils.isEmpty(params.appId)) {
            listener.onFailed("appId is empty");
            return;
        }
        new com.elvatix.adunion.b.d.b.d().a(context, new PlatformData("toutiao", params.appId));
        sAppId = params.appId;
        if (params.debug) {
            Log.d("AdUnionSDK", "init appId=" + params.appId);
        }
        listener.onSucceed();
    }

    /**
     * @return why an ad of posId can't load, or null when it can
     */
    static String check(String posId) {
        if (sAppId == null) {
            return "AdUnionSDK is not initialized";
        }
        return TextUtils.isEmpty(posId) ? "posId is empty" : null;
    }

    /**
     * @return the config of posId, null when it has none
     */
    static AdPositionMeta meta(String posId) {
        if (check(posId) != null) {
            return null;
        }
        return new AdPositionMeta(posId, Collections.singletonList(new AdPosition("toutiao", posId)));
    }
}
