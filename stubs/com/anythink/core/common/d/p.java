/*
 * Stand-in for the ad SDK (an ad service, not served here): an offer with its own tracking switch y() and the address z() of its extra request.
 */
package com.anythink.core.common.d;

public class p extends h {
    private final int tracking;
    private final String extraUrl;

    public p(String key, int tracking, String extraUrl) {
        super(key);
        this.tracking = tracking;
        this.extraUrl = extraUrl;
    }

    public int y() {
        return tracking;
    }

    public String z() {
        return extraUrl;
    }
}
