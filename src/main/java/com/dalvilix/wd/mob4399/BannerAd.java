/*
 * Shows an AdUnion SDK banner inside a FrameLayout that the constructor attaches to the activity's
 * decor view, placed by the position config for this ad's param. initAd creates the AdUnionBanner
 * and its listener, and loadAd does nothing until that has happened. When a banner loads, the
 * listener moves its view into the container and reports ready and show to mListener. A failed
 * load is retried a limited number of times. showAd checks a per-day show count kept in
 * SharedPreferences, the free switch, the activity, the config-ready flag and a show rate before
 * it calls loadAd.
 */
package com.dalvilix.wd.mob4399;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatix.adunion.AdUnionBanner;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;

/**
 * Banner 广告
 */
public class BannerAd extends BannerWrapper {

    /**
     * Counts consecutive load failures that were retried. onBannerLoaded resets it to 0, so the
     * cap of 3 applies to each run of failures, not to the ad's whole lifetime.
     */
    private int retryCount = 0;
    /**
     * Added to the decor view once, in the constructor. Loaded banner views go into it and are
     * cleared on close or destroy, but this class never removes the container itself.
     */
    private FrameLayout bannerContainer;
    /**
     * Null until initAd runs and again after destroyAd; while it is null, loadAd does nothing.
     */
    private AdUnionBanner unionBanner;

    public static class BannerBuilder {
        private Activity activity;
        private String adId;
        private String openId;
        private int positionIndex;
        private int slotIndex;

        public BannerBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public BannerBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public BannerBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public BannerBuilder setSlotIndex(int slotIndex) {
            this.slotIndex = slotIndex;
            return this;
        }

        public BannerBuilder setPositionIndex(int positionIndex) {
            this.positionIndex = positionIndex;
            return this;
        }

        public BannerAd build() {
            return new BannerAd(this);
        }
    }

    public BannerAd(BannerBuilder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.positionIndex, builder.slotIndex);
    }

    protected BannerAd(Activity activity, @NonNull String adId, String openId, int positionIndex, int slotIndex) {
        init(activity, adId, openId, positionIndex, slotIndex);
        // setupPosition runs after init and before the layout params are built, because it sets
        // mPositionBean, which supplies the gravity and the four margins.
        setupPosition();

        bannerContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = mPositionBean.getGravity();
        layoutParams.topMargin = mPositionBean.getTopMargin();
        layoutParams.bottomMargin = mPositionBean.getBottomMargin();
        layoutParams.leftMargin = mPositionBean.getLeftMargin();
        layoutParams.rightMargin = mPositionBean.getRightMargin();
        bannerContainer.setLayoutParams(layoutParams);

        // Adding to the decor view lays the banner over the window content, so the activity's own
        // layout needs no slot for it.
        ViewGroup currentDecorView = (ViewGroup) activity.getWindow().getDecorView();
        currentDecorView.addView(bannerContainer);
    }

    @Override
    public void closeBanner() {
        // Only the shown view is dropped and unionBanner is kept, so a later loadAd can fill the
        // container again.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
    }

    @Override
    public void destroyAd() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        if (unionBanner != null) {
            // Nulling the banner turns later loadAd calls into no-ops until initAd runs again.
            unionBanner.onDestroy();
            unionBanner = null;
        }
    }

    @Override
    public void initAd() {
        // With no activity, no banner is created, so unionBanner stays null and both loadAd and
        // the load inside showAd do nothing.
        if (mActivity.get() == null) {
            LogUtils.e("BannerManager", "activity对象为空，'Banner广告'初始化失败");
            return;
        }

        unionBanner = new AdUnionBanner(mActivity.get(), mAdId, new OnAuBannerAdListener() {

            @Override
            public void onBannerLoaded(View bannerView) {
                LogUtils.e("BannerManager", "onBannerLoaded");
                isAdReady = true;
                retryCount = 0;
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }

                // A View can have only one parent, so a view still attached elsewhere is detached
                // first; otherwise addView would throw IllegalStateException.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                bannerContainer.addView(bannerView);

                if (mListener != null) {
                    mListener.onAdShow(mParam);
                }
            }

            @Override
            public void onBannerFailed(String code) {
                LogUtils.e("BannerManager", "onBannerFailed, error:" + code);
                isAdReady = false;
                // retry loading up to 3 times
                if (retryCount < 3) {
                    // Trace: failures seen with retryCount 0, 1 and 2 each increment it and
                    // reload; the fourth consecutive failure sees 3 and stops retrying.
                    retryCount++;
                    loadAd();
                }
                // onAdFailed is reported for every failure, including ones that are followed by a
                // retry.
                if (mListener != null) {
                    mListener.onAdFailed(mParam, code);
                }
            }

            @Override
            public void onBannerClosed() {
                LogUtils.e("BannerManager", "onBannerClosed");
                bannerContainer.removeAllViews();
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
            }

            @Override
            public void onBannerClicked() {
                LogUtils.e("BannerManager", "onBannerClicked");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }
        });
    }

    @Override
    public void loadAd() {
        if (unionBanner != null) {
            unionBanner.loadAd();
        }
    }

    @Override
    public boolean showAd() {
        // The key joins the current day with mParam, so each param has its own count and the count
        // starts over each day.
        String key = WdUtils.getCurrentDay() + "_banner_" + mParam;
        int displayedTime = (int) SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int limit = mAdBean.getShowLimit();
        LogUtils.e("BannerManager", "showAd---openId:" + mOpenId + ", limit:" + limit);

        if (mAdBean.isFree()) {
            LogUtils.e("BannerManager", "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        }

        // A limit of -1 means no cap. Example: with limit 2 and two shows stored today, the call
        // returns false. Unlike the other refusals, this one does not call onAdFailed.
        if (displayedTime >= limit && limit != -1) {
            return false;
        } else if (mActivity.get() == null) {
            LogUtils.e("BannerManager", "activity对象为空，'Banner广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'Banner广告'展示失败");
            }
            return false;
        } else if (!canShow) {
            LogUtils.e("BannerManager", "广告开关数据还未请求到，'Banner广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'Banner广告'展示失败");
            }
            return false;
        }

        float rate = mAdBean.getShowRate();
        if (WdUtils.rate(rate)) {
            // The count is stored before loadAd, so a show is counted even if that load later
            // fails. The banner appears only when onBannerLoaded adds it.
            SharedPrefsUtils.put(mActivity.get(), "wd_share", key, displayedTime + 1);
            LogUtils.e("BannerManager", "showAd方法调用成功");
            loadAd();
            return true;
        } else {
            LogUtils.e("BannerManager", "本次不展示'插屏广告'---展示概率:" + rate);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999994,本次不展示'插屏广告'");
            }
            return false;
        }
    }

    private void setupPosition() {
        // Looks up the position config under "banner_position_" plus mParam.
        mPositionBean = initPosition(mActivity.get(), "banner_position_" + mParam);
        LogUtils.e("BannerManager", "'Banner广告'(param=" + mParam + ") 位置:" + mPositionBean.toString());
    }
}
