/*
 * Shows an AdUnion SDK full-screen video and passes its events on to the wrapper's listener.
 * initAd triggers the first loadAd, which replaces any existing video object with a new one built
 * for the current orientation. Closing a video triggers another loadAd, so a fresh one is
 * prepared. showAd checks the free switch, a per-day show limit kept in SharedPreferences, the
 * activity, the SDK object, the config-ready flag and readiness, in that order, and counts a show
 * only when it calls show().
 */
package com.dalvilix.wd.mob4399;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.elvatix.adunion.AdUnionFullScreenVideo;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ScreenUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.FullVideoWrapper;

/**
 * 全屏视频广告
 */
public class FullVideoAd extends FullVideoWrapper {

    /**
     * The orientation value passed to the SDK: 2 when the application reports landscape, otherwise
     * 1. It is recomputed on each loadAd, so a rotation takes effect on the next load.
     */
    private int orientation = 1;
    /**
     * Null before the first load and after destroyAd; showAd refuses to show while it is null.
     */
    private AdUnionFullScreenVideo fullVideo;

    public static class FullVideoBuilder {
        private Activity activity;
        private String adId;
        private String openId;
        private int positionIndex;
        private int slotIndex;

        public FullVideoBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public FullVideoBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public FullVideoBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public FullVideoBuilder setSlotIndex(int slotIndex) {
            this.slotIndex = slotIndex;
            return this;
        }

        public FullVideoBuilder setPositionIndex(int positionIndex) {
            this.positionIndex = positionIndex;
            return this;
        }

        public FullVideoAd build() {
            return new FullVideoAd(this);
        }
    }

    public FullVideoAd(FullVideoBuilder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.positionIndex, builder.slotIndex);
    }

    protected FullVideoAd(Activity activity, @NonNull String adId, String openId, int positionIndex, int slotIndex) {
        // Unlike the banner, nothing is built here; the first SDK object is created only when
        // initAd calls loadAd.
        init(activity, adId, openId, positionIndex, slotIndex);
    }

    @Override
    public void destroyAd() {
        if (fullVideo != null) {
            // Nulling the video makes showAd report a failure until loadAd builds a new one.
            fullVideo.release();
            fullVideo = null;
        }
    }

    @Override
    public void initAd() {
        // This guard keeps loadAd, which uses the activity, from running without one.
        if (mActivity.get() == null) {
            LogUtils.e("FullVideoManager", "activity对象为空，'全屏视频'初始化失败");
            return;
        }

        loadAd();
    }

    @Override
    public void loadAd() {
        if (ScreenUtils.isLandscape(mActivity.get().getApplication())) {
            orientation = 2;
        } else {
            orientation = 1;
        }

        // Every call releases fullVideo, then builds a new AdUnionFullScreenVideo in its place.
        destroyAd();
        fullVideo = new AdUnionFullScreenVideo(mActivity.get(), mAdId, orientation, new OnAuFullScreenVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                LogUtils.e("FullVideoManager", "onVideoAdLoaded");
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }
            }

            @Override
            public void onVideoAdShow() {
                LogUtils.e("FullVideoManager", "onVideoAdShow");
                if (mListener != null) {
                    mListener.onAdShow(mParam);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtils.e("FullVideoManager", "onAdVideoBarClick");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }

            @Override
            public void onVideoAdFailed(String error) {
                LogUtils.e("FullVideoManager", "onVideoAdFailed, msg:" + error);
                if (mListener != null) {
                    mListener.onAdFailed(mParam, error);
                }
            }

            @Override
            public void onVideoAdClosed() {
                LogUtils.e("FullVideoManager", "onVideoAdClosed");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
                // Reloading after a close prepares the next video, so a later showAd can find a
                // ready instance.
                loadAd();
            }

            @Override
            public void onVideoAdComplete(boolean isSkip) {
                LogUtils.e("FullVideoManager", "onVideoAdComplete, skip:" + isSkip);
                // A skipped video is reported as onAdClose rather than onAdComplete, so only a
                // full playback counts as complete.
                if (isSkip) {
                    if (mListener != null) {
                        mListener.onAdClose(mParam);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onAdComplete(mParam);
                    }
                }
            }
        });
    }

    @Override
    public boolean showAd() {
        // The daily counter works as in the banner but under a "_full_video_" key. Example: with
        // limit 3 and three shows stored today, the call fails with code 9999993; a limit of -1
        // removes the cap.
        String key = WdUtils.getCurrentDay() + "_full_video_" + mParam;
        int displayedTime = (int) SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int limit = mAdBean.getShowLimit();
        LogUtils.e("FullVideoManager", "showAd---openId:" + mOpenId + ", limit:" + limit);

        // The first check that matches decides the message, and every refusal here calls
        // onAdFailed before returning false.
        if (mAdBean.isFree()) {
            LogUtils.e("FullVideoManager", "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        } else if (displayedTime >= limit && limit != -1) {
            LogUtils.e("FullVideoManager", "展示次数已达上限，'全屏视频'展示失败---已展示次数:" + displayedTime);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'全屏视频'展示失败");
            }
            return false;
        } else if (mActivity.get() == null) {
            LogUtils.e("FullVideoManager", "activity对象为空，'全屏视频'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'全屏视频'展示失败");
            }
            return false;
        } else if (fullVideo == null) {
            LogUtils.e("FullVideoManager", "FullScreenVideo 对象为空，'全屏视频'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,FullScreenVideo 对象为空，'全屏视频'展示失败");
            }
            return false;
        } else if (!canShow) {
            LogUtils.e("FullVideoManager", "广告开关数据还未请求到，'全屏视频'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'全屏视频'展示失败");
            }
            return false;
        } else if (fullVideo.isReady()) {
            // The count goes up only when the video is ready and show() is called, so refused or
            // not-ready calls do not use up the daily limit.
            SharedPrefsUtils.put(mActivity.get(), "wd_share", key, displayedTime + 1);
            LogUtils.e("FullVideoManager", "showAd方法调用成功");
            fullVideo.show();
            return true;
        } else {
            LogUtils.e("FullVideoManager", "广告未准备好，'全屏视频'展示失败---已展示次数:" + displayedTime);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告未准备好，'全屏视频'展示失败");
            }
            // A video that is not ready triggers a fresh load, which releases the current object
            // first, so a later call can succeed.
            loadAd();
            return false;
        }
    }
}
