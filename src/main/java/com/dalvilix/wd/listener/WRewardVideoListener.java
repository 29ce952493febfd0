/*
 * Adds a completion callback, carrying the same placement param, to the base ones.
 */
package com.dalvilix.wd.listener;

public interface WRewardVideoListener extends WBaseListener {

    void onAdComplete(int param);
}
