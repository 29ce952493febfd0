package com.elvatix.adunion.listener;

/**
 * Stand-in for the AdUnion SDK's listener of the same name (outside code).
 */
public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onAdVideoBarClick();

    void onVideoAdFailed(String msg);

    void onVideoAdClosed();

    /**
     * @param isSkip true when the player skipped the video
     */
    void onVideoAdComplete(boolean isSkip);
}
