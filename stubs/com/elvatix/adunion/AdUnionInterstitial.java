package com.elvatix.adunion;

import android.app.Activity;
import android.app.Dialog;

import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

/**
 * Stand-in for the AdUnion SDK's interstitial (outside code): loads at once on construction and
 * shows a placeholder dialog, whose dismissal closes the ad.
 */
public class AdUnionInterstitial {
    private final Activity activity;
    private final String posId;
    private final OnAuInterstitialAdListener listener;
    private Dialog dialog;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        String error = AdUnionSDK.check(posId);
        if (error != null) {
            listener.onInterstitialLoadFailed(error);
        } else {
            listener.onInterstitialLoaded();
        }
    }

    public void show() {
        String error = AdUnionSDK.check(posId);
        if (error != null) {
            listener.onInterstitialLoadFailed(error);
            return;
        }
        dialog = Placeholder.dialog(activity, "插屏广告 " + posId, listener::onInterstitialClicked,
                listener::onInterstitialClosed);
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
