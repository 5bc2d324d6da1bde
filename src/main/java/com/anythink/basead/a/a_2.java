/*
 * Static helpers for an ad offer's click and its follow-up requests. The class holds the int codes
 * 1 to 32. It hands a click to the handler kept by g.a(), tests whether a setting's flag is on for
 * a given code, and checks whether an app package is present. It also builds and sends requests
 * for an offer, either right away on the main thread or through a worker. No state is shared
 * between calls apart from what the called singletons keep.
 */
package com.anythink.basead.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.d.i;
import com.anythink.core.common.d.j;
import com.anythink.core.common.d.p;
import com.anythink.core.common.d.u;
import com.anythink.core.common.d.v;

public final class a_2 {
    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;
    public static final int d = 4;
    public static final int e = 5;
    public static final int f_3 = 6;
    public static final int g_3 = 7;
    public static final int h_3 = 8;
    public static final int i = 9;
    public static final int j = 10;
    public static final int k = 11;
    public static final int l = 12;
    public static final int m = 13;
    public static final int n = 14;
    public static final int o = 15;
    public static final int p = 16;
    public static final int q = 17;
    public static final int r = 18;
    public static final int s = 19;
    public static final int t = 20;
    public static final int u = 21;
    public static final int v = 22;
    public static final int w = 23;
    public static final int x = 24;
    public static final int y = 25;
    public static final int z = 26;
    public static final int A = 27;
    public static final int B = 28;
    public static final int C = 29;
    public static final int D = 30;
    public static final int E = 31;
    public static final int F = 32;

    /**
     * Returns false when g.a().b() yields no handler, or when anything in the call throws.
     * Otherwise it returns true once handleOfferClick returns. The extra argument falls back to an
     * empty string when clickInfo is null or its c field is empty. The callback does work only for
     * u offers: it first calls a() on the f instance for the application context, then passes that
     * offer keyed by offer.e().
     */
    public static boolean a(Context context, i info, com.anythink.core.common.d.h offer, com.anythink.basead.c.e clickInfo, String str) {
        try {
            IExHandler handler = com.anythink.core.common.b.g.a().b();
            String extra = (clickInfo == null || TextUtils.isEmpty(clickInfo.c)) ? "" : clickInfo.c;
            if (handler == null) {
                return false;
            }
            handler.handleOfferClick(context, info, offer, str, extra, new Runnable() {
                @Override
                public final void run() {
                    if (offer instanceof u) {
                        f.a(context.getApplicationContext()).a();
                        f.a(context.getApplicationContext()).a(offer.e(), offer);
                    }
                }
            });
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Codes 1 to 5 and 8 read the setting's v() flag, code 9 reads w(), and every other code, 6
     * and 7 included, gives false. A setting that is not a v also gives false. For example, code 9
     * with a v setting whose w() returns 1 yields true, while code 6 with the same setting yields
     * false.
     */
    public static boolean a(int type, j setting) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
                return (setting instanceof v) && ((v) setting).v() == 1;
            case 9:
                return (setting instanceof v) && ((v) setting).w() == 1;
            default:
                return false;
        }
    }

    /**
     * MATCH_UNINSTALLED_PACKAGES lets a package that was removed but kept its data still count as
     * found. A null context or an empty name returns false before the lookup.
     */
    public static boolean a(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            } catch (Throwable throwable) {
                return false;
            }
        }
        return false;
    }

    public static void a(final int type, final com.anythink.core.common.d.h offer, @NonNull final com.anythink.basead.c.h requestParams) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // A p offer is sent through the com.anythink.basead.h request classes, both with
                // fixed arguments 0 and null. Any other offer is cast to u and passed to h.a.
                if (offer instanceof p) {
                    p typedOffer = (p) offer;
                    // Code 8 sends an extra request built from z() before the main one.
                    if (type == 8) {
                        com.anythink.basead.h.c extraRequest = new com.anythink.basead.h.c(typedOffer.z(), requestParams.a);
                        extraRequest.a(0, null);
                    }
                    com.anythink.basead.h.b request = new com.anythink.basead.h.b(type, typedOffer, requestParams.a);
                    // The value from requestParams.b is set before a(0, null) sends the request.
                    request.b(requestParams.b);
                    request.a(0, null);
                    return;
                }
                h.a(type, (u) offer, requestParams);
            }
        };
        // Run directly on the main thread, otherwise hand off to the worker.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            com.anythink.core.common.g.a.a_2.a().a(runnable);
        }
    }

    /**
     * An f offer is judged by the setting's u() flag, while a p offer is judged by its own y()
     * flag. Any other offer gives false.
     */
    private static boolean a(com.anythink.core.common.d.h offer, j setting) {
        if (offer instanceof com.anythink.core.common.d.f) {
            return (setting instanceof v) && ((v) setting).u() == 1;
        }
        return (offer instanceof p) && ((p) offer).y() == 1;
    }
}
