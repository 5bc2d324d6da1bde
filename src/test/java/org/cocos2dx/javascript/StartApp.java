package org.cocos2dx.javascript;

import Core.Event.EventManager;
import Core.Event.EventName;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: Robolectric creates MainApplication from the manifest, then AppActivity goes
 * through its life with a deep link and one new intent; the app's log goes to standard output.
 * The calls that reach Adjust and UMeng show through the shadows in SdkShadows.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void logToStandardOutput() {
        // Set before any test, so every log line, the shadows' too, goes to standard output.
        ShadowLog.stream = System.out;
    }

    @Test
    public void start() throws JSONException {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=link"));
        // The launch intent carries the first deep link.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch);
        controller.create().start();
        // the game's ad part reports a rewarded video, so its timer follows the activity's pause and resume
        JSONObject ad = new JSONObject();
        ad.put("ad_id", "rewarded-1");
        ad.put("ad_provider", "example");
        // Emitted after start and before resume, so the timer exists when resume and pause reach
        // it.
        EventManager.emit(EventName.AD_REWARD_VIDEO_PLAY_START, ad);
        controller.resume();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=push")));
        controller.pause().stop();
    }
}
