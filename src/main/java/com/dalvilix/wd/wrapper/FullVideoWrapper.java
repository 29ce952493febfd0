/*
 * Base type for full-screen video wrappers, reporting to a WRewardVideoListener.
 */
package com.dalvilix.wd.wrapper;

import com.dalvilix.wd.listener.WRewardVideoListener;

public abstract class FullVideoWrapper extends BaseWrapper<WRewardVideoListener> {
}
