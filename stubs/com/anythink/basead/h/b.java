/*
 * Stand-in for the ad SDK (an ad service, not served here): a tracking request of a p offer; a() logs what it would send.
 */
package com.anythink.basead.h;

import android.util.Log;

import com.anythink.core.common.d.p;

public class b {
    private final int type;
    private final p offer;
    private final String requestId;
    private String extra;

    public b(int type, p offer, String requestId) {
        this.type = type;
        this.offer = offer;
        this.requestId = requestId;
    }

    public void b(String extra) {
        this.extra = extra;
    }

    public void a(int retry, Object listener) {
        Log.i("anythink", "tracking request type " + type + " offer " + offer.e() + " request " + requestId + " extra " + extra);
    }
}
