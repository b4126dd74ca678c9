/*
 * Adds the provider's logging interceptor to an OkHttp builder, then has the provider build the
 * client; the cast throws unless logProvider is a LogInterceptorProvider.
 */
package org.koin.generated.DefaultKy

import okhttp3.OkHttpClient

class ClientConfigLambda(
    val provider: SecureClientProvider
) : Function1<OkHttpClient.Builder, OkHttpClient> {
    override fun invoke(builder: OkHttpClient.Builder): OkHttpClient {
        builder.addInterceptor((provider.logProvider as LogInterceptorProvider).interceptor)
        return provider.configureClient(builder)
    }
}
