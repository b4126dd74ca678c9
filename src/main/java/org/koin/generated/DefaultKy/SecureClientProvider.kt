/*
 * Configures an OkHttpClient.Builder in place with 15-second connect, read and write timeouts,
 * redirects followed including between HTTP and HTTPS, and retry on connection failure. It also
 * installs a TLS socket factory built from the holder's trust manager when one can be obtained.
 * That trust manager is created lazily from trustSource and cached on the holder, so later
 * builders reuse it.
 */
package org.koin.generated.DefaultKy

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import okhttp3.OkHttpClient

class SecureClientProvider(
    val logProvider: LogProvider,
    val trustHolder: TrustHolder
) : OkHttpLambdaProvider {

    val trustManagerProvider = TrustManagerProvider(this)
    val containerResolver = HttpClientConfigLambda(this)
    val interceptorFactory = InterceptorFactory(this)

    companion object {
        @JvmStatic
        fun invoke(provider: SecureClientProvider, builder: OkHttpClient.Builder): OkHttpClient.Builder {
            builder.connectTimeout(15_000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(15_000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(15_000L, TimeUnit.MILLISECONDS)
            builder.followRedirects(true)
            builder.followSslRedirects(true)

            val trustHolder = provider.trustHolder
            // The trust manager is created once and cached on the holder
            runCatching {
                // Any exception while reading or creating the trust manager is swallowed by
                // runCatching; no socket factory is set then, and the builder keeps its existing
                // TLS setup.
                var trustManager = trustHolder.trustManager
                if (trustManager == null) {
                    trustManager = trustHolder.createTrustManager(trustHolder.trustSource)
                    trustHolder.trustManager = trustManager
                }
                trustManager
            }.getOrNull()?.let { trustManager ->
                val sslContext = SSLContext.getInstance("TLS")

                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                val socketFactory: SSLSocketFactory = sslContext.socketFactory
                // OkHttp receives the trust manager together with the socket factory it backs.
                builder.sslSocketFactory(
                    socketFactory,
                    trustManager
                )
            }

            return builder.retryOnConnectionFailure(true)
        }
    }
}
