/*
 * Pairs a title with a URL in a data class that Java serialization can write.
 */
package ru.privafen.mobile.network.api.models.features

import java.io.Serializable

data class TopBarPromo(
    val title: String,
    val url: String,
) : Serializable
