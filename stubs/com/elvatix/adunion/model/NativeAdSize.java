package com.elvatix.adunion.model;

/**
 * Stand-in for the AdUnion SDK's NativeAdSize (outside code): the size of a native ad view, in
 * pixels or ViewGroup.LayoutParams constants.
 */
public class NativeAdSize {
    public final int width;
    public final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
