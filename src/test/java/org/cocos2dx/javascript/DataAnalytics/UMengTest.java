package org.cocos2dx.javascript.DataAnalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.javascript.DataAnalytics.uMeng.UMengJSBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The script's UMeng bridge: its work runs when the main thread takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UMengTest {

    private static void runMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openShareShowsTheShareChooser() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        UMengJSBridge.openShare("{\"url\":\"https://example.com/game\",\"title\":\"Play\"}");
        runMainThread();
        assertNull(application.getNextStartedActivity());

        UMengJSBridge.openShare("{\"url\":\"https://example.com/game\",\"title\":\"Play\",\"description\":\"Come on\"}");
        runMainThread();
        Intent chooser = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Play", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come on\nhttps://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
