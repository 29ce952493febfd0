/*
 * Splash contract with one method, which takes the activity to cover.
 */
package com.dalvilix.wd.api.ad;

import android.app.Activity;

public interface SplashApi {

    /**
     * Shows the splash ad over the game without setting the SDK up again.
     */
    void showSplashAd(Activity activity);
}
