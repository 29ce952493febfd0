/*
 * Callbacks that the wrappers raise, each carrying mParam, so one listener can serve several
 * placements.
 */
package com.dalvilix.wd.listener;

/**
 * Ad callbacks; param is the placement the game gave when it asked for the ad.
 */
public interface WBaseListener {

    void onAdReady(int param);

    void onAdShow(int param);

    void onAdFailed(int param, String msg);

    void onAdClose(int param);

    void onAdClick(int param);
}
