/*
 * Stand-in for the ad SDK (an ad service, not served here): the parameters of a tracking request.
 */
package com.anythink.basead.c;

public class h {
    public String a;
    public String b;
}
