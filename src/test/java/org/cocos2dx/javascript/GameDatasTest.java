/*
 * Drives GameDatas through the attribution listener that the app gave Adjust and through its
 * first-launch calls. Clearing the static fields between reads forces GameDatas to load from what
 * it stored. The tests check that values survive that, and that a missing cost or an empty store
 * reads back as empty strings.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.AdjustAttribution;

import java.util.Iterator;

import org.cocos2dx.javascript.SdkShadows.ShadowAdjust;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Attribution and first launch time; a process restart is a cleared static cache.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDatasTest {

    /**
     * Nulling the cached attribution and zeroing the first time makes the next getter read from
     * storage, as after a process restart.
     */
    private static void restartProcess() {
        ReflectionHelpers.setStaticField(GameDatas.class, "_AdjustData", null);
        ReflectionHelpers.setStaticField(GameDatas.class, "_FIRST_TIME", 0L);
    }

    @Test
    public void attributionChangeIsStoredAndReadBack() throws JSONException {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.adid = "adid-7";
        attribution.network = "Organic";
        attribution.costAmount = 1.5;
        // ShadowAdjust keeps the AdjustConfig the app started Adjust with, so this calls the app's
        // own listener.
        ShadowAdjust.config.onAttributionChangedListener.onAttributionChanged(attribution);
        assertEquals("adid-7", GameDatas.AD_ID);
        assertEquals("Organic", GameDatas.getAdData().getString("network"));

        restartProcess();
        JSONObject stored = GameDatas.getAdData();
        assertEquals("adid-7", stored.getString("adid"));
        assertEquals("Organic", stored.getString("network"));
        // After a restart every field reads back as a string, so the cost 1.5 becomes "1.5".
        assertEquals("1.5", stored.getString("costAmount"));

        AdjustAttribution withoutCost = new AdjustAttribution();
        withoutCost.network = "Paid";
        ShadowAdjust.config.onAttributionChangedListener.onAttributionChanged(withoutCost);
        restartProcess();
        assertEquals("Paid", GameDatas.getAdData().getString("network"));
        // A newer attribution replaces the stored one, and its unset cost reads back as an empty
        // string.
        assertEquals("", GameDatas.getAdData().getString("costAmount"));
    }

    @Test
    public void adDataWithNothingStoredHasEveryKeyEmpty() throws JSONException {
        restartProcess();
        JSONObject data = GameDatas.getAdData();
        // With nothing stored, all 11 keys are still present, each with an empty value.
        assertEquals(11, data.length());
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            assertEquals("", data.getString(keys.next()));
        }
    }

    @Test
    public void firstTimeIsStoredOnce() throws InterruptedException {
        restartProcess();
        GameDatas.setFirstTime();
        long first = GameDatas.getFirstTime();
        assertTrue(first > 0);
        restartProcess();
        // The pause makes the clock move on, so a second store would show up as a different time.
        Thread.sleep(5);
        GameDatas.setFirstTime();
        assertEquals(first, GameDatas.getFirstTime());
    }
}
