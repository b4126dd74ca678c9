/*
 * Shows a ClassesFilterState by its name and passes it to the callback on a card click; unlike the
 * other filter holders it sets no colours, so the card keeps whatever look its layout gives it.
 */
package app.ui.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilterState

class ClassesFilterNameHolder(
    val view: View,
    root: ViewGroup,
    private val clickListener: (ClassesFilterState) -> Unit
) : ItemHolder<ClassesFilterState>(view, root) {

    val card: MaterialCardView = view.findViewById(ru.telvolin.sso.R.id.container)
    val nameText: TextView = view.findViewById(R.id.tvName)

    override fun onBindData(data: ClassesFilterState) {
        super.onBindData(data)
        nameText.text = data.name
        card.setOnClickListener { clickListener(data) }
    }
}
