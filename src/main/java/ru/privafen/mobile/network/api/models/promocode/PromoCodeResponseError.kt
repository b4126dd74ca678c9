/*
 * Wraps the error entries of a promo code response and picks from them: the first detail or entry,
 * with fallbacks on an empty list, or entries needing confirmation.
 */
package ru.privafen.mobile.network.api.models.promocode

import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.errors.ErrorData

class PromoCodeResponseError(private val errors: List<ErrorData>) {

    fun getFirstDetail(default: String = UNKNOWN_ERROR_MSG): String = errors.firstOrNull()?.detail ?: default

    /**
     * An empty list yields a fresh default ErrorData, never null.
     */
    fun getFirstErrorData() : ErrorData = errors.firstOrNull() ?: ErrorData()

    fun getFirstWithNeedConfirmation(): ErrorData? = errors.find { it.needConfirmation() }

    fun needConfirmation(): Boolean = errors.any { it.needConfirmation() }
}
