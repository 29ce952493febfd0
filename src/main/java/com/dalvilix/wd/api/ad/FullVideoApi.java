/*
 * Full-screen video contract: the get method builds the wrapper, and show builds one on first use
 * and then shows it.
 */
package com.dalvilix.wd.api.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.FullVideoWrapper;

public interface FullVideoApi {

    /**
     * @param adListener a WRewardVideoListener, which also hears onAdComplete
     */
    FullVideoWrapper getFullVideoWrapper(Activity activity, String fullVideoId, String openId,
                                         int slotIndex, int slot, WBaseListener adListener);

    /**
     * Takes the same arguments as the get method, which are used only on first use.
     */
    void showFullVideo(Activity activity, String fullVideoId, String openId, int slotIndex, int slot,
                       WBaseListener adListener);
}
