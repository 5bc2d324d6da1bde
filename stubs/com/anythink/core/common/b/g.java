/*
 * Stand-in for the ad SDK (an ad service, not served here): hands out the IExHandler that the SDK registered, none until one is.
 */
package com.anythink.core.common.b;

import com.anythink.core.api.IExHandler;

public class g {
    private static final g instance = new g();
    private IExHandler handler;

    public static g a() {
        return instance;
    }

    public void a(IExHandler handler) {
        this.handler = handler;
    }

    public IExHandler b() {
        return handler;
    }
}
