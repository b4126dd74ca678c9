/*
 * Sends each rejected URI to two places in a fixed order: the analytics reporter first, then the
 * auth state holder as an AuthEvents.WebViewError. Callers must handle a null return as well as
 * FALSE. Both dependencies come from lazy delegates in SYNCHRONIZED mode, created at class load.
 */
package org.koin.generated.DefaultKy;

import android.net.Uri;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;

import sid.sdk.auth.utils.events.AuthEvents;

public abstract class WebViewUriValidator {
    public static final Lazy analyticsLazy$delegate;
    public static final Lazy authStorageLazy$delegate;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        analyticsLazy$delegate = kotlin.i_2.a(mode, ResolveDiDependency.INSTANCE);
        authStorageLazy$delegate = kotlin.i_2.a(mode, SharedDependencyProvider.instance);
    }

    // Reports a missing or non-hierarchical URI as a WebView error; returns null when the URI is usable.
    public static final Boolean validateUri(Uri uri) {
        String schemeAndHost = null;
        // A null URI is reported with no scheme and the flag true, and the method returns before
        // any Uri method is called.
        if (uri == null) {
            AuthAnalytics.reportWebViewError$default((AuthAnalytics) WebViewUriValidator.analyticsLazy$delegate.getValue(), null, true, 1);
            ((AuthStateHolder) ((AuthRamStorage) WebViewUriValidator.authStorageLazy$delegate.getValue()))
                    .sendAuthEvent(new AuthEvents.WebViewError(null, true, 1, null));
            return Boolean.FALSE;
        }
        if (uri.isHierarchical()) {
            return null;
        }
        Object result;
        try {
            Result.a_2 companion = Result.a;
            result = Result.b(uri.getScheme() + "://" + uri.getHost());
        } catch (Throwable throwable) {
            Result.a_2 companion = Result.a;
            result = Result.b(kotlin.l_2.a(throwable));
        }
        // schemeAndHost keeps its null starting value unless Result.g(result) is false, so the
        // report below can carry null.
        if (!Result.g(result)) {
            schemeAndHost = (String) result;
        }
        // The auth storage value must be both an AuthRamStorage and an AuthStateHolder, or the
        // cast in the next statement throws ClassCastException.
        AuthAnalytics.reportWebViewError$default((AuthAnalytics) WebViewUriValidator.analyticsLazy$delegate.getValue(), schemeAndHost, false, 2);
        ((AuthStateHolder) ((AuthRamStorage) WebViewUriValidator.authStorageLazy$delegate.getValue()))
                .sendAuthEvent(new AuthEvents.WebViewError(schemeAndHost, false));
        return Boolean.FALSE;
    }
}
