/*
 * Stand-in for the GameAnalytics SDK's remote configs listener (the SDK is not served here).
 */
package com.gameanalytics.sdk;

public interface IRemoteConfigsListener {
    void onRemoteConfigsUpdated();
}
