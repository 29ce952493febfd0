package com.elvatix.adunion.listener;

import android.view.View;

/**
 * Stand-in for the AdUnion SDK's listener of the same name (outside code).
 */
public interface OnAuBannerAdListener {
    void onBannerLoaded(View bannerView);

    void onBannerFailed(String msg);

    void onBannerClosed();

    void onBannerClicked();
}
