/*
 * Stand-in for the ad SDK (an ad service, not served here): an offer of one kind.
 */
package com.anythink.core.common.d;

public class f extends h {
    public f(String key) {
        super(key);
    }
}
