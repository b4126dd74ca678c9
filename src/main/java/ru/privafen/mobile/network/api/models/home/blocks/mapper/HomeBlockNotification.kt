/*
 * Notification block model whose diff identity is its type string alone, so same-type
 * notifications match.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.Diffable

data class HomeBlockNotification(
    val type: String
) : Diffable<String> {
    override val diffId: String
        get() = type
}
