/*
 * Holds the network setup for the app. configure must run first: it stores the platform and also
 * the application in a field shared by every instance. networkApi then lazily builds one client
 * from the platform's two HTTP clients.
 */
package ru.privafen.mobile.network

import android.app.Application
import io.ktor.client.HttpClient

class NetworkMain {
    private lateinit var platform: AndroidPlatform

    private val httpClient: HttpClient
        get() = platform.httpClient

    private val httpClientIdService: HttpClient
        get() = platform.httpClientIdService

    /**
     * Reading this before configure throws, because platform is still unset.
     */
    val networkApi: RefereceBoookApi by lazy {
        RefereceBoookApi(
            httpClient = httpClient,
            httpClientIdService = httpClientIdService
        )
    }

    fun configure(
        context: Application,
        configuration: AndroidConfiguration
    ) {
        platform = AndroidPlatform(configuration)
        application = context
    }

    companion object {
        /**
         * Shared by all instances, so the last configure call decides its value.
         */
        lateinit var application: Application
    }
}
