/*
 * Static shortcut that returns the CustomTabsSession from
 * CustomTabsServiceConnector.Companion.getCustomTabsClient() unchanged.
 */
package org.koin.generated.DefaultKy;

public abstract class CustomTabsClientProvider {
    public static androidx.browser.customtabs.CustomTabsSession getCustomTabsClient() {
        return CustomTabsServiceConnector.Companion.getCustomTabsClient();
    }
}
