/*
 * Request body model whose Moshi @Json names map hyphenated JSON keys onto nullable Kotlin
 * properties, all defaulting to null.
 */
package ru.privafen.mobile.network.api.models.book

import com.squareup.moshi.Json

data class BookData(
        @Json(name = "schedule-id")
        val scheduleId: Long? = null,

        @Json(name = "activate-next-subscription")
        val isNeedActivateSubscription: Boolean? = null,

        @Json(name = "account-id")
        val accountId: Int? = null,

        @Json(name = "transaction-id")
        val transactionId: Long? = null
)
