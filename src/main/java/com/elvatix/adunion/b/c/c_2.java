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
 * held in k.
 */
public class c_2 extends d {
    private static final String i = "c";
    /**
     * Held weakly so this object does not keep the Activity alive; if it has been collected by
     * load time, the load fails with an error instead.
     */
    private WeakReference<Activity> j;
    protected a g; // ad对象
    protected int h;

    private AdPosition l; // 当前广告位数据
    private b k;

    public c_2(AdPositionMeta adPositionMeta) {
        super(adPositionMeta);
    }

    public void a(Activity activity, int adSlot,
                                            OnAuFullScreenVideoAdListener listener) {
        j = new WeakReference<>(activity);

        // A new b is made on every load, so only the latest listener gets callbacks. The show
        // method below also uses k, so load must run before show.
        k = new b();
        k.a(listener);
        this.h = adSlot;

        // 没有找到该广告位的配置
        if (a_4 == null) {
            k.onVideoAdFailed("Can not load ad,please check the posId is correct");
            return;
        }

        if (c()) {
            a(c);
        } else {
            k.onVideoAdFailed("Not found the target ad platform");
        }
    }

    /**
     * These early failures go straight to k and never call d(). Only a failure reported by the
     * platform ad object reaches the branch that calls d().
     */
    @Override
    protected void a(final AdPosition adPosition) {
        k.a(adPosition);
        // Kept so the show method uses the position of the latest load attempt.
        l = adPosition;
        g = b_2.a().a(adPosition);

        // 没有对应平台的广告对象
        if (g == null) {
            k.onVideoAdFailed(com.elvatix.adunion.a.a.b(adPosition.platformName));
            return;
        }
        // 如果传入的参数为空
        if (j == null || j.get() == null) {
            k.onVideoAdFailed("The parameter cannot be null");
            return;
        }

        com.elvatix.adunion.core.c.c_2.a(adPosition, "6");

        Activity activity = j.get();
        g.a(activity, adPosition,
                h, new OnAuFullScreenVideoAdListener() {
                    @Override
                    public void onVideoAdLoaded() {
                        // The outer listener hears of the load before g() runs and the load is
                        // logged.
                        k.onVideoAdLoaded();
                        g();
                        com.elvatix.library.b.b.a(i, adPosition);
                    }

                    @Override
                    public void onVideoAdShow() {
                        k.onVideoAdShow();
                    }

                    @Override
                    public void onVideoAdFailed(String msg) {
                        // f() runs on every platform failure, whether or not d() is called next.
                        f();
                        com.elvatix.library.b.b.a(i, d_3, c, adPosition, msg);
                        // 尝试加载下一个渠道
                        if (c >= e - 1) {
                            k.onVideoAdFailed(msg);
                            // Reset so the next load starts again from 0.
                            c = 0;
                            return;
                        }
                        d();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        k.onAdVideoBarClick();
                    }

                    @Override
                    public void onVideoAdClosed() {
                        f();
                        k.onVideoAdClosed();
                    }

                    @Override
                    public void onVideoAdComplete(boolean isCompleteVideo) {
                        k.onVideoAdComplete(isCompleteVideo);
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
            g.a(activity, l);
        } else {
            k.onVideoAdFailed("AD not ready now!");
        }
    }
}
