/*
 * Implements the shared half of the SDK contract and leaves each channel to supply ad setup and
 * the wrapper for each ad type. initApplication must run first, from the Application, because
 * getChannel and tdEvent use mApplication. initActivity then keeps the application context and
 * listener, starts the switch request, and either hands over to initSDKActivity or reports 101
 * itself. Each show call builds its wrapper through the subclass's get…Wrapper only when none is
 * held, then calls showAd. Each destroy call drops the wrapper, so the next show builds a fresh
 * one.
 */
package com.dalvilix.wd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.api.PldSdkApi;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.util.WdServer;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.dalvilix.wd.wrapper.FullVideoWrapper;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

/**
 * What every channel shares: setup, the WD backend, queries, and one wrapper kept per ad type,
 * made by the channel's get…Wrapper on first use.
 */
public abstract class BaseWdSDKWrapper implements PldSdkApi {

    private static final String TAG = "BaseWdSDKWrapper";

    /**
     * Null until initApplication runs, which is what hasInitApplication reports.
     */
    protected Application mApplication;
    /**
     * Holds the application context, so keeping it does not keep an activity alive.
     */
    protected Context mContext;
    protected WInitListener mInitListener;
    /**
     * This class sets it true only on the no-ad path of initActivity.
     */
    protected boolean mHasInitActivity;

    /**
     * Null until the first showBanner, and null again after onBannerDestroy.
     */
    private BannerWrapper mBannerWrapper;
    private InterstitialWrapper mInterstitialWrapper;
    /**
     * Kept apart from mInterstitialWrapper even though it has the same type, so both kinds can be
     * held at once.
     */
    private InterstitialWrapper mNativeInterstitialWrapper;
    private RewardVideoWrapper mRewardVideoWrapper;
    private FullVideoWrapper mFullVideoWrapper;

    /**
     * Sets the channel's ad SDK up and reports the result to mInitListener.
     */
    public abstract void initSDKActivity();

    @Override
    public void initApplication(Application context, boolean isDebug) {
        mApplication = context;
        LogUtils.isLog = isDebug;
    }

    @Override
    public void initActivity(Activity activity, boolean supportsAd, WInitListener listener) {
        mContext = activity.getApplicationContext();
        mInitListener = listener;
        // The request runs on its own thread and saves its answer in "wd_share" later, so wrappers
        // built before the answer arrives find no switch data.
        WdServer.requestSwitch(mContext);
        // With ads, the result and the listener call are left to initSDKActivity.
        if (supportsAd) {
            initSDKActivity();
            return;
        }
        mHasInitActivity = true;
        if (listener != null) {
            // The listener is optional; with a null one the flag is still set.
            listener.onInit(101, "初始化成功(不含广告)");
        }
    }

    @Override
    public boolean hasInitActivity() {
        return mHasInitActivity;
    }

    @Override
    public boolean hasInitApplication() {
        return mApplication != null;
    }

    @Override
    public String getChannel() {
        // Null when the manifest has no "channel" entry.
        return AppUtils.getApplicationMetaData(mApplication, "channel");
    }

    @Override
    public void tdEvent(String eventName, String eventData) {
        // The event goes out on its own thread and nothing reports back.
        WdServer.sendEvent(mApplication, eventName, eventData);
    }

    @Override
    public void checkNetwork(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only warns: the caller gets no result and the game carries on offline.
        if (info == null || !info.isConnected()) {
            LogUtils.e(TAG, "checkNetwork---无网络连接");
            Toast.makeText(activity, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean hasAllPermissions(Context context, String[] permissions) {
        // An empty array counts as all granted. Context.checkSelfPermission exists from API 23 on.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showBanner(Activity activity, String bannerId, String openId, int slotIndex, int showParam,
                           WBaseListener adListener) {
        // Later calls keep the first wrapper, so their ids, slotIndex, showParam and listener go
        // unused. For example, a second call with slotIndex 2 still shows the wrapper built for
        // slotIndex 0.
        if (mBannerWrapper == null) {
            mBannerWrapper = getBannerWrapper(activity, bannerId, openId, slotIndex, showParam, adListener);
        }
        // The boolean from showAd is not returned to the caller.
        mBannerWrapper.showAd();
    }

    @Override
    public void closeBanner(Activity activity) {
        // Closing keeps the wrapper for reuse; only onBannerDestroy releases it.
        if (mBannerWrapper != null) {
            mBannerWrapper.closeBanner();
        }
    }

    @Override
    public void onBannerDestroy(Activity activity) {
        if (mBannerWrapper != null) {
            mBannerWrapper.destroyAd();
            // Cleared so the next showBanner builds a wrapper from its own arguments.
            mBannerWrapper = null;
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, String popUnionAdId, String openId, int slotIndex,
                                   int slot, WBaseListener adListener) {
        if (mInterstitialWrapper == null) {
            mInterstitialWrapper = getInterstitialWrapper(activity, popUnionAdId, openId, slotIndex, slot, adListener);
        }
        mInterstitialWrapper.showAd();
    }

    /**
     * Releases both kinds of interstitial.
     */
    @Override
    public void onInterstitialAdDestroy(Activity activity) {
        if (mInterstitialWrapper != null) {
            mInterstitialWrapper.destroyAd();
            mInterstitialWrapper = null;
        }
        if (mNativeInterstitialWrapper != null) {
            mNativeInterstitialWrapper.destroyAd();
            mNativeInterstitialWrapper = null;
        }
    }

    @Override
    public void showNativeInterstitialAd(Activity activity, String nativePopUnionAdId, String openId,
                                         int slotIndex, int slot, WBaseListener adListener) {
        if (mNativeInterstitialWrapper == null) {
            mNativeInterstitialWrapper = getNativeInterstitialWrapper(activity, nativePopUnionAdId, openId,
                    slotIndex, slot, adListener);
        }
        mNativeInterstitialWrapper.showAd();
    }

    @Override
    public void showRewardVideo(Activity activity, String rewardVideoId, String openId, int sceneId,
                                int showParam, WBaseListener adListener) {
        if (mRewardVideoWrapper == null) {
            mRewardVideoWrapper = getRewardVideoWrapper(activity, rewardVideoId, openId, sceneId, showParam, adListener);
        }
        mRewardVideoWrapper.showAd();
    }

    @Override
    public void showFullVideo(Activity activity, String fullVideoId, String openId, int slotIndex, int slot,
                              WBaseListener adListener) {
        if (mFullVideoWrapper == null) {
            mFullVideoWrapper = getFullVideoWrapper(activity, fullVideoId, openId, slotIndex, slot, adListener);
        }
        mFullVideoWrapper.showAd();
    }
}
