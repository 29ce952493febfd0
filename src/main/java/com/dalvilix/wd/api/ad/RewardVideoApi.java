/*
 * Rewarded video contract: the get method builds the wrapper, and show builds one on first use and
 * then shows it.
 */
package com.dalvilix.wd.api.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

public interface RewardVideoApi {

    /**
     * @param adListener a WRewardVideoListener, which also hears onAdComplete
     */
    RewardVideoWrapper getRewardVideoWrapper(Activity activity, String rewardVideoId, String openId,
                                             int sceneId, int showParam, WBaseListener adListener);

    /**
     * sceneId takes the place that the other ad types give to slotIndex.
     */
    void showRewardVideo(Activity activity, String rewardVideoId, String openId, int sceneId,
                         int showParam, WBaseListener adListener);
}
