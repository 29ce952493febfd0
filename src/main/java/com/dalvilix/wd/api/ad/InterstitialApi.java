/*
 * Interstitial contract: build a wrapper, show through it, and destroy it. BaseWdSDKWrapper
 * extends the destroy to the native interstitial too.
 */
package com.dalvilix.wd.api.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

public interface InterstitialApi {

    /**
     * The show method calls this only while no wrapper is held.
     */
    InterstitialWrapper getInterstitialWrapper(Activity activity, String popUnionAdId, String openId,
                                               int slotIndex, int slot, WBaseListener adListener);

    void showInterstitialAd(Activity activity, String popUnionAdId, String openId, int slotIndex,
                            int slot, WBaseListener adListener);

    void onInterstitialAdDestroy(Activity activity);
}
