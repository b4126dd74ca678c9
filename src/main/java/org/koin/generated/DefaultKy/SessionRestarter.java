/*
 * Builds and sends one OpenWebViewForAuth analytics event. Its fields come from the general and
 * auth storages, AppInfo, fixed strings, and whether k1.b_2.c's value for the primary button color
 * resource equals ThemeColorResolver's button color. The context and the analytics object come
 * from two lazy delegates in SYNCHRONIZED mode, created at class load and read on every call.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import sid.sdk.auth.R;

public abstract class SessionRestarter {
    public static final Lazy contextLazy$delegate;
    public static final Lazy analyticsLazy$delegate;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        contextLazy$delegate = kotlin.i_2.a(mode, ContextResolver.INSTANCE);
        analyticsLazy$delegate = kotlin.i_2.a(mode, ResolveOtherDependencyLambda.instance);
    }

    public static void restartSession() {
        int example_color = k1.b_2.c((Context) SessionRestarter.contextLazy$delegate.getValue(), R.color.color_sid_button_primary);
        int theme_color = ThemeColorResolver.resolveButtonColor((Context) SessionRestarter.contextLazy$delegate.getValue(), null);
        AuthAnalytics analytics = (AuthAnalytics) SessionRestarter.analyticsLazy$delegate.getValue();
        // This is exact int equality; the event carries the result as the text "true" or "false".
        boolean colorsMatch = example_color == theme_color;
        String partnerId = ((StandStorage) analytics.generalStorage).getPartnerId();
        String appVersion = AppInfo.getAppVersion();
        String sessionId = ((AuthStateHolder) analytics.authStorage).sessionId;
        String oidcStand = ((StandStorage) analytics.generalStorage).oidcStand;
        String colorsMatchText = String.valueOf(colorsMatch);
        // All arguments are positional strings, so reordering them silently moves values between
        // event fields.
        OpenWebViewForAuth analyticEvent = new OpenWebViewForAuth("SID", "app", oidcStand, sessionId, appVersion, "android_1.8.5",
                partnerId, colorsMatchText, "AUTH");
        analytics.analyticCollector.trackEvent(analyticEvent);
    }
}
