package app.appinfo

import analytics.AnalyticsModuleAppInfo

/**
 * Holder for [AnalyticsModuleAppInfo].
 */
public class AppInfoHolder(
    public val appInfo: AnalyticsModuleAppInfo,
)
