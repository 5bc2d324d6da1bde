/*
 * Stand-in for the GameAnalytics SDK's ad actions (the SDK is not served here).
 */
package com.gameanalytics.sdk;

public enum GAAdAction {
    Loaded, Show, FailedShow, Clicked, RewardReceived
}
