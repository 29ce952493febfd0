/*
 * A plain value holding a platform name and that platform's code id. toString gives
 * "platformName:platformPosId", e.g. "toutiao:code_2", which is how positions appear in log lines.
 */
package com.elvatix.adunion.core.model;

/**
 * One place an ad of a posId can come from: a platform and that platform's code id.
 */
public class AdPosition {
    public String platformName;
    public String platformPosId;

    public AdPosition(String platformName, String platformPosId) {
        this.platformName = platformName;
        this.platformPosId = platformPosId;
    }

    @Override
    public String toString() {
        return platformName + ":" + platformPosId;
    }
}
