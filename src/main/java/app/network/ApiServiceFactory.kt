/*
 * Builds Retrofit proxies for an API interface and base URL, each with a client from the injected
 * factory. getService keeps them in a map so that equivalent requests reuse one proxy.
 * createService builds a new one on every call.
 */
package app.network

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiServiceFactory(
    private val gson: Gson,
    private val okHttpClientFactory: OkHttpClientFactory,
) : ComposableContentHelper {
    private val serviceCache: MutableMap<String, Any> = HashMap()

    // Services are cached per API class and normalized base URL.
    override fun getService(baseUrl: String, apiClass: Class<*>): Any? {
        val normalizedUrl = normalizeBaseUrl(baseUrl)
        val key = "${apiClass.name}:$normalizedUrl"
        return serviceCache[key] ?: createService(normalizedUrl, apiClass).also {
            serviceCache[key] = it
        }
    }

    fun createService(baseUrl: String, apiClass: Class<*>): Any =
        Retrofit.Builder()
            .baseUrl(normalizeBaseUrl(baseUrl))
            .client(okHttpClientFactory.createClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(apiClass)

    /**
     * Strips every trailing slash, then adds one, so "a/b//" and "a/b" both become "a/b/", the
     * form Retrofit's baseUrl requires.
     */
    fun normalizeBaseUrl(baseUrl: String): String =
        baseUrl.trimEnd('/') + "/"
}
