/*
 * Binds one credits entry into a list row: onBindData casts the generic item and passes it to
 * bindItem, which fills the date, count, type, class-type and studio views. The class-type view
 * also serves as an accrual status line, so the accrual block must run after the class type is set
 * in order to override it. Views are looked up once and reused across rebinds, so each optional
 * view is explicitly shown or hidden.
 */
package ru.dalsania.privafen.ui.main.profile_new.detailed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.common.DateUtils
import pricing.PriceFormatter
import java.util.Date
import credits.CreditsItem
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.dalsania.privafen.R
import recycler.ItemHolder

class CreditsViewHolder(itemView: View, root: ViewGroup) : ItemHolder<Any>(itemView, root) {
    val dateView = itemView.findViewById<TextView>(R.id.date)
    val creditsCountView = itemView.findViewById<TextView>(R.id.creditsCount)
    val typeView = itemView.findViewById<TextView>(R.id.type)
    val classTypeView = itemView.findViewById<TextView>(R.id.classType)
    val studioView = itemView.findViewById<TextView>(R.id.studio)

    public override fun onBindData(`object`: Any) {
        // Any item that is not a CreditsItem throws ClassCastException here.
        bindItem(`object` as CreditsItem)
    }

    fun bindItem(item: CreditsItem) {
        super.onBindData(item)

        dateView.text = item.date

        creditsCountView.setTextColor(
            if (item.isActive) {
                itemView.context.resources.getColor(R.color.blackColor)
            } else {
                itemView.context.resources.getColor(R.color.font_success)
            }
        )

        creditsCountView.text = "${item.creditsCount} "

        typeView.text = item.type

        // With a null classType the view is hidden, unless the accrual block below shows it again.
        item.classType?.let {
            classTypeView.show().text = it
        } ?: classTypeView.hide()

        // The accrual status replaces the class type text when an accrual date is present
        item.accrualDate?.let {
            val dateUtils = DateUtils
            val accrualDate = dateUtils.parseDateTime(it, true)
            // The zero check comes first, so "fully used" wins over any date; a null remaining is
            // not 0 and falls through to the date check.
            classTypeView.show().text = if (item.remaining == 0) {
                itemView.context.getString(R.string.activity_detailed_cresits_item_accrual_fully_used)
            } else {
                // A future accrual date shows that date as dd.MM.yyyy; a past or current one shows
                // the remaining amount, with null treated as 0.
                if (accrualDate > Date()) {
                    itemView.context.getString(
                        R.string.activity_detailed_cresits_item_accrual_actual, dateUtils.formatDateWith(
                            accrualDate,
                            "dd.MM.yyyy"
                        )
                    )
                } else {
                    itemView.context.getString(
                        R.string.activity_detailed_cresits_item_accrual_fire, PriceFormatter.formatAmount(
                            item.remaining ?: 0
                        ) + " ⓪"
                    )
                }
            }
        }

        item.studio?.let { studioView.show().text = it }
        // Hiding on null resets a view that an earlier bind of this reused holder may have shown.
        if (item.studio == null) studioView.hide()
    }
}
