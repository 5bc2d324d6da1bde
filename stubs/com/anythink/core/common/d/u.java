/*
 * Stand-in for the ad SDK (an ad service, not served here): an offer of another kind, sent to h.a.
 */
package com.anythink.core.common.d;

public class u extends h {
    public u(String key) {
        super(key);
    }
}
