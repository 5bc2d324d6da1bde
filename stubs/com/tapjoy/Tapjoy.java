/*
 * Stand-in for the Tapjoy SDK, which no registry serves: each call is logged under "Tapjoy" with
 * its arguments. There is no server, so connect answers its listener with a failure.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

public class Tapjoy {

    private static void log(String call, Object... args) {
        Log.i("Tapjoy", call + " " + Arrays.deepToString(args));
    }

    public static void connect(Context context, String sdkKey, Hashtable flags, TJConnectListener listener) {
        log("connect", sdkKey, flags);
        // Always a failure here; the real SDK can report success.
        listener.onConnectFailure();
    }

    public static void setDebugEnabled(boolean enable) {
        log("setDebugEnabled", enable);
    }

    public static void onActivityStart(Activity activity) {
        log("onActivityStart", activity);
    }

    public static void onActivityStop(Activity activity) {
        log("onActivityStop", activity);
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2, Map values) {
        log("trackEvent", category, name, parameter1, parameter2, values);
    }

    public static void trackEvent(String name) {
        log("trackEvent", name);
    }
}
