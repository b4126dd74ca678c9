/*
 * A builder and a component that pass an AppInfoHolder's appInfo out as AnalyticsModuleAppInfo.
 */
package app.appinfo

import analytics.AnalyticsModuleAppInfo

/**
 * Hands out the app info it was built with.
 */
class AppInfoComponent(private val holder: AppInfoHolder) {
    fun moduleAppInfo(): AnalyticsModuleAppInfo = holder.appInfo
}

object AppInfoComponentFactory {
    fun builder(): Builder = Builder()

    class Builder {
        private var appInfo: AppInfoHolder? = null

        fun appInfo(appInfo: AppInfoHolder): Builder = apply { this.appInfo = appInfo }

        // Throws IllegalArgumentException when appInfo was not called before build.
        fun build(): AppInfoComponent = AppInfoComponent(requireNotNull(appInfo))
    }
}
