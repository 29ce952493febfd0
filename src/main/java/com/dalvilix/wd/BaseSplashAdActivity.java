/*
 * Lets splash screens hand over to the game page whose class name comes from the manifest
 * meta-data.
 */
package com.dalvilix.wd;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;

public abstract class BaseSplashAdActivity extends Activity {

    /**
     * Starts the game's main page, named by the "main_activity" meta-data.
     */
    protected void jump2MainPage() {
        String mainActivity = AppUtils.getApplicationMetaData(this, "main_activity");
        // With no name configured the error is only logged, so the splash stays on screen.
        if (TextUtils.isEmpty(mainActivity)) {
            LogUtils.e("BaseSplashAdActivity", "请检查'AndroidManifest.xml'文件中的'main_activity'标签元素");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, mainActivity);
        startActivity(intent);
    }
}
