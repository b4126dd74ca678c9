/*
 * Collects the results of many HttpStatusCode companion calls into a list.
 */
@file:JvmName("z_2")

package io.ktor.http

fun a(): List<HttpStatusCode> = with(HttpStatusCode) { listOf(
    f(), R(), H(), B(), g(), b(), w(), v(), N(), C(), t(), u(), s(),
    k(), O(), A(), Y(), Q(), S(), F(), d(), U(), E(), j(), y(), r(), x(), I(), K(),
    e(), m(), p(), G(), D(), L(), W(), M(), h(), V(), q(), i(), X(), T(), J(), o(),
    z(), c(), P(), l(), a0(), Z(), n()
) }

/**
 * For b0() of 204 this is true; 300 gives false.
 */
fun HttpStatusCode.b() = b0() in 200..299
