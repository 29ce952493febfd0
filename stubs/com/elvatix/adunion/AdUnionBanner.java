package com.elvatix.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.OnAuBannerAdListener;

/**
 * Stand-in for the AdUnion SDK's banner (outside code): loadAd gives a placeholder view at once.
 */
public class AdUnionBanner {
    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;
    private View bannerView;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        String error = AdUnionSDK.check(posId);
        if (error != null) {
            listener.onBannerFailed(error);
            return;
        }
        bannerView = Placeholder.view(activity, "Banner广告 " + posId, "关闭", listener::onBannerClicked,
                listener::onBannerClosed);
        listener.onBannerLoaded(bannerView);
    }

    public void onDestroy() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
