package com.elvatix.adunion.listener;

/**
 * Stand-in for the AdUnion SDK's listener of the same name (outside code).
 */
public interface OnAuRewardVideoAdListener {
    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdComplete();

    void onVideoAdFailed(String error);

    void onVideoAdLoaded();

    void onVideoAdShow();
}
