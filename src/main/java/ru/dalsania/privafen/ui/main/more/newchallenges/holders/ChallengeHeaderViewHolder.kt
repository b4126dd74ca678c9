/*
 * Binds the header row of a challenge screen from a ChallengeHeaderItem: the subtitle, the title,
 * an HTML description with tappable links, and a rules link that opens through ScreenRouter.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges.holders

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.theme.setVisibleIf
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.more.newchallenges.items.ChallengeHeaderItem
import ru.dalsania.privafen.ui.router.ScreenRouter

class ChallengeHeaderViewHolder(view: View, root: ViewGroup) : ItemHolder<Any?>(view, root) {
    private val subtitle: TextView = view.findViewById(R.id.challenge_subtitle)
    private val title: TextView = view.findViewById(R.id.challenge_title)
    private val description: TextView = view.findViewById(R.id.challenge_description)
    private val regulation: TextView = view.findViewById(R.id.challenge_regulation)

    override fun onBindData(data: Any?) {
        // The list must map only ChallengeHeaderItem to this holder; any other value throws
        // ClassCastException here.
        bindHeader(data as ChallengeHeaderItem)
    }

    private fun bindHeader(data: ChallengeHeaderItem) {
        super.onBindData(data)
        subtitle.text = data.subtitle
        subtitle.setVisibleIf(data.subtitle.isNotEmpty())
        title.text = data.title
        // Legacy mode parses the HTML into styled text, and the movement method set on the next
        // line makes its links respond to taps.
        description.text = Html.fromHtml(data.descriptionHtml, Html.FROM_HTML_MODE_LEGACY)
        description.movementMethod = LinkMovementMethod.getInstance()
        // The regulation link is only offered when the challenge has one.
        regulation.setVisibleIf(data.regulationLink.isNotEmpty())
        regulation.setText(R.string.challenge_regulation)
        // The listener is replaced on every bind, so a recycled row opens the link of the item it
        // now shows.
        regulation.setOnClickListener {
            ScreenRouter.openUri(itemView.context, data.regulationLink)
        }
    }
}
