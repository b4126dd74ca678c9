/*
 * Matches ErrorSbpItem's shape but carries Verification3dsData as its model; all five fields are
 * nullable.
 */
package ru.privafen.mobile.network.api.models.payment.verification

import ru.privafen.mobile.network.api.models.classes.ErrorItem

data class Error3dsItem(
    val code: String?,
    val model: Verification3dsData?,
    val detail: String?,
    val title: String?,
    val data: ErrorItem?
)
