package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.b.c.c_2;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

/**
 * Stand-in for the AdUnion SDK's full-screen video (outside code): loads at once through the
 * SDK's own loader c_2, with the posId's config from AdUnionSDK, and shows through it.
 */
public class AdUnionFullScreenVideo {
    private final Activity activity;
    private final c_2 loader;

    public AdUnionFullScreenVideo(Activity activity, String posId, int orientation,
                                  OnAuFullScreenVideoAdListener listener) {
        this.activity = activity;
        loader = new c_2(AdUnionSDK.meta(posId));
        loader.a(activity, orientation, listener);
    }

    public boolean isReady() {
        return loader.b();
    }

    public void show() {
        loader.a(activity);
    }

    public void release() {
        loader.f();
    }
}
