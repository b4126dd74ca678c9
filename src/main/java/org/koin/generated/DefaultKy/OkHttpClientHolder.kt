/*
 * Builds two OkHttp clients, each on its own builder. client is set up by trustManagerProvider and
 * downloadClient by interceptorFactory, so settings from one never reach the other.
 */
package org.koin.generated.DefaultKy

import okhttp3.OkHttpClient

class OkHttpClientHolder(
    okHttpLambdaProvider: OkHttpLambdaProvider,
) : DependencyComponentTwo {
    val client: OkHttpClient
    val downloadClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        // The cast throws ClassCastException for any OkHttpLambdaProvider that is not a
        // DefaultOkHttpLambdaProvider.
        val provider = okHttpLambdaProvider as DefaultOkHttpLambdaProvider
        provider.trustManagerProvider.invoke(builder)
        this.client = builder.build()

        val downloadBuilder = OkHttpClient.Builder()
        provider.interceptorFactory.invoke(downloadBuilder)
        this.downloadClient = downloadBuilder.build()
    }
}
