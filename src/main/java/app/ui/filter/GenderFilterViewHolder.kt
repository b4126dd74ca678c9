/*
 * Binds one GenderAvailability option as a card in the studios or classes filter list. Each bind
 * reads the current selection from that mode's shared filter state, highlights the card when the
 * values match, and forwards taps to the listener. The holder never changes the selection, so a
 * new choice shows only after the list rebinds.
 */
package app.ui.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.theme.ThemeAttrs
import androidx.core.content.ContextCompat.getColor
import com.google.android.material.card.MaterialCardView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability

internal class GenderFilterViewHolder(
    var mode: FilterMode,
    view: View,
    root: ViewGroup,
    private val clickListener: (GenderAvailability) -> Unit
) : ItemHolder<Any?>(view, root) {

    private val card = view.findViewById<MaterialCardView>(ru.telvolin.sso.R.id.container)
    private val nameText = view.findViewById<TextView>(R.id.tvName)

    override fun onBindData(data: Any?) {
        // Any other data type, including null, throws ClassCastException.
        bindGender(data as GenderAvailability)
    }

    /**
     * A getter, so each bind sees the current mode and state; other modes give null.
     */
    private val selectedGender: GenderAvailability?
        get() {
            return when (mode) {
                FilterModeStudios -> StudiosFilter.getFilterState().genderAvailability
                FilterModeClasses -> ClassesFilter.filterState.genderAvailability
                else -> null
            }
        }

    fun bindGender(data: GenderAvailability) {
        super.onBindData(data)
        val context = card.context
        nameText.text = data.title
        // Compares value fields, not object identity or equality.
        val isGenderSelected = data.value == selectedGender?.value
        card.setCardBackgroundColor(
            if (isGenderSelected) {
                getColor(context, R.color.app_rose)
            } else {
                getColor(context, R.color.new_grey)
            }
        )
        nameText.setTextColor(
            if (isGenderSelected) ThemeAttrs.getActiveTextColor(context) else ThemeAttrs.getInactiveTextColor(
                context
            )
        )
        // Set on every bind so a reused holder reports the option it now shows.
        card.setOnClickListener { clickListener(data) }
    }
}
