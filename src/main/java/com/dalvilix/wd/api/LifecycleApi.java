/*
 * One hook that takes the activity whose destruction is being reported.
 */
package com.dalvilix.wd.api;

import android.app.Activity;

public interface LifecycleApi {

    void onDestroy(Activity activity);
}
