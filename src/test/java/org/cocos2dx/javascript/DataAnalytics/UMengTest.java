/*
 * Calls UMengJSBridge as the script would and checks what reaches MobclickAgent and the share
 * chooser. The bridge only posts its work to the main looper, so each test idles the looper before
 * reading the log or the started activities.
 */
package org.cocos2dx.javascript.DataAnalytics;

import static org.cocos2dx.javascript.SdkShadows.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

    /**
     * Robolectric keeps posted main-thread work queued until the looper is idled; this runs it
     * all.
     */
    private static void runMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bridgeSendsCustomEventsAndLogin() {
        UMengJSBridge.sendEvent("{\"eventID\":\"buy\",\"params\":{\"item\":\"sword\"}}");
        UMengJSBridge.sendEvent("{\"eventID\":\"login\",\"params\":{\"platformType\":\"wx\",\"accountId\":\"42\"}}");
        // Nothing is logged yet, since the bridge only posted the work.
        assertEquals("", logged("MobclickAgent"));
        runMainThread();
        String[] sent = logged("MobclickAgent").split("\n");
        assertEquals(2, sent.length);
        assertTrue(sent[0].startsWith("onEventObject buy {") && sent[0].contains("item=sword"));
        // An eventID of login becomes a profile sign-in with platformType and accountId rather
        // than a custom event.
        assertEquals("onProfileSignIn wx 42", sent[1]);
    }

    @Test
    public void bridgeWithoutEventIdSendsNothing() {
        UMengJSBridge.sendEvent("{\"params\":{\"item\":\"sword\"}}");
        // A payload without eventID and one that is not JSON both send nothing and do not throw.
        UMengJSBridge.sendEvent("not json");
        runMainThread();
        assertEquals("", logged("MobclickAgent"));
    }

    @Test
    public void openShareShowsTheShareChooser() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        UMengJSBridge.openShare("{\"url\":\"https://example.com/game\",\"title\":\"Play\"}");
        UMengJSBridge.openShare("not json");
        runMainThread();
        // Without a description, or with unparsable input, no activity is started.
        assertNull(application.getNextStartedActivity());

        UMengJSBridge.openShare("{\"url\":\"https://example.com/game\",\"title\":\"Play\",\"description\":\"Come on\"}");
        runMainThread();
        Intent chooser = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Play", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The subject is the title, and the text is the description, a newline, then the URL.
        assertEquals("Come on\nhttps://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
