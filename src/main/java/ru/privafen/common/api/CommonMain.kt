/*
 * Holds process-wide state for the common module. init registers the default Registry entry,
 * stores the Application and builds the Dagger CommonComponent from dependencies the Application
 * provides, so the Application must implement CommonComponentDependenciesProvider or the cast
 * throws. init must run before commonComponent or userProfileStorage is read.
 */
package ru.privafen.common.api

import android.app.Application
import component.CommonComponent
import component.CommonDependenciesModule
import component.DaggerCommonComponent
import di.CommonComponentDependenciesProvider
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import setup.Registry

object CommonMain {

    lateinit var application: Application

    lateinit var commonComponent: CommonComponent

    /**
     * Resolved once on first access, so a later init does not refresh this cached value.
     */
    val userProfileStorage: IUserProfileStorage by lazy {
        commonComponent.localStorage().userProfileStorage()
    }

    fun init(application: Application) {
        Registry.register(Registry.DefaultEntry())
        this.application = application
        // The application must provide the dependencies for the common component
        val commonComponent = DaggerCommonComponent.builder()
            .commonDependenciesModule(
                CommonDependenciesModule(
                    (this.application as CommonComponentDependenciesProvider)
                        .dependenciesHolder()
                        .commonComponentDependencies()
                )
            )
            .build()
        this.commonComponent = commonComponent
    }
}
