/*
 * isWebViewAvailable first looks up the WebView class by name. Only when Result.h accepts that
 * lookup does it build a WebView on the context from contextLazy and destroy it at once.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;
import android.webkit.WebView;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.Unit;

public abstract class WebViewChecker {
    /**
     * SYNCHRONIZED means ContextFactory.INSTANCE produces the context once, on the first getValue,
     * even with concurrent callers.
     */
    public static final Lazy contextLazy = kotlin.i_2.a(LazyThreadSafetyMode.SYNCHRONIZED, ContextFactory.INSTANCE);

    // True only if the WebView class exists and an instance can actually be created.
    public static boolean isWebViewAvailable() {
        Object classResult;
        try {
            Result.a_2 companion = Result.a;
            classResult = Result.b(Class.forName("android.webkit.WebView"));
        } catch (Throwable t) {
            Result.a_2 companion = Result.a;
            classResult = Result.b(kotlin.l_2.a(t));
        }
        if (Result.h(classResult)) {
            Object obj;
            // Any Throwable, errors included, is caught around the construction, so a failure
            // makes Result.g(obj) decide the null branch and the method returns false instead of
            // throwing.
            try {
                new WebView((Context) contextLazy.getValue()).destroy();
                obj = Result.b(Unit.a);
            } catch (Throwable t) {
                Result.a_2 companion = Result.a;
                obj = Result.b(kotlin.l_2.a(t));
            }
            if ((Result.g(obj) ? null : obj) != null) {
                return true;
            }
        }
        return false;
    }
}
