/*
 * Holds a challenge's header data; diffId comes from the challenge id, so list diffing matches
 * headers by challenge.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges.items

import ru.privafen.mobile.network.api.models.Diffable

data class ChallengeHeaderItem(
    val id: Int,
    val cover: String,
    val title: String,
    val descriptionHtml: String,
    val regulationLink: String,
    val subtitle: String,
) : Diffable<Int> {
    override val diffId: Int
        get() = id
}
