/*
 * Loads a full-screen video through the TT SDK's AdNative, using the position's code id and the
 * requested orientation. It then maps the ad's interaction callbacks onto the caller's
 * OnAuFullScreenVideoAdListener. The listener passed to load is also kept in d, because the show
 * method gets no listener of its own and must still report a not-ready failure. The loaded ad
 * waits in c until a show takes it, so a successful load is needed before every show.
 */
package com.elvatix.adunion.b.c.a;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

/**
 * Toutiao's full-screen video, on the TT SDK.
 */
public class b implements a {
    private TTFullScreenVideoAd c; // 已加载的广告
    private OnAuFullScreenVideoAdListener d;

    @Override
    public void a(Activity activity, AdPosition adPosition, int orientation,
                  final OnAuFullScreenVideoAdListener listener) {
        // Each load replaces the earlier listener, so a later show reports to whoever loaded last.
        d = listener;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosition.platformPosId)
                .setOrientation(orientation)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The SDK's code and message are joined with a comma, e.g. code 5 and
                        // message "x" become "5,x".
                        listener.onVideoAdFailed(code + "," + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The ad is kept before the interaction listener is set and before loaded
                        // is reported, so a show called from onVideoAdLoaded finds it in c.
                        c = ad;
                        ad.setFullScreenVideoAdInteractionListener(
                                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                        listener.onVideoAdShow();
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        listener.onAdVideoBarClick();
                                    }

                                    @Override
                                    public void onAdClose() {
                                        listener.onVideoAdClosed();
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                        // A full play is reported with isSkip false.
                                        listener.onVideoAdComplete(false);
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        // A skip is passed on as complete(true): the listener reads it as isSkip.
                                        listener.onVideoAdComplete(true);
                                    }
                                });
                        // Loaded is reported only after the interaction listener is attached, so
                        // every later show callback reaches the listener.
                        listener.onVideoAdLoaded();
                    }
                });
    }

    /**
     * Shows what the last load gave; each load shows once.
     */
    @Override
    public void a(Activity activity, AdPosition adPosition) {
        if (c == null) {
            d.onVideoAdFailed("AD not ready now!");
            return;
        }
        // c is cleared before showFullScreenVideoAd runs, so any later show finds c null and fails
        // until the next load succeeds.
        TTFullScreenVideoAd ad = c;
        c = null;
        ad.showFullScreenVideoAd(activity);
    }
}
