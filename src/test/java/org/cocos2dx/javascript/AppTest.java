/*
 * Builds AppActivity with Robolectric after MainApplication has already run its onCreate. It
 * checks that the start, the activity's callbacks and deep links reach the SDKs. Each check reads
 * the lines that the SDK calls or their shadows logged under the SDK's tag, so the listeners that
 * MainApplication's managers put on the bus are tested end to end.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.SdkShadows.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start, the activity's life and deep links, with MainApplication made from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startPutsTheManagersOnTheBus() {
        // MainApplication.onCreate stores itself in mContext, so it must be the very application
        // Robolectric built from the manifest.
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.mContext);
        Robolectric.buildActivity(AppActivity.class).create();
        assertTrue(logged("GameAnalytics").contains("initialize [YOUR_GAME_KEY]"));
        assertTrue(logged("Tapjoy").contains("connect [YOUR_TAPJOY_SDK_KEY"));
        // Creating the activity alone, with no deep link in its intent, already yields an
        // appWillOpenUrl line.
        assertTrue(logged("Adjust").contains("appWillOpenUrl"));
    }

    @Test
    public void activityLifeReachesTheSdks() {
        // setup() runs create, start and resume; pause and stop then add the closing callbacks.
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop();
        assertTrue(logged("Tapjoy").contains("onActivityStart"));
        assertTrue(logged("Tapjoy").contains("onActivityStop"));
        assertTrue(logged("MobclickAgent").contains("onResume"));
        assertTrue(logged("MobclickAgent").contains("onPause"));
        // Once the appWillOpenUrl lines are removed, Adjust must have logged exactly one resume
        // followed by one pause.
        assertEquals("onResume\nonPause\n", logged("Adjust").replaceAll("appWillOpenUrl.*\n", ""));
    }

    @Test
    public void createAsksForUMengsPermissions() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The create listener requests the three permissions with request code 123.
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE"}, request.requestedPermissions);
    }

    @Test
    public void deepLinksReachAdjust() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=link"));
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
        // newIntent goes through onNewIntent, which emits NEW_INTENT with the push link.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=push")));
        String adjust = logged("Adjust");
        assertTrue(adjust.contains("appWillOpenUrl game://open?from=link"));
        // The push link must be logged after the launch link, so the order of delivery is checked
        // as well as its presence.
        assertTrue(adjust.indexOf("appWillOpenUrl game://open?from=push") > adjust.indexOf("from=link"));
    }
}
