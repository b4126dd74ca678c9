/*
 * Supplies Ktor with OkHttp engines, for use as an HttpClient engine factory.
 */
package ru.privafen.mobile.analytics

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine

internal object OkHttpEngineFactory : HttpClientEngineFactory<OkHttpConfig> {

    /**
     * Each call makes a fresh config and engine.
     */
    override fun create(block: OkHttpConfig.() -> Unit): HttpClientEngine {
        val config = OkHttpConfig()
        block(config)
        return OkHttpEngine(config)
    }
}
