/*
 * Describes one API error by code, source, title, detail and optional extra data.
 */
package ru.privafen.mobile.network.api.models.errors

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG

/**
 * When detail is not passed, it defaults to UNKNOWN_ERROR_MSG rather than null.
 */
data class ErrorData(
    val code: String? = null,
    val source: ErrorSource? = null,
    val title: String? = null,
    val detail: String? = UNKNOWN_ERROR_MSG,
    @Json(name = "additional-data")
    val additionalData: AdditionalData? = null
) {
    /**
     * True only for the exact code err.need_confirmation, so a null code gives false.
     */
    fun needConfirmation() = this.code == "err.need_confirmation"
}
