/*
 * Binds a card that lists challenge members in a nested RecyclerView. onBindData casts the item to
 * ChallengeMembersData and hands it to bindData. bindData registers four item types on the
 * adapter, sets up the inner list and then calls buildItems. buildItems submits a title followed
 * by the members. One adapter lives for the whole life of the holder and is reused on every bind.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import challenge.ChallengeMembersData
import recycler.ItemHolder
import adapter.DelegateAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ui.onboarding.holder.SpaceSeparatorViewHolder
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeMember
import holder.SimpleLineSeparatorHolder
import holder.SimpleTextHolder
import item.SimpleLineSeparatorItem
import item.SimpleTextItem

class ChallengeMembersHolder constructor(view: View, root: ViewGroup) :
    ItemHolder<Any?>(view, root) {
    private val holderView: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Created once per holder. Each bindData call registers the same four item types on it again.
     */
    private val adapter = DelegateAdapter()

    init {
        holderView = view
        recyclerView = view.findViewById(R.id.recycler)
    }

    override fun onBindData(item: Any?) {
        // Throws ClassCastException for null or any other type, so this holder must only receive
        // ChallengeMembersData.
        bindData(item as ChallengeMembersData)
    }

    fun bindData(data: ChallengeMembersData) {
        super.onBindData(data)
        adapter.register(
            SpaceSeparator::class.java,
            { v, r -> SpaceSeparatorViewHolder(v, r) }, R.layout.space_separator_layout
        )
        adapter.register(
            SimpleTextItem::class.java,
            { v, r -> SimpleTextHolder(v, r) }, R.layout.simple_text_item
        )
        adapter.register(
            SimpleLineSeparatorItem::class.java,
            { v, r -> SimpleLineSeparatorHolder(v, r) }, R.layout.simple_line_separator
        )
        adapter.register(
            ChallengeMember::class.java,
            { v, r -> ChallengeMemberHolder(v, r) }, R.layout.new_challenge_member_item
        )

        recyclerView.layoutManager = LinearLayoutManager(holderView.context, RecyclerView.VERTICAL, false)
        // Turns off nested scrolling for the inner list, so its scroll is not passed up to a
        // parent that scrolls.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setAdapter(adapter)
        buildItems(data.members)
    }

    fun buildItems(members: List<ChallengeMember>) {
        val items: MutableList<Any> = ArrayList<Any>()
        val title = PrivafenApp.context.getString(R.string.challenge_top_teen_liders)
        items.add(SimpleTextItem(title, 18f))
        // With two members the list becomes title, separator, member, separator, member. An empty
        // list yields only the title.
        for (member in members) {
            items.add(SpaceSeparator.Companion.create())
            items.add(member)
        }
        adapter.submit(items)
    }
}
