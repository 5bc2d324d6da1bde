/*
 * Stand-in for the ad SDK (an ad service, not served here): a click's info, c its extra.
 */
package com.anythink.basead.c;

public class e {
    public String c;
}
