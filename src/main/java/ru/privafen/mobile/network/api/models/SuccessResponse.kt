/*
 * Response model with a required detail and an optional title defaulting to null.
 */
package ru.privafen.mobile.network.api.models

data class SuccessResponse(val detail: String, val title: String? = null)
