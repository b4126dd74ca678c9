/*
 * Maps a LinkModel to the SidPageType used to open it. An sso option of RE_LOGIN always yields
 * ReLoginType. Otherwise the openIn target, adjusted to what the device supports, selects
 * CustomTab, WebViewPage or BrowserType. A null model gives null, and so does a missing webLink or
 * target without RE_LOGIN.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;
import android.net.Uri;

import kotlin.Lazy;

public abstract class UriStateMapper {
    public static final SidPageType toUiState(LinkModel linkModel) {
        Uri parsed;
        if (linkModel == null) return null;

        LinkTargetType openIn = linkModel.openIn;
        Lazy contextLazy = LinkResolver.contextLazy;
        String webLink = linkModel.webLink;
        if (webLink != null) parsed = Uri.parse(webLink);
        else parsed = null;

        if (parsed == null || openIn == null) {
            openIn = null;
        } else {
            // A BrowserTarget is kept only when LinkResolver.resolve finds something for the Uri,
            // and a WebViewTarget only when WebViewChecker.isWebViewAvailable() is true. Every
            // other case falls back to WebViewTarget, then BrowserTarget, then
            // DefaultBrowserTarget.
            if (!(openIn instanceof BrowserTarget
            ) || LinkResolver.resolve((Context) contextLazy.getValue(), parsed) == null
            ) {
                boolean canCustomTab = WebViewChecker.isWebViewAvailable();
                if (!(openIn instanceof WebViewTarget
                ) || !canCustomTab) {
                    boolean canWebView = WebViewChecker.isWebViewAvailable();
                    boolean hasDefault = LinkResolver.resolve((Context) contextLazy.getValue(), parsed) != null;
                    // Example: a BrowserTarget link that resolves to nothing, on a device where
                    // WebView is available, becomes WebViewTarget and so maps to WebViewPage.
                    if (canWebView) openIn = WebViewTarget.INSTANCE;
                    else if (hasDefault) openIn = BrowserTarget.INSTANCE;
                    else openIn = DefaultBrowserTarget.INSTANCE;
                }
            }
        }

        if (linkModel.ssoOption == SsoOption.RE_LOGIN) {
            return ReLoginType.INSTANCE;
        } else if (openIn instanceof BrowserTarget) {
            return CustomTab.instance;
        } else if (openIn instanceof WebViewTarget) {
            return WebViewPage.INSTANCE;
        } else if (openIn instanceof DefaultBrowserTarget) {
            return BrowserType.instance;
        } else {
            return null;
        }
    }
}
