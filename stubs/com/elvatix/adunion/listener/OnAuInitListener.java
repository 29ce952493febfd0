package com.elvatix.adunion.listener;

/**
 * Stand-in for the AdUnion SDK's listener of the same name (outside code).
 */
public interface OnAuInitListener {
    void onFailed(String msg);

    void onSucceed();
}
