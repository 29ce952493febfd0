/*
 * Adapts the ad-union SDK's reward video object to the RewardVideoWrapper contract, passing each
 * SDK callback to the wrapper's listener. initAd only loads when the activity is present. loadAd
 * runs again after every close, and after any show attempt that finds the ad not ready, so a fresh
 * ad keeps loading. showAd checks these in order: the switch flag in mAdBean, a per-day show count
 * kept in the "wd_share" preferences, the activity, the SDK object and canShow. Each refusal is
 * reported through onAdFailed and returns false. A nested builder gathers the constructor
 * arguments.
 */
package com.dalvilix.wd.mob4399;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.elvatix.adunion.AdUnionRewardVideo;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

/**
 * 4399激励视频
 */
public class AdUnionRewardVideoAd extends RewardVideoWrapper {

    private static final String TAG = "RewardVideoManager";

    private AdUnionRewardVideo rewardVideoAd;

    /**
     * Protected, so outside code creates instances through the builder. The wrapper's init stores
     * the values that later methods read, such as mActivity, mAdId, mOpenId and mParam.
     */
    protected AdUnionRewardVideoAd(Activity activity, @NonNull String adId, String openId, int paramIndex, int sceneId) {
        init(activity, adId, openId, paramIndex, sceneId);
    }

    public AdUnionRewardVideoAd(AdUnionRewardVideoBuilder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.paramIndex, builder.sceneId);
    }

    @Override
    public void initAd() {
        // Returning here creates no SDK object, so a later showAd stops at its null check on
        // rewardVideoAd.
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'激励视频'初始化失败");
            return;
        }

        loadAd();
    }

    @Override
    public void loadAd() {
        // Each call releases rewardVideoAd and replaces it with a new SDK object. All callbacks
        // report mParam to the listener.
        destroyAd();
        rewardVideoAd = new AdUnionRewardVideo(mActivity.get(), mAdId, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdClicked() {
                LogUtils.e(TAG, "onVideoAdClicked");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }

            @Override
            public void onVideoAdClosed() {
                LogUtils.e(TAG, "onVideoAdClosed");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
                // Reloading right after close keeps an ad ready for the next showAd call. The old
                // object is released inside loadAd first.
                loadAd();
            }

            @Override
            public void onVideoAdComplete() {
                LogUtils.e(TAG, "onVideoAdComplete");
                if (mListener != null) {
                    mListener.onAdComplete(mParam);
                }
            }

            @Override
            public void onVideoAdFailed(String error) {
                LogUtils.e(TAG, "onVideoAdFailed, error:" + error);
                if (mListener != null) {
                    mListener.onAdFailed(mParam, error);
                }
            }

            @Override
            public void onVideoAdLoaded() {
                LogUtils.e(TAG, "VideoAd loaded");
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }
            }

            @Override
            public void onVideoAdShow() {
                LogUtils.e(TAG, "onVideoAdShow");
                if (mListener != null) {
                    mListener.onAdShow(mParam);
                }
            }
        });
    }


    /**
     * 调用展示广告
     */
    @Override
    public boolean showAd() {
        // The key joins the current day string with mParam, so each mParam has its own count. When
        // the day string changes, the key changes and the count starts again from 0.
        String key = WdUtils.getCurrentDay() + "_reward_video_" + mParam;
        // A missing key reads as 0.
        int showCount = (Integer) SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int showLimit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + showLimit);

        // When isFree is true, the show is refused before the limit is even checked.
        if (mAdBean.isFree()) {
            //广告开关未打开
            LogUtils.e(TAG, "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        }

        // A limit of -1 means no limit. With a limit of 3, a stored count of 3 is refused and a
        // count of 2 goes on to show.
        if (showCount >= showLimit && showLimit != -1) {
            //展示次数已达上限
            LogUtils.e(TAG, "展示次数已达上限，'激励视频'展示失败---已展示次数:" + showCount);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'激励视频'展示失败");
            }
            return false;
        }

        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'激励视频'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'激励视频'展示失败");
            }
            return false;
        }

        if (rewardVideoAd == null) {
            LogUtils.e(TAG, "RewardVideoAd 对象为空，'激励视频'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,RewardVideoAd 对象为空，'激励视频'展示失败");
            }
            return false;
        }

        // canShow comes from the wrapper; when it is false, the show is refused even if an ad is
        // loaded.
        if (canShow) {
            if (rewardVideoAd.isReady()) {
                // The count goes up only when the ad is ready, and it is saved before show(). So a
                // show that then fails inside the SDK still counts toward today's limit.
                SharedPrefsUtils.put(mActivity.get(), "wd_share", key, showCount + 1);
                LogUtils.e(TAG, "showAd方法调用成功");
                rewardVideoAd.show();
                return true;
            } else {
                LogUtils.e(TAG, "广告未准备好，'激励视频'展示失败---已展示次数:" + showCount);
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,广告未准备好，'激励视频'展示失败");
                }
                // A new load is started so a later showAd call can succeed. The current call still
                // returns false.
                loadAd();
                return false;
            }
        } else {
            LogUtils.e(TAG, "广告开关数据还未请求到，'激励视频'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'激励视频'展示失败");
            }
            return false;
        }
    }

    @Override
    public void destroyAd() {
        // Setting the field to null makes a repeated destroyAd call do nothing, and makes showAd
        // report a missing object until loadAd runs again.
        if (rewardVideoAd != null) {
            rewardVideoAd.release();
            rewardVideoAd = null;
        }
    }

    public static class AdUnionRewardVideoBuilder {
        private Activity activity;
        private String adId;
        private String openId;
        private int paramIndex;
        private int sceneId;

        public AdUnionRewardVideoBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AdUnionRewardVideoBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public AdUnionRewardVideoBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AdUnionRewardVideoBuilder setSceneId(int sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public AdUnionRewardVideoBuilder setParamIndex(int paramIndex) {
            this.paramIndex = paramIndex;
            return this;
        }

        /**
         * Each call builds a new instance from the current field values, so one builder can be
         * reused.
         */
        public AdUnionRewardVideoAd build() {
            return new AdUnionRewardVideoAd(this);
        }
    }
}
