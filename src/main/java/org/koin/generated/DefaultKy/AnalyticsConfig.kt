/*
 * Keeps the two constructor providers as read-only meta and profile properties of an
 * AnalyticsProvider.
 */
package org.koin.generated.DefaultKy

class AnalyticsConfig(
    metaProvider: ComponentHolder,
    profileProvider: DeviceInfoHolder
) : AnalyticsProvider {
    val metaProvider: MetaProvider = metaProvider
    val profileProvider: ProfileProvider = profileProvider
}
