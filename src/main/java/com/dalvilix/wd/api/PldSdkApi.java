/*
 * Declares the single facade a game calls into, merging every ad-format, permission, lifecycle,
 * exit and payment interface with its own setup and event-reporting calls. Application setup takes
 * the Application and a debug flag. Activity setup takes an Activity, whether ads are wanted, and
 * a listener for the result. The hasInit methods let callers check which stage has completed
 * before using ad methods.
 */
package com.dalvilix.wd.api;

import android.app.Activity;
import android.app.Application;

import com.dalvilix.wd.api.ad.BannerApi;
import com.dalvilix.wd.api.ad.FloatIconApi;
import com.dalvilix.wd.api.ad.FullVideoApi;
import com.dalvilix.wd.api.ad.InterstitialApi;
import com.dalvilix.wd.api.ad.NativeAdApi;
import com.dalvilix.wd.api.ad.NativeInterstitialApi;
import com.dalvilix.wd.api.ad.RewardVideoApi;
import com.dalvilix.wd.api.ad.SplashApi;
import com.dalvilix.wd.api.base.BaseApi;
import com.dalvilix.wd.listener.WInitListener;

/**
 * Its own eight methods are all abstract, so any implementation must provide them.
 */
public interface PldSdkApi extends BaseApi, NativeAdApi, BannerApi, RewardVideoApi, NativeInterstitialApi,
        SplashApi, FullVideoApi, InterstitialApi, FloatIconApi, PermissionApi, LifecycleApi, ExitApi, PayApi {

    /**
     * 检查网络
     */
    void checkNetwork(Activity activity);

    /**
     * 获取渠道名称
     */
    String getChannel();

    /**
     * 获取SDK版本号
     */
    String getSdkVersion();

    /**
     * 是否初始化了Activity
     */
    boolean hasInitActivity();

    /**
     * 是否初始化了Application
     */
    boolean hasInitApplication();

    /**
     * 初始化Activity
     *
     * @param listener 初始化结果回调
     */
    void initActivity(Activity activity, boolean supportsAd, WInitListener listener);

    /**
     * 初始化Application
     *
     * @param context 应用的Application
     */
    void initApplication(Application context, boolean isDebug);

    /**
     * 上报事件
     *
     * @param eventName 事件名称
     * @param eventData 事件数据
     */
    void tdEvent(String eventName, String eventData);
}
