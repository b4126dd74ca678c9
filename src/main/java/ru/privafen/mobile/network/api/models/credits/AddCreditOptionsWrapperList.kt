/*
 * A generic holder mapping the add-credit-options JSON array to a typed list.
 */
package ru.privafen.mobile.network.api.models.credits

import com.squareup.moshi.Json

data class AddCreditOptionsWrapperList<T>(
    @Json(name = "add-credit-options")
    val addCreditOptions: List<T>
)
