/*
 * Wraps a platform SslError as an exception with no message; the details are available only
 * through e.
 */
package ru.telvolin.sso.data

import android.net.http.SslError

class SSOSslException(val e: SslError) : Exception()
