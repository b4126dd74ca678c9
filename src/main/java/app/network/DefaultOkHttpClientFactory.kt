/*
 * Supplies OkHttpClient instances with builder defaults only, a new one per call.
 */
package app.network

import android.content.Context
import okhttp3.OkHttpClient

class DefaultOkHttpClientFactory(private val appContext: Context) : OkHttpClientFactory {
    override fun createClient(): OkHttpClient = OkHttpClient.Builder()
        .build()
}
