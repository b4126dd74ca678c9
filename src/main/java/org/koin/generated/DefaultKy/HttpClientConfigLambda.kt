/*
 * Passes each OkHttpClient.Builder, with the held client, to SecureClientProvider.configureBuilder
 * and returns its result.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient

class HttpClientConfigLambda(
    val client: SecureClientProvider,
) : Lambda<Any?>(1), (OkHttpClient.Builder) -> Any? {

    override fun invoke(builder: OkHttpClient.Builder): Any? {
        return SecureClientProvider.configureBuilder(client, builder)
    }
}
