/*
 * Holds the Application and an app-info component built from it, which Analytic reads. Call init
 * first; the application must implement AnalyticsComponentHolder or the cast fails.
 */
package ru.privafen.analytics.api

import android.app.Application

import app.appinfo.AppInfoComponent
import app.appinfo.AppInfoComponentFactory
import app.appinfo.AppInfoHolder
import analytics.AnalyticsComponentHolder

internal object AnalyticsContext {
    lateinit var application: Application
    lateinit var analyticsComponent: AppInfoComponent

    fun init(application: Application) {
        this.application = application
        this.analyticsComponent = AppInfoComponentFactory
            .builder()
            .appInfo(
                AppInfoHolder(
                    (this.application as AnalyticsComponentHolder)
                        .getAnalyticsComponent()
                        .getAnalyticsModuleAppInfo()
                )
            )
            .build()
    }
}
