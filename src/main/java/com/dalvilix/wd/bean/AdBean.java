/*
 * Immutable value that BaseWrapper.init builds from the switch data, or false, -1 and 1 when no
 * data exists.
 */
package com.dalvilix.wd.bean;

/**
 * One ad switch of the WD backend: whether the ad is off (free), how often it may show a day (-1:
 * no limit) and how likely each show is.
 */
public class AdBean {

    private final boolean free;
    private final int showLimit;
    /**
     * As input to WdUtils.rate, 0.3 passes about 3 times in 10 and 1 always passes.
     */
    private final float showRate;

    public AdBean(boolean free, int showLimit, float showRate) {
        this.free = free;
        this.showLimit = showLimit;
        this.showRate = showRate;
    }

    public boolean isFree() {
        return free;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public float getShowRate() {
        return showRate;
    }
}
