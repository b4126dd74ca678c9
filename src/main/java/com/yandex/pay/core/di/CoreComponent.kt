/*
 * Builds and holds the core dependencies derived from an application context and a PayConfig: a
 * session holder, a network config, shared preferences, a preference store and a metrica instance.
 * Most are created lazily on first access, but preferenceStore is built in the constructor, which
 * opens prefs as soon as the component exists. One session holder is shared by the network config
 * and metrica, and config.baseUrl feeds both the network config and metrica's storage.
 */
package com.yandex.pay.core.di

import android.content.Context
import android.content.SharedPreferences

import com.yandex.pay.core.PayConfig
import com.yandex.xplat.common.NetworkConfig
import com.yandex.xplat.common.SslContextFactory

import events.SessionHolder
import events.StorageFactory
import events.YPayMetrica
import events.YPayMetricaImpl

import preferences.PreferenceStore
import preferences.PreferenceStoreImpl

import network.SessionHolderSource

public class CoreComponent(
    public val applicationContext: Context,
    public val config: PayConfig
) {

    /**
     * Created once on first use; the same instance backs both networkConfig and metrica.
     */
    internal val sessionHolder: SessionHolder by lazy { SessionHolder(config.environment) }

    private fun openPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    private fun createNetworkConfig(): NetworkConfig = NetworkConfig(
            config.baseUrl,
            SslContextFactory.create(false),
            listOf(SessionHolderSource(sessionHolder)),
            null,
            null
    )

    private fun createYPayMetrica(): YPayMetrica = YPayMetricaImpl(
        applicationContext,
        false,
        config.environment,
        StorageFactory.create(applicationContext, config.baseUrl),
        sessionHolder
    )

    internal val networkConfig: NetworkConfig by lazy { createNetworkConfig() }

    internal val prefs: SharedPreferences by lazy { openPreferences(applicationContext) }

    // Must stay below prefs: its initializer reads the prefs delegate.
    internal val preferenceStore: PreferenceStore = PreferenceStoreImpl(prefs)

    internal val metrica: YPayMetrica by lazy { createYPayMetrica() }

    internal companion object PreferenceInternal {
        const val PREFERENCE_NAME = "ypay_preferences"
    }
}
