package com.dalvilix.wd.api.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

public interface InterstitialApi {

    InterstitialWrapper getInterstitialWrapper(Activity activity, String popUnionAdId, String openId,
                                               int slot, int slotIndex, WBaseListener adListener);

    void showInterstitialAd(Activity activity, String popUnionAdId, String openId, int slot,
                            int slotIndex, WBaseListener adListener);

    void onInterstitialAdDestroy(Activity activity);
}
