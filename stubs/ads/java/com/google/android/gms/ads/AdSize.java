// Stand-in for the ad service (com.google.android.gms.ads), which is not served with these classes: plain, no ads.
package com.google.android.gms.ads;

/**
 * Width and height in dp; a width of -1 fills the parent.
 */
public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /**
     * Fixed height of 50; the real SMART_BANNER height is automatic.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
