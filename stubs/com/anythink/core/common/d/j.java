/*
 * Stand-in for the ad SDK (an ad service, not served here): a placement setting.
 */
package com.anythink.core.common.d;

public class j {
}
