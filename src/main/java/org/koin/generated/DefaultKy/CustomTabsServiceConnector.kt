/*
 * Manages a Custom Tabs service connection. On connect it warms up the browser, opens a session
 * held in the companion and shared by every connector, then sets isConnected. A disconnect only
 * clears the flag and leaves the shared session in place.
 */
package org.koin.generated.DefaultKy

import android.content.ComponentName
import android.util.Log
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import kotlin.LazyThreadSafetyMode

internal class CustomTabsServiceConnector : CustomTabsServiceConnection() {

    var isConnected = false
        private set

    companion object {
        private val connectionCallback = ServiceConnectorCallback()

        var customTabsClient: CustomTabsSession? = null
        val primaryLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveThirdService.instance)
        val secondaryLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContainerLookupLambda2)
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        try {
            client.warmup(0)
            if (customTabsClient == null) {
                // Only the first successful connection creates the session, and later connections
                // keep reusing it.
                customTabsClient = client.newSession(connectionCallback)
            }
            isConnected = true
        } catch (e: Exception) {
            Log.e("ServiceConnector", "Выключен CustomTab")
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        isConnected = false
    }
}
