/*
 * Binds one TipState toggle as a card in the studios, courses or classes filter sheet. Four
 * getters map the current mode to static flags on the matching bottom dialog, and bindTip picks
 * the label and highlight for each tip. Most tips switch the card between rose and grey and the
 * text between active and inactive colours, while the ultra tip shows only an icon and swaps the
 * card's background drawable. Taps forward the tip to the listener, and the TipState objects carry
 * class-name diff ids for list diffing.
 */
package app.ui.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import androidx.core.content.ContextCompat.getColor
import app.ui.helpers.ImageHelper
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.classes.ClassesFilterBottomDialog
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeCourses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.ui.utils.FmIcons

internal class TipsViewHolder(
    var mode: FilterMode,
    view: View,
    root: ViewGroup,
    private val clickListener: (TipState) -> Unit
) : ItemHolder<Any?>(view, root) {

    private val card = view.findViewById<MaterialCardView>(ru.telvolin.sso.R.id.container)
    private val nameText = view.findViewById<TextView>(R.id.tvName)

    override fun onBindData(data: Any?) {
        // Other data, including null, throws ClassCastException.
        bindTip(data as TipState)
    }

    /**
     * These when expressions have no else branch, so the three modes listed cover FilterMode and a
     * new mode must be added to each getter before this compiles.
     */
    private val isNewSelected: Boolean
        get() {
            return when (mode) {
                is FilterModeStudios -> StudiosFilterBottomDialog.newTipSelected
                is FilterModeCourses -> false
                is FilterModeClasses -> ClassesFilterBottomDialog.tipsNewToggled
            }
        }
    /**
     * For courses, the favourite tip follows CoursesFilterBottomDialog.hasTopTipSelection; courses
     * return false for new, top and ultra.
     */
    private val isFavoriteSelected: Boolean
        get() {
            return when (mode) {
                is FilterModeStudios -> StudiosFilterBottomDialog.favoriteTipSelected
                is FilterModeCourses -> CoursesFilterBottomDialog.hasTopTipSelection
                is FilterModeClasses -> ClassesFilterBottomDialog.tipsFavoriteToggled
            }
        }
    /**
     * The TipsPremium chip, labelled as top, reads this flag.
     */
    private val isTopSelected: Boolean
        get() {
            return when (mode) {
                is FilterModeStudios -> StudiosFilterBottomDialog.premiumTipSelected
                is FilterModeCourses -> false
                is FilterModeClasses -> ClassesFilterBottomDialog.tipsPremiumToggled
            }
        }
        /**
         * For classes the ultra state comes from tipsFlagEnabled.
         */
        private val isUltraSelected: Boolean
        get() {
            return when (mode) {
                is FilterModeStudios -> StudiosFilterBottomDialog.ultraTipSelected
                is FilterModeCourses -> false
                is FilterModeClasses -> ClassesFilterBottomDialog.tipsFlagEnabled
            }
        }

    fun bindTip(data: TipState) {
        super.onBindData(data)
        val context = card.context

        // TipState is sealed and all five objects are listed, so every tip gets a label or icon.
        when (data) {
            is TipsFavorite -> {
                nameText.text = context.getString(R.string.fragment_filter_classes_in_favorites)
                // isFavoriteSelected is a getter read twice here, so both colours come from the
                // flag's current value.
                card.setCardBackgroundColor(
                    if (isFavoriteSelected) {
                        getColor(context, R.color.app_rose)
                    } else {
                        getColor(context, R.color.new_grey)
                    }
                )
                nameText.setTextColor(
                    if (isFavoriteSelected) ThemeAttrs.getActiveTextColor(context) else ThemeAttrs.getInactiveTextColor(context)
                )
            }

            is TipsNew -> {
                nameText.text = context.getString(R.string.fragment_filter_new)
                card.setCardBackgroundColor(
                    if (isNewSelected) {
                        getColor(context, R.color.app_rose)
                    } else {
                        getColor(context, R.color.new_grey)
                    }
                )
                nameText.setTextColor(
                    if (isNewSelected) ThemeAttrs.getActiveTextColor(context) else ThemeAttrs.getInactiveTextColor(context)
                )
            }

            is TipsPremium -> {
                nameText.text = context.getString(R.string.fragment_filter_top)
                card.setCardBackgroundColor(
                    if (isTopSelected) {
                        getColor(context, R.color.app_rose)
                    } else {
                        getColor(context, R.color.new_grey)
                    }
                )
                nameText.setTextColor(
                    if (isTopSelected) ThemeAttrs.getActiveTextColor(context) else ThemeAttrs.getInactiveTextColor(context)
                )
            }

            is TipsUltra -> {
                // The ultra tip shows no text; its left icon and padding carry the look.
                nameText.text = ""
                nameText.setPadding(
                    16.dpToPx(context),
                    4.dpToPx(context),
                    16.dpToPx(context),
                    0
                )
                // White icon when selected, ULTRA_ONLY_IS otherwise; the drawable sits left of the
                // empty text.
                nameText.setCompoundDrawablesWithIntrinsicBounds(
                    ImageHelper.getIconDrawable(if (isUltraSelected) FmIcons.ULTRA_WHITE else FmIcons.ULTRA_ONLY_IS),
                    null, null, null
                )
                // Ultra replaces the whole background drawable with a gradient or grey round shape
                // instead of setting a card colour.
                card.setBackgroundDrawable(
                    if (isUltraSelected) ContextCompat.getDrawable(context, R.drawable.ripple_rounded_gradient_ultra_16) else ContextCompat.getDrawable(context, R.drawable.item_grey_round_15_background)
                )
            }

            is TipsDiscount -> {
                nameText.text = context.getString(R.string.fragment_filter_classes_with_discount)
                // Read from the classes dialog in every mode.
                val isDiscounted = ClassesFilterBottomDialog.tipsDiscountToggled
                card.setCardBackgroundColor(
                    if (isDiscounted) {
                        getColor(context, R.color.app_rose)
                    } else {
                        getColor(context, R.color.new_grey)
                    }
                )
                nameText.setTextColor(
                    if (isDiscounted) ThemeAttrs.getActiveTextColor(context) else ThemeAttrs.getInactiveTextColor(
                        context
                    )
                )
            }
        }

        // Set on each bind so a reused holder reports the tip it now shows.
        card.setOnClickListener { clickListener(data) }
    }

    /**
     * diffId is the runtime class name, for example app.ui.filter.TipsViewHolder$TipsNew, so each
     * tip object has one stable id distinct from the other four.
     */
    sealed class TipState : Diffable<String> {
        override val diffId: String
            get() = javaClass.name
    }

    /**
     * Data objects give each tip a readable toString and type-based equality.
     */
    data object TipsDiscount : TipState()
    data object TipsFavorite : TipState()
    data object TipsNew : TipState()
    data object TipsUltra : TipState()
    data object TipsPremium : TipState()
}
