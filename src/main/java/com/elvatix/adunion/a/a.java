/*
 * Builds the failure text reported when a platform's SDK classes are missing from the app.
 */
package com.elvatix.adunion.a;

/**
 * Messages of the SDK.
 */
public class a {
    /**
     * @return the message for a platform whose SDK is not in the app
     */
    public static String b(String platformName) {
        return "Not found the ad platform " + platformName + ", please check its SDK is added";
    }
}
