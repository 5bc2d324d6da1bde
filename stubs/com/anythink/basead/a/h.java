/*
 * Stand-in for the ad SDK (an ad service, not served here): the tracking of u offers; a() logs what it would send.
 */
package com.anythink.basead.a;

import android.util.Log;

import com.anythink.core.common.d.u;

public class h {
    public static void a(int type, u offer, com.anythink.basead.c.h requestParams) {
        Log.i("anythink", "u tracking type " + type + " offer " + offer.e() + " request " + requestParams.a);
    }
}
