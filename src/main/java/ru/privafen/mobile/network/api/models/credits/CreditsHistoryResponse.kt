/*
 * Wraps the list of credit history items held under a single data field.
 */
package ru.privafen.mobile.network.api.models.credits

data class CreditsHistoryResponse(
    val data: List<CreditHistoryItem>
)
