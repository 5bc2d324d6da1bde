/*
 * Stand-in for the GameAnalytics SDK's ad types (the SDK is not served here).
 */
package com.gameanalytics.sdk;

public enum GAAdType {
    RewardedVideo, Interstitial, Banner
}
