/*
 * Shows the startup splash ad and then moves on, following one of two paths chosen by an intent
 * extra. On a normal launch it initialises the SDK first, loads the splash on success, and
 * otherwise checks permissions before opening the main page. When a game opens it through
 * start(activity, true), it skips SDK init, needs all permissions before loading the splash, and
 * finishes afterwards. Ad dismissal, ad load failure and a missing ad id all end in jump2NextPage.
 * A missing permission instead sends the user to the settings screen.
 */
package com.dalvilix.wd.mob4399;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.elvatix.adunion.AdUnionSplash;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.wd.BaseSplashAdActivity;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.platform.WD;

/**
 * 开屏广告页:<br/>
 * 1.非手动调用时先初始化SDK;<br/>
 * 2.再加载开屏广告。<br/>
 */
public class SplashAdActivity extends BaseSplashAdActivity {

    private FrameLayout mAdContainerFl; // 4399广告父容器
    private AdUnionSplash mAdUnionSplash;
    /**
     * Read once in onCreate; it decides both which path runs and whether jump2NextPage opens the
     * main page.
     */
    private boolean mShowSplashByInvoke = false; // 是否是接入游戏时显示开屏，默认false

    /**
     * 此页面启动入口
     *
     * @param activity            上下文
     * @param showSplashByInvoke  开屏是否通过接入游戏手动显示
     */
    public static void start(Activity activity, boolean showSplashByInvoke) {
        // The extra name must match the key read in onCreate, or the flag falls back to false.
        Intent intent = new Intent(activity, SplashAdActivity.class);
        intent.putExtra("showSplashByInvoke", showSplashByInvoke);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getApplicationContext(), "pld_4399_activity_splash"));

        mAdContainerFl = findViewById(ResourceUtils.getViewId(getApplicationContext(), "fl_ad_container"));

        // When the intent only brought an existing task to the front, the page closes at once and
        // none of the init or splash steps run.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        } else {
            mShowSplashByInvoke = getIntent().getBooleanExtra("showSplashByInvoke", false);
            LogUtils.e(TAG, "mShowSplashByInvoke:" + mShowSplashByInvoke);
            if (!mShowSplashByInvoke) {
                initActivity();
            } else {
                checkPermission();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash ad object and drops the reference.
        if (mAdUnionSplash != null) {
            mAdUnionSplash.onDestroy();
            mAdUnionSplash = null;
        }
    }

    private void initActivity() {
        LogUtils.e(TAG, "initActivity");
        WD.initActivity(this, true, new WInitListener() {
            @Override
            public void onInit(int state, String msg) {
                // 101 is the success code. Any other state skips the ad and falls through to the
                // permission check.
                if (state == 101) {
                    LogUtils.e(TAG, "onInit---initState:" + state + ", msg:" + msg);
                    loadSplashAd();
                } else {
                    LogUtils.e(TAG, "onInit---initState:" + state + ", msg:" + msg);
                    checkPermission();
                }
            }
        });
    }

    private void checkPermission() {
        LogUtils.e(TAG, "checkPermission");
        // With all permissions granted, a normal launch goes straight to the main page, while an
        // invoked splash goes on to load the ad.
        if (WD.hasAllPermissions(this, WD.getPermissionsArrays())) {
            if (!mShowSplashByInvoke) {
                jump2NextPage();
            } else {
                loadSplashAd();
            }
        } else {
            // Missing any permission opens the app settings instead, and this page is not finished
            // here.
            AppUtils.gotoSetting(this);
        }
    }

    private void loadSplashAd() {
        // The ad id comes from the manifest meta-data key splashAd_id. Without it there is nothing
        // to show, so the flow moves on at once.
        String splashAdId = AppUtils.getApplicationMetaData(this, "splashAd_id");
        if (TextUtils.isEmpty(splashAdId)) {
            LogUtils.e(TAG, "'开屏广告'参数 splashAdId 为空");
            jump2NextPage();
            return;
        }

        // Kept in a field so onDestroy can release it.
        mAdUnionSplash = new AdUnionSplash();
        mAdUnionSplash.loadSplashAd(this, mAdContainerFl, splashAdId,
                new OnAuSplashAdListener() {
                    @Override
                    public void onSplashClicked() {
                        LogUtils.e(TAG, "onSplashClicked");
                    }

                    @Override
                    public void onSplashDismissed() {
                        LogUtils.e(TAG, "onSplashDismissed");
                        jump2NextPage();
                    }

                    @Override
                    public void onSplashExposure() {
                        LogUtils.e(TAG, "onSplashExposure");
                    }

                    @Override
                    public void onSplashLoadFailed(String msg) {
                        LogUtils.e(TAG, "onSplashLoadFailed:" + msg);
                        jump2NextPage();
                    }
                });
    }

    /**
     * Both branches finish this page. Only a normal launch first opens the main page, because an
     * invoked splash returns to the game activity that started it.
     */
    private void jump2NextPage() {
        if (!mShowSplashByInvoke) {
            LogUtils.e(TAG, "jump2NextPage---if");
            jump2MainPage();
            finish();
        } else {
            LogUtils.e(TAG, "jump2NextPage---else");
            finish();
            // 开屏是接入游戏时手动显示,则不需要再次拉起首页Activity，直接finish即可
        }
    }

    private static final String TAG = "SplashAdActivity";

}
