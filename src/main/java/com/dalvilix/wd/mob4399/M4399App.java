/*
 * Application subclass that installs MultiDex right after the base context is attached, before
 * onCreate runs.
 */
package com.dalvilix.wd.mob4399;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.dalvilix.wd.PldApplication;

/**
 * 使用multidex，需要在 Application 中重写attachBaseContext 方法并加载MultiDex
 */
public class M4399App extends PldApplication {

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }


}
