package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.SdkShadows.logged;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
