package com.elvatix.adunion;

import android.app.Activity;
import android.app.Dialog;

import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

/**
 * Stand-in for the AdUnion SDK's reward video (outside code): loads at once on construction and
 * plays as a placeholder dialog; dismissing it completes the video and closes it. Each load shows
 * once.
 */
public class AdUnionRewardVideo {
    private final Activity activity;
    private final String posId;
    private final OnAuRewardVideoAdListener listener;
    private boolean ready;
    private Dialog dialog;

    public AdUnionRewardVideo(Activity activity, String posId, OnAuRewardVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        String error = AdUnionSDK.check(posId);
        if (error != null) {
            listener.onVideoAdFailed(error);
            return;
        }
        ready = true;
        listener.onVideoAdLoaded();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onVideoAdFailed("AD not ready now!");
            return;
        }
        ready = false;
        dialog = Placeholder.dialog(activity, "激励视频 " + posId, listener::onVideoAdClicked, () -> {
            listener.onVideoAdComplete();
            listener.onVideoAdClosed();
        });
        listener.onVideoAdShow();
    }

    public void release() {
        ready = false;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
