package com.elvatix.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

/**
 * Stand-in for the AdUnion SDK's native ad (outside code): loads a placeholder view of the given
 * size at once; it is exposed once the caller has placed it, and its close button removes it.
 */
public class AdUnionNative {
    private View adView;

    public AdUnionNative(Activity activity, String posId, NativeAdSize size, final AuNativeAdListener listener) {
        String error = AdUnionSDK.check(posId);
        if (error != null) {
            listener.onNativeAdError(error);
            return;
        }
        adView = Placeholder.view(activity, "原生广告 " + posId, "关闭", listener::onNativeAdClicked, () -> {
            onAdDestroy();
            listener.onNativeAdClosed();
        });
        adView.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        listener.onNativeAdLoaded(adView);
        if (adView.getParent() != null) {
            listener.onNativeAdExposure();
        }
    }

    public void onAdDestroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
