/*
 * Stand-in for the ad SDK (an ad service, not served here): keeps offers by key, and can be cleared.
 */
package com.anythink.basead.a;

import android.content.Context;

import com.anythink.core.common.d.h;

import java.util.HashMap;
import java.util.Map;

public class f {
    private static f instance;
    private final Map<String, h> offers = new HashMap<>();

    public static synchronized f a(Context context) {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public synchronized void a() {
        offers.clear();
    }

    public synchronized void a(String key, h offer) {
        offers.put(key, offer);
    }
}
