package org.cocos2dx.javascript;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric shadows (set in robolectric.properties) of the real SDK calls that the app makes:
 * each logs the call under the SDK's name, as the stand-ins in stubs/ do, so tests read all of
 * them from ShadowLog.
 */
public class SdkShadows {

    /** Every message logged under the tag since the test began, one a line. */
    public static String logged(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Each message gets its own trailing newline, so a tag with nothing logged gives "".
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * isInAndroidSdk = false lets Robolectric shadow a class that is not part of Android.
     */
    @Implements(value = Adjust.class, isInAndroidSdk = false)
    public static class ShadowAdjust {
        /** The config that the app last started Adjust with. */
        public static AdjustConfig config;

        @Implementation
        protected static void onCreate(AdjustConfig adjustConfig) {
            // Keeps the config instead of starting Adjust, so tests can call its attribution
            // listener themselves.
            config = adjustConfig;
        }

        @Implementation
        protected static void onResume() {
            Log.i("Adjust", "onResume");
        }

        @Implementation
        protected static void onPause() {
            Log.i("Adjust", "onPause");
        }

        @Implementation
        protected static void appWillOpenUrl(Uri url, Context context) {
            Log.i("Adjust", "appWillOpenUrl " + url);
        }
    }

    @Implements(value = MobclickAgent.class, isInAndroidSdk = false)
    public static class ShadowMobclickAgent {
        @Implementation
        protected static void onResume(Context context) {
            // The context's toString follows "onResume ", so tests match with contains, not
            // equals.
            Log.i("MobclickAgent", "onResume " + context);
        }

        @Implementation
        protected static void onPause(Context context) {
            Log.i("MobclickAgent", "onPause " + context);
        }

        @Implementation
        protected static void onEvent(Context context, String eventId) {
            Log.i("MobclickAgent", "onEvent " + eventId);
        }

        @Implementation
        protected static void onEventObject(Context context, String eventId, Map<String, Object> map) {
            // The map prints with its own toString, so tests must not rely on its key order.
            Log.i("MobclickAgent", "onEventObject " + eventId + " " + map);
        }

        @Implementation
        protected static void onProfileSignIn(String provider, String puid) {
            Log.i("MobclickAgent", "onProfileSignIn " + provider + " " + puid);
        }
    }
}
