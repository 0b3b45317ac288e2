// Stand-in for Facebook Audience Network ads (outside SDK): an ad's size in dp.
package com.facebook.ads;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
