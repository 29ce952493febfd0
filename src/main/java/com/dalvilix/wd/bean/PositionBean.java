/*
 * Immutable banner placement that BannerWrapper.initPosition reads from saved JSON, with
 * bottom-centre gravity and zero margins as its fallback.
 */
package com.dalvilix.wd.bean;

/**
 * Where a banner sits on the screen: its gravity and margins in pixels.
 */
public class PositionBean {

    /**
     * Gravity bits combined with |, for example Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
     */
    private final int gravity;
    /**
     * Margins are plain pixels with no conversion here; DensityUtils.dp2px can turn dp values into
     * pixels.
     */
    private final int topMargin;
    private final int bottomMargin;
    private final int leftMargin;
    private final int rightMargin;

    public PositionBean(int gravity, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        this.gravity = gravity;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    public int getGravity() {
        return gravity;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    /**
     * Prints all five values, so a log shows exactly what initPosition parsed.
     */
    @Override
    public String toString() {
        return "PositionBean{gravity=" + gravity + ", topMargin=" + topMargin + ", bottomMargin=" + bottomMargin
                + ", leftMargin=" + leftMargin + ", rightMargin=" + rightMargin + "}";
    }
}
