/*
 * Stand-in for the GameAnalytics SDK's progression statuses (the SDK is not served here).
 */
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    Undefined, Start, Complete, Fail;

    /**
     * The status with this number (0 to 3); any other number is Undefined.
     */
    public static GAProgressionStatus valueOf(int value) {
        for (GAProgressionStatus status : values()) {
            if (status.ordinal() == value) {
                return status;
            }
        }
        return Undefined;
    }
}
