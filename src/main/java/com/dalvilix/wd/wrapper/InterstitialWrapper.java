/*
 * Base type for interstitial wrappers, whose listener is a WBaseListener.
 */
package com.dalvilix.wd.wrapper;

import com.dalvilix.wd.listener.WBaseListener;

public abstract class InterstitialWrapper extends BaseWrapper<WBaseListener> {
}
