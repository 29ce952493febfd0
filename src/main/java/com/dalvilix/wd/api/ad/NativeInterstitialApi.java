/*
 * Native interstitial contract with no destroy of its own: in BaseWdSDKWrapper, InterstitialApi's
 * onInterstitialAdDestroy also releases this wrapper.
 */
package com.dalvilix.wd.api.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

public interface NativeInterstitialApi {

    /**
     * Returns an InterstitialWrapper too, so both interstitial kinds share one wrapper type.
     */
    InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String nativePopUnionAdId,
                                                     String openId, int slotIndex, int slot,
                                                     WBaseListener adListener);

    void showNativeInterstitialAd(Activity activity, String nativePopUnionAdId, String openId,
                                  int slotIndex, int slot, WBaseListener adListener);
}
