/*
 * Shows a CoursesFilterState by its name and hands it to the callback on a card click; no
 * selection check or colouring happens here, so the card's look comes only from its layout.
 */
package app.ui.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterState

class CoursesFilterNameHolder(
    val view: View,
    root: ViewGroup,
    private val clickListener: (CoursesFilterState) -> Unit
) : ItemHolder<CoursesFilterState>(view, root) {

    val card: MaterialCardView = view.findViewById(ru.telvolin.sso.R.id.container)
    val nameText: TextView = view.findViewById(R.id.tvName)

    override fun onBindData(data: CoursesFilterState) {
        super.onBindData(data)
        nameText.text = data.name
        card.setOnClickListener { clickListener(data) }
    }
}
