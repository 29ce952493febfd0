/*
 * Banner contract: the get method builds a wrapper, show builds one on first use and shows it,
 * close hides it, and destroy releases it.
 */
package com.dalvilix.wd.api.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.BannerWrapper;

public interface BannerApi {

    BannerWrapper getBannerWrapper(Activity activity, String bannerId, String openId, int slotIndex,
                                   int showParam, WBaseListener adListener);

    void showBanner(Activity activity, String bannerId, String openId, int slotIndex, int showParam,
                    WBaseListener adListener);

    void closeBanner(Activity activity);

    void onBannerDestroy(Activity activity);
}
