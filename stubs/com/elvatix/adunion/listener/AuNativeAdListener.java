package com.elvatix.adunion.listener;

import android.view.View;

/**
 * Stand-in for the AdUnion SDK's listener of the same name (outside code).
 */
public interface AuNativeAdListener {
    void onNativeAdLoaded(View view);

    void onNativeAdError(String error);

    void onNativeAdClicked();

    void onNativeAdClosed();

    void onNativeAdExposure();
}
