package ru.dalsania.privafen.ui.main.more.newchallenges.items

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeMember

/**
 * The challenge members shown as a nested list under their own title.
 */
data class SimpleRecyclerItem(val members: List<ChallengeMember>) : Diffable<Int> {
    override val diffId: Int
        get() = members.hashCode()
}

// The view model builds the members block under this name; the list registers it as SimpleRecyclerItem.
typealias MembersItem = SimpleRecyclerItem
