package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the TT (Pangle) ad SDK's TTFullScreenVideoAd (outside code): plays as a plain dialog. Its text is the ad bar
 * (click), "跳过" skips and "关闭" watches to the end; either way the dialog then closes.
 */
public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final AdSlot adSlot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The real SDK plays in its own full-screen activity; here a dialog over the given activity
     * plays instead, and onAdShow follows right after it opens.
     */
    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        TextView bar = new TextView(activity);
        bar.setText("全屏视频 " + adSlot.codeId + (adSlot.orientation == 2 ? " (横屏)" : " (竖屏)"));
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.rgb(46, 125, 50));
        bar.setPadding(24, 48, 24, 48);
        bar.setOnClickListener(v -> l.onAdVideoBarClick());
        new AlertDialog.Builder(activity)
                .setView(bar)
                .setPositiveButton("关闭", (d, w) -> l.onVideoComplete())
                .setNegativeButton("跳过", (d, w) -> l.onSkippedVideo())
                .setOnDismissListener(d -> l.onAdClose())
                .show();
        l.onAdShow();
    }
}
