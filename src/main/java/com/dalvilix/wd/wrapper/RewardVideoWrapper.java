/*
 * Base type for reward video wrappers, reporting to a WRewardVideoListener.
 */
package com.dalvilix.wd.wrapper;

import com.dalvilix.wd.listener.WRewardVideoListener;

public abstract class RewardVideoWrapper extends BaseWrapper<WRewardVideoListener> {
}
