/*
 * Adapts the 4399 ad union SDK to the shared wrapper base. It initialises the SDK from manifest
 * meta-data, builds one wrapper object per ad format, and supplies the permission list and
 * permission plumbing. initSDKActivity reports through the inherited mInitListener, with code 101
 * on success and 110 on failure, and only success sets mHasInitActivity. Each ad factory follows
 * the same order: configure a builder, add the openId only if given, build, attach the listener,
 * then call initAd. Splash ads go to SplashAdActivity instead of a wrapper.
 */
package com.dalvilix.wd.mob4399;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elvatix.adunion.AdUnionParams;
import com.elvatix.adunion.AdUnionSDK;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.BaseWdSDKWrapper;
import com.dalvilix.wd.grant.PermissionsManager;
import com.dalvilix.wd.grant.PermissionsResultAction;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.dalvilix.wd.wrapper.FullVideoWrapper;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

public class WdSDKWrapper extends BaseWdSDKWrapper {

    public static final String WD_SDK_VERSION = "1.0";
    private static final String TAG = "WdSDKWrapper";

    private WdSDKWrapper() {
    }

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM runs that
     * once, so every caller shares one instance without locking.
     */
    private static class SingletonHolder {
        private static final WdSDKWrapper INSTANCE = new WdSDKWrapper();
    }

    public static WdSDKWrapper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void initSDKActivity() {
        // mContext is inherited and must be set before this runs. The app id comes from the
        // manifest meta-data key 4399_appId.
        String appId = AppUtils.getApplicationMetaData(mContext, "4399_appId");
        if (TextUtils.isEmpty(appId)) {
            LogUtils.e(TAG, "请检查'AndroidManifest.xml'文件中的'4399_appId'标签元素");
            // A missing id fails fast with code 110 and the SDK is never initialised. The null
            // check lets init run even when no caller is waiting for the result.
            if (mInitListener != null) {
                mInitListener.onInit(110, "请检查'AndroidManifest.xml'文件中的'4399_appId'标签元素");
            }
            return;
        }
        // SDK debug output follows the shared LogUtils.isLog switch.
        AdUnionParams adUnionParams = new AdUnionParams.Builder(appId)
                .setDebug(LogUtils.isLog)
                .build();

        // Passes the application context of mContext. The result arrives in one of the two
        // callbacks below.
        AdUnionSDK.init(mContext.getApplicationContext(), adUnionParams, new OnAuInitListener() {
            @Override
            public void onFailed(String msg) {
                LogUtils.e(TAG, "4399 SDK初始化失败：" + msg);
                // Failure leaves mHasInitActivity unchanged, so the activity stage still counts as
                // not initialised.
                if (mInitListener != null) {
                    mInitListener.onInit(110, "4399 SDK初始化失败：" + msg);
                }
            }

            @Override
            public void onSucceed() {
                LogUtils.e(TAG, "4399 SDK初始化成功");
                // The flag is set before the listener is notified, so code in onInit already sees
                // the SDK as initialised.
                mHasInitActivity = true;
                if (mInitListener != null) {
                    mInitListener.onInit(101, "4399 SDK初始化成功");
                }
            }
        });

    }

    @Override
    public BannerWrapper getBannerWrapper(Activity activity, String bannerId,
                                             String openId, int slotIndex, int showParam,
                                             WBaseListener adListener) {
        // showParam maps to the position index and slotIndex to the slot index. The other
        // factories map their ints differently, so check each builder before renaming parameters.
        BannerAd.BannerBuilder bannerBuilder = new BannerAd.BannerBuilder()
                .setActivity(activity)
                .setAdId(bannerId)
                .setPositionIndex(showParam)
                .setSlotIndex(slotIndex);
        // openId is optional for building. An empty or null value only logs a warning, and the ad
        // is still built without it.
        if (!TextUtils.isEmpty(openId)) {
            bannerBuilder.setOpenId(openId);
        } else {
            LogUtils.e(TAG, "请设置'Banner广告'的openId");
        }
        BannerWrapper bannerWrapper = bannerBuilder.build();
        // The listener is attached before initAd, so events raised while the ad initialises
        // already have a receiver.
        bannerWrapper.setAdListener(adListener);
        bannerWrapper.initAd();
        return bannerWrapper;
    }

