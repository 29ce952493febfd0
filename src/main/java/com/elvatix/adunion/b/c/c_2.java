package com.elvatix.adunion.b.c;

import android.app.Activity;

import com.elvatix.adunion.b.b.d;
import com.elvatix.adunion.b.c.a.a;
import com.elvatix.adunion.b.c.b.b;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

import java.lang.ref.WeakReference;

/**
 * Loads a full-screen video ad for one ad position and passes every callback on to the listener
 * held in callback.
 */
public class c_2 extends d {
    private static final String TAG = "c";
    /**
     * Held weakly so this object does not keep the Activity alive; if it has been collected by
     * load time, the load fails with an error instead.
     */
    private WeakReference<Activity> activityRef;
    protected a g; // ad对象
    protected int h;

    private AdPosition currentPosition; // 当前广告位数据
    private b callback;

    public c_2(AdPositionMeta adPositionMeta) {
        super(adPositionMeta);
    }

    public void a(Activity activity, int orientation,
                                            OnAuFullScreenVideoAdListener listener) {
        activityRef = new WeakReference<>(activity);

        // A new b is made on every load, so only the latest listener gets callbacks. The show
        // method below also uses callback, so load must run before show.
        callback = new b();
        callback.a(listener);
        this.h = orientation;

        // 没有找到该广告位的配置
        if (a_4 == null) {
            callback.onVideoAdFailed("Can not load ad,please check the posId is correct");
            return;
        }

        if (c()) {
            a(c);
        } else {
            callback.onVideoAdFailed("Not found the target ad platform");
        }
    }

    /**
     * These early failures go straight to callback and never call d(). Only a failure reported by
     * the platform ad object reaches the branch that calls d().
     */
    @Override
    protected void a(final AdPosition adPosition) {
        callback.a(adPosition);
        // Kept so the show method uses the position of the latest load attempt.
        currentPosition = adPosition;
        g = b_2.a().a(adPosition);

        // 没有对应平台的广告对象
        if (g == null) {
            callback.onVideoAdFailed(com.elvatix.adunion.a.a.b(adPosition.platformName));
            return;
        }
        // 如果传入的参数为空
        if (activityRef == null || activityRef.get() == null) {
            callback.onVideoAdFailed("The parameter cannot be null");
            return;
        }

        com.elvatix.adunion.core.c.c_2.a(adPosition, "6");

        Activity activity = activityRef.get();
        g.a(activity, adPosition,
                h, new OnAuFullScreenVideoAdListener() {
                    @Override
                    public void onVideoAdLoaded() {
                        // The outer listener hears of the load before g() runs and the load is
                        // logged.
                        callback.onVideoAdLoaded();
                        g();
                        com.elvatix.library.b.b.a(TAG, adPosition);
                    }

                    @Override
                    public void onVideoAdShow() {
                        callback.onVideoAdShow();
                    }

                    @Override
                    public void onVideoAdFailed(String msg) {
                        // f() runs on every platform failure, whether or not d() is called next.
                        f();
                        com.elvatix.library.b.b.a(TAG, d_3, c, adPosition, msg);
                        // 尝试加载下一个渠道
                        if (c >= e - 1) {
                            callback.onVideoAdFailed(msg);
                            // Reset so the next load starts again from 0.
                            c = 0;
                            return;
                        }
                        d();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        callback.onAdVideoBarClick();
                    }

                    @Override
                    public void onVideoAdClosed() {
                        f();
                        callback.onVideoAdClosed();
                    }

                    @Override
                    public void onVideoAdComplete(boolean isCompleteVideo) {
                        callback.onVideoAdComplete(isCompleteVideo);
                    }
                });
    }


    /**
     * 展示广告
     *
     * @param activity 要展示广告的activity
     */
    public void a(Activity activity) {
        // g is set by any load attempt that found a platform object, so this does not prove the ad
        // finished loading.
        if (g != null) {
            g.a(activity, currentPosition);
        } else {
            callback.onVideoAdFailed("AD not ready now!");
        }
    }
}
