/*
 * Stand-in for the ad SDK (an ad service, not served here): the extra request to an offer's own address; a() logs what it would send.
 */
package com.anythink.basead.h;

import android.util.Log;

public class c {
    private final String url;
    private final String requestId;

    public c(String url, String requestId) {
        this.url = url;
        this.requestId = requestId;
    }

    public void a(int retry, Object listener) {
        Log.i("anythink", "extra request " + url + " request " + requestId);
    }
}
