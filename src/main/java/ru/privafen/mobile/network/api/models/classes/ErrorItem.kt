/*
 * One API error entry read by Moshi; every field defaults to null when its key is missing.
 */
package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.credits.AddCreditOption
import ru.privafen.mobile.network.api.models.credits.AddCreditOptionsWrapperList

data class ErrorItem(
    val code: String? = null,
    val detail: String? = null,
    val title: String? = null,
    @Json(name = "additional-data") val additionalData: AddCreditOptionsWrapperList<AddCreditOption>? = null
)
