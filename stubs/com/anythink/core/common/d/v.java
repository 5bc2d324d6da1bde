/*
 * Stand-in for the ad SDK (an ad service, not served here): a setting with tracking switches u(), v() and w(), 1 for on.
 */
package com.anythink.core.common.d;

public class v extends j {
    private final int u;
    private final int v;
    private final int w;

    public v(int u, int v, int w) {
        this.u = u;
        this.v = v;
        this.w = w;
    }

    public int u() {
        return u;
    }

    public int v() {
        return v;
    }

    public int w() {
        return w;
    }
}
