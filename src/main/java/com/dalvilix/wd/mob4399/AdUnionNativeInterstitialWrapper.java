/*
 * Shows an SDK native ad as an interstitial by putting the ad view inside a FrameLayout, which the
 * constructor adds to the activity's decor view. The constructor needs a live activity and sizes
 * the container from the screen. initAd does nothing, so the ad is only requested when showAd
 * passes its gates and calls loadAd. Each load builds a new native ad. Its loaded callback reports
 * onAdReady and swaps the returned view into the shared container. showAd uses the same kinds of
 * gates as the plain interstitial wrapper but keeps a separate daily count.
 */
package com.dalvilix.wd.mob4399;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatix.adunion.AdUnionNative;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;
import com.dalvilix.utils.DensityUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ScreenUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

public class AdUnionNativeInterstitialWrapper extends InterstitialWrapper{

    /**
     * Replaced on every loadAd. destroyAd releases it and clears the field.
     */
    private AdUnionNative nativeAd;
    /**
     * Created once in the constructor and reused by every load. It holds only the latest ad view.
     */
    private FrameLayout container;
	/**
	 * Requests nothing, so no ad exists until showAd reaches loadAd.
	 */
	@Override
	public void initAd() {
		
	}

	@Override
	public void destroyAd() {
		if(nativeAd != null) {
			nativeAd.onAdDestroy();
			nativeAd = null;
		}
	}

	@Override
	public void loadAd() {

        // Returns without building a request and leaves nativeAd as it was.
        if (mActivity.get() == null) {
            LogUtils.e("NativeInterstitialManager", "activity对象为空，'原生插屏广告'初始化失败");
            return;
        }
        // The width and height are the layout constants MATCH_PARENT and WRAP_CONTENT, not pixel
        // counts.
        NativeAdSize adSize = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Every call makes a new request whose callbacks all write into the same container and
        // report with the same mParam.
        nativeAd = new AdUnionNative(mActivity.get(), mAdId, adSize, new AuNativeAdListener() {
            /**
             * 请求广告成功
             */
            @Override
            public void onNativeAdLoaded(View view) {
            	LogUtils.e("NativeInterstitialManager", "onNativeAdLoaded");
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }

                // A null view still reports onAdReady above but leaves the container unchanged.
                if (view != null) {
                    // Clearing first keeps at most one ad view in the container across repeated
                    // loads.
                    if (container.getChildCount() > 0) {
                        container.removeAllViews();
                    }
                    container.addView(view);
                }

            }

            /**
             * 请求广告失败
             * @param error 错误reason, 可输出
             */
            @Override
            public void onNativeAdError(String error) {
            	LogUtils.e("NativeInterstitialManager", "onNativeAdError, error:" + error);

                if (mListener != null) {
                    mListener.onAdFailed(mParam, error);
                }
            }

            /**
             * 广告被点击
             */
            @Override
            public void onNativeAdClicked() {
            	LogUtils.e("NativeInterstitialManager", "onNativeAdClicked");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }

            /**
             * 广告关闭
             */
            @Override
            public void onNativeAdClosed() {
            	// Closing only notifies the listener. The container and its view stay attached,
            	// and no new load starts.
            	LogUtils.e("NativeInterstitialManager", "onNativeAdClosed");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onNativeAdExposure() {
            	// onAdShow fires on exposure here; the plain interstitial reports it from showAd.
            	LogUtils.e("NativeInterstitialManager", "onNativeAdExposure");
                if (mListener != null) {
                    mListener.onAdShow(mParam);
                }
            }

        });

	}

	@Override
	public boolean showAd() {
		
		// The "_native_interstitial_" part keeps this count separate from the plain interstitial's
		// count for the same mParam and day.
		String key = WdUtils.getCurrentDay() + "_native_interstitial_" + mParam;
        int showCount = (Integer) SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int showLimit = mAdBean.getShowLimit();
        LogUtils.e("NativeInterstitialManager", "showAd---openId:" + mOpenId + ", limit:" + showLimit);
        if (mAdBean.isFree()) {
            LogUtils.e("NativeInterstitialManager", "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        }
        // A limit of -1 means no cap. With a limit of 5, a stored count of 5 fails here.
        if (showCount >= showLimit && showLimit != -1) {
            LogUtils.e("NativeInterstitialManager", "展示次数已达上限，'原生插屏广告'展示失败---已展示次数:" + showCount);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'原生插屏广告'展示失败");
            }
            return false;
        }
        if (mActivity.get() == null) {
            LogUtils.e("NativeInterstitialManager", "activity对象为空，'原生插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'原生插屏广告'展示失败");
            }
            return false;
        }
        // There is no ad-object check, because the ad is only created by the loadAd call after
        // these gates.
        if (!canShow) {
            LogUtils.e("NativeInterstitialManager", "广告开关数据还未请求到，'原生插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'原生插屏广告'展示失败");
            }
            return false;
        }
        float showRate = mAdBean.getShowRate();
        if (WdUtils.rate(showRate)) {
            // The count is recorded before loading starts, so true means a request began, and a
            // load that later errors still counts as one of the day's shows.
            SharedPrefsUtils.put(mActivity.get(), "wd_share", key, showCount + 1);
            LogUtils.e("NativeInterstitialManager", "showAd方法调用成功");
            loadAd();
            return true;
        } else {
            LogUtils.e("NativeInterstitialManager", "本次不展示'原生插屏广告'---展示概率:" + showRate);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999994,本次不展示'原生插屏广告'");
            }
        }

        return false;
	}

	private AdUnionNativeInterstitialWrapper(Builder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.adSlot, builder.adSlotIndex);
    }

    /**
     * Needs a non-null activity, because it reads the screen through mActivity and the window
     * through activity.
     */
    protected AdUnionNativeInterstitialWrapper(Activity activity, @NonNull String adId, String openId, int adSlot, int adSlotIndex) {
        init(activity, adId, openId, adSlot, adSlotIndex);

        // Takes the shorter screen side, so both orientations use the narrow dimension. For
        // example, 1080x1920 gives 1080.
        int[] screen = ScreenUtils.getScreenSize(mActivity.get().getApplicationContext());

        int width = Math.min(screen[0], screen[1]);

        // 判断是否是竖屏
        if (ScreenUtils.isPortrait(mActivity.get().getApplicationContext())) {
            LogUtils.e("NativeInterstitialManager", "当前为竖屏");
            width -= DensityUtils.dp2px(mActivity.get(), 20.0F);
        }

        container = new FrameLayout(activity);
        // The container takes the computed width, wraps its height, and is centred by its gravity.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        container.setLayoutParams(lp);

        // 将广告容器添加到界面上
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // The container is added only here, and nothing in this class removes it, so it stays in
        // the decor view across loads and closes.
        viewGroup.addView(container);
    }

    /**
     * Collects the five constructor arguments. Each setter returns the builder so calls can be
     * chained, and fields left unset reach init as null or 0.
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

        public AdUnionNativeInterstitialWrapper build() {
            return new AdUnionNativeInterstitialWrapper(this);
        }
    }

}
