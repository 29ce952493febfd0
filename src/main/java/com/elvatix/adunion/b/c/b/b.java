/*
 * Sits between a loader and the caller's listener and forwards each full-screen video callback
 * unchanged. a(listener) must be set before any callback arrives. a(AdPosition) records the
 * position being tried, so that a failure is logged together with that position before it is
 * forwarded.
 */
package com.elvatix.adunion.b.c.b;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

/**
 * Passes a loader's full-screen video callbacks on to the caller's listener.
 */
public class b implements OnAuFullScreenVideoAdListener {
    private OnAuFullScreenVideoAdListener a;
    private AdPosition b; // 当前尝试的广告位

    public void a(OnAuFullScreenVideoAdListener listener) {
        a = listener;
    }

    public void a(AdPosition adPosition) {
        b = adPosition;
    }

    @Override
    public void onVideoAdLoaded() {
        a.onVideoAdLoaded();
    }

    @Override
    public void onVideoAdShow() {
        a.onVideoAdShow();
    }

    @Override
    public void onVideoAdFailed(String msg) {
        // The position prints as platformName:platformPosId, or as "null" if a(AdPosition) was
        // never called.
        com.elvatix.library.b.b.a("全屏视频加载失败---" + b + ": " + msg);
        a.onVideoAdFailed(msg);
    }

    @Override
    public void onAdVideoBarClick() {
        a.onAdVideoBarClick();
    }

    @Override
    public void onVideoAdClosed() {
        a.onVideoAdClosed();
    }

    @Override
    public void onVideoAdComplete(boolean isSkip) {
        a.onVideoAdComplete(isSkip);
    }
}
