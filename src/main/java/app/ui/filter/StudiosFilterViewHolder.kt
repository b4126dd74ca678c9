/*
 * Shows a StudiosFilterState's name on a card and reports taps with that state, with no selected
 * styling.
 */
package app.ui.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.StudiosFilterState

internal class StudiosFilterViewHolder(view: View, root:ViewGroup, private val clickListener: (StudiosFilterState) -> Unit) :
    ItemHolder<Any?>(view, root) {
    private val card = view.findViewById<MaterialCardView>(ru.telvolin.sso.R.id.container)
    private val nameText = view.findViewById<TextView>(R.id.tvName)
    override fun onBindData(data: Any?) {
        // Any other data, including null, throws ClassCastException.
        bindStudio(data as StudiosFilterState)
    }

    fun bindStudio(data: StudiosFilterState) {
        super.onBindData(data)
        nameText.text = data.name
        // Replaced on each bind so the tap reports the state now shown.
        card.setOnClickListener { clickListener(data) }
    }
}
