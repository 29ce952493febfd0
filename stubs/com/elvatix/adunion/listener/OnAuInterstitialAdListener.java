package com.elvatix.adunion.listener;

/**
 * Stand-in for the AdUnion SDK's listener of the same name (outside code).
 */
public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String reason);

    void onInterstitialClosed();

    void onInterstitialClicked();
}
