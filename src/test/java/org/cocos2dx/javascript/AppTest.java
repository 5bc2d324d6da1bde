package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.SdkShadows.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start, the activity's life and deep links, with MainApplication made from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startPutsTheManagersOnTheBus() {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.mContext);
        Robolectric.buildActivity(AppActivity.class).create();
        assertTrue(logged("GameAnalytics").contains("initialize [YOUR_GAME_KEY]"));
        assertTrue(logged("Tapjoy").contains("connect [YOUR_TAPJOY_SDK_KEY"));
        assertTrue(logged("Adjust").contains("appWillOpenUrl"));
    }

    @Test
    public void createAsksForUMengsPermissions() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE"}, request.requestedPermissions);
    }
}
