/*
 * Shows a schedule card in a container, with a line below it telling the user how many credits
 * they lack and what topping up costs. bind passes every display argument unchanged to the inner
 * scheduleItem view, then picks one schedule entry and fills refillInfoText from its shortfall
 * data. The click and load-more setters only forward to scheduleItem.
 */
package ru.dalsania.privafen.ui.utils.view

import actions.LoadMoreAction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.mobile.network.api.models.classes.Status
import ui.binding.ViewScheduleGroupedByClassWithContainerBinding

class ScheduleGroupByClassWithContainerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding =
        ViewScheduleGroupedByClassWithContainerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        classModel: ClassModel,
        item: ScheduleGroupByClassModel?,
        isNeedInitShields: Boolean = true,
        isNeedInitStudioInfo: Boolean = true,
        trainer: String? = null,
        hasDiscount: Boolean = false,
        isNeedShowLocationFromCenter: Boolean = false
    ) {
        binding.run {
            scheduleItem.bind(
                classModel = classModel,
                item = item,
                isNeedInitShields = isNeedInitShields,
                isNeedInitStudioInfo = isNeedInitStudioInfo,
                trainer = trainer,
                hasDiscount = hasDiscount,
                isNeedShowLocationFromCenter = isNeedShowLocationFromCenter
            )

            // Of the entries whose status code is CODE_AVAILABLE, the one with the lowest credit
            // is used, and a missing credit counts as 0, so with credits 3, null and 5 the null
            // one wins. A null item, no entries or no available entry passes null, which hides the
            // text.
            bindShortfallCredits(item?.scheduleItems?.filter { it.status?.code == Status.CODE_AVAILABLE }?.minByOrNull { it.credit ?: 0 })
        }
    }

    private fun bindShortfallCredits(classModel: ClassModel?) {
        val info = classModel?.shortfallCreditInfo
        with(binding.refillInfoText) {
            setVisibleIf(info != null)
            // The text is rewritten only when purchasePrice is present, and toInt drops any
            // fraction, so 499.9 is formatted as 499.
            if (isVisible) {
                val credits = info?.shortfallCreditInfo?.let { PriceFormatter.formatCredits(it) }
                info?.purchasePrice?.toInt()?.let {
                    text = context.getString(
                        R.string.class_item_shortfall_credits_info,
                        credits,
                        FormatUtils.formatPrice(it)
                    )
                }
            }
        }
    }

    fun setClassClickListener(clickListener: (ClassModel) -> Unit) =
        binding.scheduleItem.setClassClickListener(clickListener)

    fun setLoadMoreAction(action: LoadMoreAction) =
        binding.scheduleItem.setLoadMoreAction(action)
}
