/*
 * Renders a challenge's members as a list inside one list item, with its own ItemAdapter built
 * once per holder. Each bind turns a SimpleRecyclerItem into a flat list of a title, spacers and
 * ChallengeMember rows, and submits it to that adapter.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.SimpleText
import recycler.ItemAdapter
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.more.newchallenges.items.SimpleRecyclerItem
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeMember
import ui.onboarding.holder.SpaceSeparatorViewHolder
import ui.viewholder.TextItemViewHolder

/**
 * Shows the challenge members as a nested, non-scrolling list under the leaders title.
 */
class SimpleRecyclerViewHolder(view: View, root: ViewGroup) : ItemHolder<Any?>(view, root) {
    private val recyclerView: RecyclerView = view.findViewById(R.id.simple_recycler)
    private val adapter = ItemAdapter()

    init {
        // The three classes registered here are exactly the ones bindMembers puts in the list:
        // spacers, the title text and member rows.
        adapter.addClassItem(SpaceSeparator::class.java,
            { v: View, r: ViewGroup -> SpaceSeparatorViewHolder(v, r) },
            R.layout.space_separator_layout)
        adapter.addClassItem(SimpleText::class.java,
            { v: View, r: ViewGroup -> TextItemViewHolder(v, r) },
            R.layout.simple_text_item)
        adapter.addClassItem(ChallengeMember::class.java,
            { v: View, r: ViewGroup -> ChallengeUserViewHolder(v, r) },
            R.layout.challenge_user_item)
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        // The parent screen scrolls, so the inner list does not.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    override fun onBindData(data: Any?) {
        // The cast throws ClassCastException when the bound value is not a SimpleRecyclerItem.
        bindMembers(data as SimpleRecyclerItem)
    }

    private fun bindMembers(data: SimpleRecyclerItem) {
        super.onBindData(data)
        // A spacer goes before every member, so three members give seven items: the title, then a
        // spacer and a member three times. With no members only the title is shown.
        val items = mutableListOf<Any>()
        items.add(SimpleText(text = itemView.context.getString(R.string.challenge_top_teen_liders), textSize = 18f))
        for (member in data.members) {
            items.add(SpaceSeparator.create())
            items.add(member)
        }
        adapter.submitList(items)
    }
}
