/*
 * Holds a client's URL and key, with mutable retry and timeout settings.
 */
package org.koin.generated.DefaultKy

@Suppress("MagicNumber")
class ApiClientConfig(
    val url: String,
    val apiKey: String,
) {
    var retryCount = 10
    val requestOptions = RequestOptions()
    var timeoutMillis = 10_000L
}
