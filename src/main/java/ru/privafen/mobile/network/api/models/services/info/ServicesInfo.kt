/*
 * Groups service spend examples and FAQ entries; either list may be null.
 */
package ru.privafen.mobile.network.api.models.services.info

data class ServicesInfo(
    val services: List<ServiceSpendExample>? = null,
    val faq: List<FAQ>? = null
)
