/*
 * Stand-in for the ad SDK (an ad service, not served here): an offer, known by its key e().
 */
package com.anythink.core.common.d;

public class h {
    private final String key;

    public h(String key) {
        this.key = key;
    }

    public String e() {
        return key;
    }
}
