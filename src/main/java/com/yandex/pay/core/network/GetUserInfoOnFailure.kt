/*
 * Wraps a failure lambda as a class that passes each throwable to it unchanged.
 */
package com.yandex.pay.core.network

internal class GetUserInfoOnFailure(
    private val onFailure: (Throwable) -> Unit
) : (Throwable) -> (Unit) {

    override fun invoke(it: Throwable) {
        onFailure.invoke(it)
    }
}
