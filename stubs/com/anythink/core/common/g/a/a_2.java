/*
 * Stand-in for the ad SDK (an ad service, not served here): the worker that runs each Runnable on a background thread.
 */
package com.anythink.core.common.g.a;

public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void a(Runnable runnable) {
        new Thread(runnable).start();
    }
}
