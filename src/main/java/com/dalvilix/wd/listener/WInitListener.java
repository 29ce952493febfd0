/*
 * Receives the result of SDK setup as a code and a message.
 */
package com.dalvilix.wd.listener;

public interface WInitListener {

    /**
     * @param state 101 success, 110 failure
     */
    void onInit(int state, String msg);
}
