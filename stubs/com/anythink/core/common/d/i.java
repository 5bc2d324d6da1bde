/*
 * Stand-in for the ad SDK (an ad service, not served here): the placement an offer belongs to.
 */
package com.anythink.core.common.d;

public class i {
}
