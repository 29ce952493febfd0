/*
 * Plain holder of a platform name and the app id used by that platform's SDK setup.
 */
package com.elvatix.adunion.core.model;

/**
 * What a platform's SDK is set up with.
 */
public class PlatformData {
    public String platformName;
    public String appId;

    public PlatformData(String platformName, String appId) {
        this.platformName = platformName;
        this.appId = appId;
    }
}
