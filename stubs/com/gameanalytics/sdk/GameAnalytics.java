/*
 * Stand-in for the GameAnalytics SDK, which no registry serves: each call is logged under
 * "GameAnalytics" with its arguments. There is no server, so initialize makes remote configs ready
 * with none in them: a value is its default and the A/B ids are empty.
 */
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameAnalytics {

    private static final List<IRemoteConfigsListener> remoteConfigsListeners = new ArrayList<>();
    private static boolean remoteConfigsReady = false;

    private static void log(String call, Object... args) {
        Log.i("GameAnalytics", call + " " + Arrays.deepToString(args));
    }

    public static void setEnabledInfoLog(boolean flag) {
        log("setEnabledInfoLog", flag);
    }

    public static void setEnabledVerboseLog(boolean flag) {
        log("setEnabledVerboseLog", flag);
    }

    public static void setEnabledErrorReporting(boolean flag) {
        log("setEnabledErrorReporting", flag);
    }

    public static void configureAutoDetectAppVersion(boolean flag) {
        log("configureAutoDetectAppVersion", flag);
    }

    public static void configureAvailableResourceCurrencies(String[] currencies) {
        log("configureAvailableResourceCurrencies", (Object) currencies);
    }

    public static void configureAvailableResourceItemTypes(String[] itemTypes) {
        log("configureAvailableResourceItemTypes", (Object) itemTypes);
    }

    public static void addRemoteConfigsListener(IRemoteConfigsListener listener) {
        remoteConfigsListeners.add(listener);
    }

    /**
     * Marks remote configs ready and calls each listener at once on the calling thread, whereas
     * the real SDK does this only after its server answers.
     */
    public static void initialize(Activity activity, String gameKey, String secretKey) {
        log("initialize", gameKey);
        remoteConfigsReady = true;
        for (IRemoteConfigsListener listener : remoteConfigsListeners) {
            listener.onRemoteConfigsUpdated();
        }
    }

    public static boolean isRemoteConfigsReady() {
        return remoteConfigsReady;
    }

    /**
     * Always returns defaultValue, whereas the real SDK returns the value fetched for key when the
     * server sent one.
     */
    public static String getRemoteConfigsValueAsString(String key, String defaultValue) {
        return defaultValue;
    }

    public static String getABTestingId() {
        return "";
    }

    public static String getABTestingVariantId() {
        return "";
    }

    public static void startTimer(String key) {
        log("startTimer", key);
    }

    public static void pauseTimer(String key) {
        log("pauseTimer", key);
    }

    public static void resumeTimer(String key) {
        log("resumeTimer", key);
    }

    public static void addAdEvent(GAAdAction action, GAAdType type, String sdkName, String placement) {
        log("addAdEvent", action, type, sdkName, placement);
    }

    public static void addDesignEvent(String eventId, double value) {
        log("addDesignEvent", eventId, value);
    }

    public static void addDesignEvent(String eventId) {
        log("addDesignEvent", eventId);
    }

    public static void addResourceEvent(int flowType, String currency, int amount, String itemType, String itemId) {
        log("addResourceEvent", flowType, currency, amount, itemType, itemId);
    }

    public static void addProgressionEvent(GAProgressionStatus status, String... progressions) {
        log("addProgressionEvent", status, progressions);
    }

    public static void addBusinessEvent(String currency, int amount, String itemType, String itemId, String cartType, String itemName, String receipt, String signature) {
        log("addBusinessEvent", currency, amount, itemType, itemId, cartType, itemName);
    }
}
