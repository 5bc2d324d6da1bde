/*
 * Stand-in for the ad SDK (an ad service, not served here): the handler that the SDK registers for offer clicks.
 */
package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.d.h;
import com.anythink.core.common.d.i;

public interface IExHandler {
    void handleOfferClick(Context context, i info, h offer, String str, String extra, Runnable onDone);
}