    @Override
    public FullVideoWrapper getFullVideoWrapper(Activity activity, String fullVideoId,
                                                   String openId, int slotIndex, int slot,
                                                   WBaseListener adListener) {
        // Here the slot argument becomes the position index, unlike the banner, where showParam
        // does.
        FullVideoAd.FullVideoBuilder fullVideoBuilder = new FullVideoAd.FullVideoBuilder()
                .setActivity(activity)
                .setAdId(fullVideoId)
                .setPositionIndex(slot)
                .setSlotIndex(slotIndex);
        if (!TextUtils.isEmpty(openId)) {
            fullVideoBuilder.setOpenId(openId);
        } else {
            LogUtils.e(TAG, "请设置'全屏视频'的openId");
        }
        FullVideoWrapper fullVideoWrapper = fullVideoBuilder.build();
        fullVideoWrapper.setAdListener(adListener);
        fullVideoWrapper.initAd();
        return fullVideoWrapper;
    }

    @Override
    public InterstitialWrapper getInterstitialWrapper(Activity activity,
                                                         String popUnionAdId, String openId,
                                                         int slotIndex, int slot,
                                                         WBaseListener adListener) {
        // Interstitials use setAdSlot and setAdSlotIndex instead of the position-index setters
        // used by banner and full video.
        AdUnionInterstitialWrapper.Builder builder = new AdUnionInterstitialWrapper.Builder()
                .setActivity(activity)
                .setAdId(popUnionAdId)
                .setAdSlot(slot)
                .setAdSlotIndex(slotIndex);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            LogUtils.e(TAG, "请设置'插屏广告'的openId");
        }
        InterstitialWrapper interstitialWrapper = builder.build();
        interstitialWrapper.setAdListener(adListener);
        interstitialWrapper.initAd();
        return interstitialWrapper;
    }

    @Override
    public InterstitialWrapper getNativeInterstitialWrapper(Activity activity,
                                                               String nativePopUnionAdId,
                                                               String openId, int slotIndex,
                                                               int slot,
                                                               WBaseListener adListener) {
        // Same flow as the plain interstitial but with the native builder. Both return the shared
        // InterstitialWrapper type.
        AdUnionNativeInterstitialWrapper.Builder builder = new AdUnionNativeInterstitialWrapper.Builder()
                .setActivity(activity)
                .setAdId(nativePopUnionAdId)
                .setAdSlot(slot)
                .setAdSlotIndex(slotIndex);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            LogUtils.e(TAG, "请设置'原生插屏广告'的openId");
        }
        InterstitialWrapper interstitialWrapper = builder.build();
        interstitialWrapper.setAdListener(adListener);
        interstitialWrapper.initAd();
        return interstitialWrapper;
    }

    @Override
    public RewardVideoWrapper getRewardVideoWrapper(Activity activity,
                                                       String rewardVideoId, String openId,
                                                       int sceneId, int showParam,
                                                       WBaseListener adListener) {
        // Reward video takes a scene id instead of a slot index, and showParam becomes the param
        // index.
        AdUnionRewardVideoAd.AdUnionRewardVideoBuilder builder =
                new AdUnionRewardVideoAd.AdUnionRewardVideoBuilder()
                        .setActivity(activity)
                        .setAdId(rewardVideoId)
                        .setParamIndex(showParam)
                        .setSceneId(sceneId);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            LogUtils.e(TAG, "请设置'激励视频'的openId");
        }
        RewardVideoWrapper rewardVideoWrapper = builder.build();
        rewardVideoWrapper.setAdListener(adListener);
        rewardVideoWrapper.initAd();
        return rewardVideoWrapper;
    }

    @Override
    public void showSplashAd(Activity activity) {
        // true marks the splash as game-invoked. SplashAdActivity then skips SDK init, requires
        // permissions before loading, and finishes without opening the main page.
        SplashAdActivity.start(activity, true);
    }

    @Override
    public String[] getPermissionsArrays() {
        // Returns a new array on each call, and getPermissions requests exactly this list.
        return new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the system result so PermissionsManager can resolve the actions waiting on
        // these permissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void getPermissions(Activity activity, PermissionsResultAction permissionsAction) {
        // Any exception from the request is logged and swallowed, so callers never see it thrown.
        try {
            LogUtils.e(TAG, "getPermissions");
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, getPermissionsArrays(), permissionsAction);
        } catch (Exception e) {
            LogUtils.e(TAG, "getPermissions---Exception:", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Tears down banner and interstitial state through inherited methods. Other formats are
        // not touched in this method.
        onBannerDestroy(activity);
        onInterstitialAdDestroy(activity);
    }

    @Override
    public String getSdkVersion() {
        // Returns a fixed literal that is separate from WD_SDK_VERSION; the two values are not
        // linked.
        return "3.15.1.0";
    }
}
