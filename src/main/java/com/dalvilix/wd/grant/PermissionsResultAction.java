/*
 * Because equals is not overridden, each instance is a separate key in PermissionsManager's
 * pending map.
 */
package com.dalvilix.wd.grant;

/**
 * Settled once per request: onGranted when every asked permission is granted, else onDenied with
 * the first one refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
