/*
 * Describes one error entry: code, detail, title, a QuasaviaSBPQrLinkTransaction model and
 * ErrorItem data, all nullable.
 */
package ru.privafen.mobile.network.api.models.payment.sbp

import ru.privafen.mobile.network.api.models.classes.ErrorItem

data class ErrorSbpItem(
    val code: String?,
    val model: QuasaviaSBPQrLinkTransaction?,
    val detail: String?,
    val title: String?,
    val data: ErrorItem?
)
