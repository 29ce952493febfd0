/*
 * Wraps an SDK interstitial ad behind InterstitialWrapper and passes each SDK callback to
 * mListener, tagged with mParam. initAd just calls loadAd, which needs a live activity and
 * rebuilds interstitialAd. After every close the ad reloads, so a fresh request is under way once
 * an ad is dismissed. showAd applies gates in a fixed order (free flag, per-day show count in
 * SharedPreferences, activity, loaded ad object, canShow, rate check) and reports each rejection
 * through onAdFailed. Instances come from Builder or the protected constructor, and both end in
 * the base class's init.
 */
package com.dalvilix.wd.mob4399;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.elvatix.adunion.AdUnionInterstitial;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

public class AdUnionInterstitialWrapper extends InterstitialWrapper {

    private AdUnionInterstitial interstitialAd;

	/**
	 * Nulling the field after onDestroy lets loadAd and showAd treat the ad as absent, and a
	 * second call does nothing because it sees null.
	 */
	@Override
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
    }

    @Override
    public void initAd() {
        loadAd();
    }

    @Override
    public void loadAd() {
        // Returns before destroyAd, so any existing interstitialAd is kept when the activity is
        // gone.
        if (mActivity.get() == null) {
            LogUtils.e("InterstitialManager", "activity对象为空，'插屏广告'初始化失败");
            return;
        }
        // Each call releases the old interstitialAd and replaces it with a new instance.
        destroyAd();
        interstitialAd = new AdUnionInterstitial(mActivity.get(), mAdId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                // On load, the listener gets onAdReady. onAdShow follows when showAd shows the ad.
                LogUtils.e("InterstitialManager", "onInterstitialLoaded");
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }
            }

            @Override
            public void onInterstitialLoadFailed(String reason) {
                // The SDK's reason string goes to the listener unchanged, unlike the coded strings
                // built in showAd.
                LogUtils.e("InterstitialManager", "onInterstitialLoadFailed, error:" + reason);

                if (mListener != null) {
                    mListener.onAdFailed(mParam, reason);
                }
            }

            @Override
            public void onInterstitialClosed() {
                LogUtils.e("InterstitialManager", "onInterstitialClosed");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }

                // The reload replaces the very instance whose close callback is running, so the
                // next showAd can find a ready ad.
                loadAd();
            }

            @Override
            public void onInterstitialClicked() {
                LogUtils.e("InterstitialManager", "onInterstitialClicked");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }
        });
    }

    @Override
    public boolean showAd() {
        // The current day is part of the key, so each new day reads a fresh count that starts from
        // the default 0.
        String key = WdUtils.getCurrentDay() + "_interstitial_" + mParam;
        // This is the number of shows counted under this day and mParam, or 0 when nothing is
        // stored yet.
        int showCount = (Integer) SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int showLimit = mAdBean.getShowLimit();
        LogUtils.e("InterstitialManager", "showAd---openId:" + mOpenId + ", limit:" + showLimit);
        if (mAdBean.isFree()) {
            LogUtils.e("InterstitialManager", "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        }
        // A limit of -1 turns the cap off. With a limit of 3, counts 0 to 2 pass and a count of 3
        // fails.
        if (showCount >= showLimit && showLimit != -1) {
            LogUtils.e("InterstitialManager", "展示次数已达上限，'插屏广告'展示失败---已展示次数:" + showCount);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'插屏广告'展示失败");
            }
            return false;
        }
        if (mActivity.get() == null) {
            LogUtils.e("InterstitialManager", "activity对象为空，'插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'插屏广告'展示失败");
            }
            return false;
        }
        if (interstitialAd == null) {
            LogUtils.e("InterstitialManager", "InterstitialAd对象为空，'插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,InterstitialAd对象为空，'插屏广告'展示失败");
            }
            return false;
        }
        if (!canShow) {
            LogUtils.e("InterstitialManager", "广告开关数据还未请求到，'插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'插屏广告'展示失败");
            }
            return false;
        }
        float showRate = mAdBean.getShowRate();
        // The count is written only when the rate check passes, and before show(), so a rejected
        // roll does not use up the daily cap.
        if (WdUtils.rate(showRate)) {
            SharedPrefsUtils.put(mActivity.get(), "wd_share", key, showCount + 1);
            LogUtils.e("InterstitialManager", "showAd方法调用成功");
            interstitialAd.show();
            // onAdShow is reported as soon as show() returns, not from an SDK callback.
            if (mListener != null) {
                mListener.onAdShow(mParam);
            }
            return true;
        } else {
            LogUtils.e("InterstitialManager", "本次不展示'插屏广告'---展示概率:" + showRate);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999994,本次不展示'插屏广告'");
            }
        }

        return false;
    }

    private AdUnionInterstitialWrapper(Builder builder) {
        // Builder fields that were never set reach init as null or 0.
        this(builder.activity, builder.adId, builder.openId, builder.adSlot, builder.adSlotIndex);
    }

    protected AdUnionInterstitialWrapper(Activity activity, @NonNull String adId, String openId, int adSlot, int adSlotIndex) {
        init(activity, adId, openId, adSlot, adSlotIndex);
    }

    /**
     * Collects the five constructor arguments. Each setter returns the builder so calls can be
     * chained.
     */
    public static class Builder {

    	private Activity activity;
        private String openId;
        private String adId;
        private int adSlotIndex;
        private int adSlot;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setAdSlotIndex(int adSlotIndex) {
            this.adSlotIndex = adSlotIndex;
            return this;
        }

        public Builder setAdSlot(int adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public AdUnionInterstitialWrapper build() {
            return new AdUnionInterstitialWrapper(this);
        }
    }
}
