/*
 * Drives the static a overloads of a_2 and checks what they return or what they log under the
 * anythink tag. The tests expect a click to reach whichever handler is registered through g.a(). A
 * type and a v value give true or false, and a package name is checked against installed apps. The
 * log line of a tracking call depends on the offer's class and on the type.
 */
package com.anythink.basead.a;

import static org.cocos2dx.javascript.SdkShadows.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.anythink.core.common.b.g;
import com.anythink.core.common.d.i;
import com.anythink.core.common.d.j;
import com.anythink.core.common.d.p;
import com.anythink.core.common.d.u;
import com.anythink.core.common.d.v;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class A2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Field a shows up as the request id in every tracking line, and b shows up as the extra of
     * the p-offer requests.
     */
    private static com.anythink.basead.c.h params() {
        com.anythink.basead.c.h params = new com.anythink.basead.c.h();
        params.a = "req-1";
        params.b = "extra-1";
        return params;
    }

    @Test
    public void clickGoesToTheRegisteredHandler() {
        // With the handler cleared, the click call is expected to return false.
        g.a().a(null);
        assertFalse(a_2.a(context, new i(), new u("offer-1"), null, "s"));

        List<String> extras = new ArrayList<>();
        g.a().a((c, info, offer, str, extra, onDone) -> {
            extras.add(offer.e() + " " + str + " [" + extra + "]");
            onDone.run();
        });
        com.anythink.basead.c.e clickInfo = new com.anythink.basead.c.e();
        clickInfo.c = "deeplink";
        assertTrue(a_2.a(context, new i(), new u("offer-1"), null, "s"));
        assertTrue(a_2.a(context, new i(), new u("offer-2"), clickInfo, "s"));
        // A null click info gives an empty extra, and the click info's c becomes the extra,
        // "deeplink".
        assertEquals(List.of("offer-1 s []", "offer-2 s [deeplink]"), extras);
    }

    @Test
    public void trackingSwitchesByType() {
        v on = new v(0, 1, 0);
        v onlyW = new v(0, 0, 1);
        // For these six types, only v(0, 1, 0) is expected to give true; type 9 below expects the
        // reverse.
        for (int type : new int[]{1, 2, 3, 4, 5, 8}) {
            assertTrue(a_2.a(type, on));
            assertFalse(a_2.a(type, onlyW));
        }
        assertTrue(a_2.a(9, onlyW));
        assertFalse(a_2.a(9, on));
        // Type 6 stays false even with every v argument set, and a j value gives false for type 1.
        assertFalse(a_2.a(6, new v(1, 1, 1)));
        assertFalse(a_2.a(1, new j()));
    }

    @Test
    public void installedAppCheck() {
        assertTrue(a_2.a(context, context.getPackageName()));
        assertFalse(a_2.a(context, "com.example.not.installed"));
        assertFalse(a_2.a(context, ""));
    }

    @Test
    public void trackingRequestsByOffer() {
        a_2.a(8, new p("offer-p", 1, "https://track.example/z"), params());
        a_2.a(1, new p("offer-q", 1, "https://track.example/z"), params());
        a_2.a(2, new u("offer-u"), params());
        // Only the type-8 p offer adds the extra request to its own URL, logged before its
        // tracking line. The u offer's line comes from basead.a.h and carries no extra.
        assertEquals("extra request https://track.example/z request req-1\n"
                + "tracking request type 8 offer offer-p request req-1 extra extra-1\n"
                + "tracking request type 1 offer offer-q request req-1 extra extra-1\n"
                + "u tracking type 2 offer offer-u request req-1\n", logged("anythink"));
    }

    @Test
    public void callOffTheMainThreadRunsOnTheWorker() throws InterruptedException {
        Thread caller = new Thread(() -> a_2.a(3, new u("offer-w"), params()));
        caller.start();
        caller.join();
        // The call returns before anything is logged, so the test polls for up to 100 × 50 ms,
        // which is five seconds.
        for (int wait = 0; wait < 100 && logged("anythink").isEmpty(); wait++) {
            Thread.sleep(50);
        }
        assertEquals("u tracking type 3 offer offer-w request req-1\n", logged("anythink"));
    }
}
