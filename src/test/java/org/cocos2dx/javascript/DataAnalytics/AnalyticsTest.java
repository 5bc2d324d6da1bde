/*
 * Feeds game calls and bus events into AnalyticsManager and AppGameExchanges, then compares the
 * lines logged under each SDK's tag. Some tests first store an Adjust attribution through
 * GameDatas, because UMeng events carry its fields. Others create AppActivity so that its
 * life-cycle events reach the managers.
 */
package org.cocos2dx.javascript.DataAnalytics;

import static org.cocos2dx.javascript.SdkShadows.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import Core.Event.EventManager;
import Core.Event.EventName;
import Core.Tools.DeviceData;

import com.adjust.sdk.AdjustAttribution;
import com.gameanalytics.sdk.GameAnalytics;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppGameExchanges;
import org.cocos2dx.javascript.GameDatas;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the game's calls and the bus's events send to GameAnalytics, Tapjoy, UMeng and the script.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Sets only network and cost, so UMeng events carry network equal to the given value.
     */
    private static void storeAttribution(String network) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = network;
        attribution.costAmount = 0.0;
        GameDatas.setAdData(attribution);
    }

    /**
     * Builds the payload that the ad listeners read, with the ad_id and ad_provider keys.
     */
    private static JSONObject ad(String id, String provider) throws JSONException {
        return new JSONObject().put("ad_id", id).put("ad_provider", provider);
    }

    @Test
    public void launchConfigurationHandsTheGaidToTheScript() {
        // The GAID must be set before GET_Google_AD_ID is emitted for launchConfiguration to pass
        // it on.
        DeviceData.GAID = "gaid-1";
        EventManager.emit(EventName.GET_Google_AD_ID, new JSONObject());
        AppGameExchanges.launchConfiguration("cb");
        // The script callback gets the GAID, the package name and the version name "1.0", each
        // quoted.
        assertEquals("evalString cb('gaid-1','org.cocos2dx.javascript','1.0');\n", logged("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void gameEventReachesEverySdk() throws JSONException {
        storeAttribution("Organic");
        AnalyticsManager.sendEvent("level", "{\"lv\":3,\"mode\":\"hard\"}");
        // A number value is sent as a GameAnalytics design event with the key appended to the
        // event name and the value as a float: 3 becomes 3.0.
        assertTrue(logged("GameAnalytics").contains("addDesignEvent [level:lv, 3.0]"));
        // A string value becomes part of the event name itself, as in level:mode:hard.
        assertTrue(logged("GameAnalytics").contains("addDesignEvent [level:mode:hard]"));
        // The Tapjoy map's order is not fixed, so the pattern accepts either order of the two
        // keys.
        assertTrue(logged("Tapjoy").matches("trackEvent \\[flClass, level, params1, params2, \\{(lv=3, mode=hard|mode=hard, lv=3)}]\n"));
        String umeng = logged("MobclickAgent");
        assertTrue(umeng.startsWith("onEventObject level {"));
        assertTrue(umeng.contains("lv=3") && umeng.contains("mode=hard") && umeng.contains("network=Organic"));
    }

    @Test
    public void eventRules() throws JSONException {
        // Malformed JSON throws before any SDK is called, so none of the three logs gets a line.
        assertThrows(JSONException.class, () -> AnalyticsManager.sendEvent("level", "{lv:"));
        assertEquals("", logged("GameAnalytics") + logged("Tapjoy") + logged("MobclickAgent"));

        // a key that the attribution holds too carries the attribution's value
        storeAttribution("Organic");
        AnalyticsManager.sendEvent("level", "{\"network\":\"mine\"}");
        assertTrue(logged("MobclickAgent").contains("network=Organic"));
        assertFalse(logged("MobclickAgent").contains("network=mine"));
    }

    @Test
    public void remoteConfigsAndABTest() {
        // Forces the not-ready state so that both getters return an empty string instead of the
        // default.
        ReflectionHelpers.setStaticField(GameAnalytics.class, "remoteConfigsReady", false);
        assertEquals("", AnalyticsManager.getRemoteConfigs("coins", "10"));
        assertEquals("", AnalyticsManager.getABTest());

        Robolectric.buildActivity(AppActivity.class).create();
        // Once the activity has been created, the default "10" comes back and the AB test is a
        // JSON object with empty A and B.
        assertEquals("10", AnalyticsManager.getRemoteConfigs("coins", "10"));
        assertEquals("{\"A\":\"\",\"B\":\"\"}", AnalyticsManager.getABTest());
    }

    @Test
    public void resourcesAndProgression() throws JSONException {
        // GAME_LAYER_INIT sets the currencies and item types that GameAnalytics is configured
        // with, before any resource event.
        EventManager.emit(EventName.GAME_LAYER_INIT, new JSONObject()
                .put("propsType", new String[]{"gold", "gem"}).put("propsSource", new String[]{"shop"}));
        // The amount 2500 is expected to appear as 2 in the resource event.
        AnalyticsManager.trackResourceTrends(1, "gold", 2500, "shop", "sword");
        // Status 1, 2 and 3 map to Start, Complete and Fail, and the given names form the
        // progression path.
        AnalyticsManager.gamePlot(1, "world1");
        AnalyticsManager.gamePlot(2, "world1", "level1");
        AnalyticsManager.gamePlot(3, "world1", "level1", "stage1");
        String ga = logged("GameAnalytics");
        assertTrue(ga.contains("configureAvailableResourceCurrencies [[gold, gem]]"));
        assertTrue(ga.contains("configureAvailableResourceItemTypes [[shop]]"));
        assertTrue(ga.contains("addResourceEvent [1, gold, 2, shop, sword]"));
        assertTrue(ga.contains("addProgressionEvent [Start, [world1]]"));
        assertTrue(ga.contains("addProgressionEvent [Complete, [world1, level1]]"));
        assertTrue(ga.contains("addProgressionEvent [Fail, [world1, level1, stage1]]"));
    }

    @Test
    public void adEventsAndTheRewardedVideoTimer() throws JSONException {
        // Creating the activity first puts the ad listeners and the life-cycle timer handling on
        // the bus.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        EventManager.emit(EventName.AD_REWARD_VIDEO_PLAY_START, ad("rv-1", "max"));
        EventManager.emit(EventName.AD_INTERSTITIAL_CLICK, ad("in-1", "max"));
        EventManager.emit(EventName.AD_BANNER_SHOW_FAIL, ad("bn-1", "max"));
        // The rewarded video's timer, started by the play-start event, must resume and then pause,
        // following the activity.
        controller.start().resume().pause();
        String ga = logged("GameAnalytics");
        assertTrue(ga.contains("startTimer [rv-1]"));
        assertTrue(ga.contains("addAdEvent [Show, RewardedVideo, max, rv-1]"));
        assertTrue(ga.contains("addAdEvent [Clicked, Interstitial, max, in-1]"));
        assertTrue(ga.contains("addAdEvent [FailedShow, Banner, max, bn-1]"));
        assertTrue(ga.indexOf("pauseTimer [rv-1]") > ga.indexOf("resumeTimer [rv-1]"));
        assertTrue(ga.indexOf("resumeTimer [rv-1]") > ga.indexOf("startTimer [rv-1]"));
    }

    @Test
    public void adEventWithoutAdIdSendsNothing() throws JSONException {
        // Without an ad_id the ad event is dropped, even though a provider is given.
        EventManager.emit(EventName.AD_INTERSTITIAL_LOADED, new JSONObject().put("ad_provider", "max"));
        assertFalse(logged("GameAnalytics").contains("addAdEvent"));
    }
}
