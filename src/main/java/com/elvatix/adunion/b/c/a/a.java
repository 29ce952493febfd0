/*
 * The four-argument a loads a position for a given orientation and listener; the two-argument a
 * shows the ad on an activity.
 */
package com.elvatix.adunion.b.c.a;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

/**
 * One platform's full-screen video: load, then show what was loaded.
 */
public interface a {
    void a(Activity activity, AdPosition adPosition, int orientation, OnAuFullScreenVideoAdListener listener);

    void a(Activity activity, AdPosition adPosition);
}
