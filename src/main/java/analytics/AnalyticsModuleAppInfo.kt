/*
 * Groups the analytics module, a debug-flavor flag and the user profile storage into one immutable
 * value.
 */
package analytics

import ru.privafen.mobile.analytics.PrivafenAnalyticsModule
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

data class AnalyticsModuleAppInfo(
    val analyticsModule: PrivafenAnalyticsModule,
    val isDebugFlavor: Boolean,
    val userProfileStorage: IUserProfileStorage
)
