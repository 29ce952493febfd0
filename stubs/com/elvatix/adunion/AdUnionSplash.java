package com.elvatix.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.OnAuSplashAdListener;

/**
 * Stand-in for the AdUnion SDK's splash ad (outside code): shows a placeholder in the container
 * at once and dismisses itself after three seconds, or when skipped.
 */
public class AdUnionSplash {
    private static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismiss = this::dismiss;
    private OnAuSplashAdListener listener;
    private View splashView;

    public void loadSplashAd(Activity activity, ViewGroup container, String posId, OnAuSplashAdListener listener) {
        String error = AdUnionSDK.check(posId);
        if (error != null) {
            listener.onSplashLoadFailed(error);
            return;
        }
        this.listener = listener;
        splashView = Placeholder.view(activity, "开屏广告 " + posId, "跳过", listener::onSplashClicked, dismiss);
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashExposure();
        handler.postDelayed(dismiss, SHOW_MILLIS);
    }

    private void dismiss() {
        OnAuSplashAdListener dismissed = listener;
        onDestroy();
        if (dismissed != null) {
            dismissed.onSplashDismissed();
        }
    }

    public void onDestroy() {
        handler.removeCallbacks(dismiss);
        listener = null;
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
