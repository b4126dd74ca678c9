/*
 * Binds ClassModel rows into ItemScheduleWithPriceBinding views, showing each class's start time
 * plus a state line whose text and colors depend on the status code, or a price when no listed
 * code matches. bind hands every row to bindItem, which shows a shimmer for placeholder rows and
 * stops there; real rows get their text, backgrounds and a click listener on the start time. When
 * the original price differs from the charged one, showPriceWithDiscount draws a two-line price
 * with the old value struck through. updateClass swaps one item by id into a copied list and
 * resubmits it, and hasPayableClasses scans the current items.
 */
package ru.dalsania.privafen.ui.main.studio_item

import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import app.ui.common.DateUtils
import pricing.PriceFormatter
import app.ui.helpers.ImageHelper
import app.theme.setVisibleIf
import ui.binding.ItemScheduleWithPriceBinding

import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.isUpcoming
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status
import ru.privafen.ui.utils.FmBackgrounds

/**
 * clickListener receives the bound ClassModel when that row's start time view is tapped.
 */
class StudioClassesScheduleWithPriceAdapter(private val clickListener: (ClassModel) -> Unit) :
    AdapterListUpdater<ClassModel, ItemScheduleWithPriceBinding>(
        bindingInflater = ItemScheduleWithPriceBinding::inflate
    ) {

    override fun bind(
        holder: BaseBindingViewHolder<ItemScheduleWithPriceBinding>,
        item: ClassModel,
        position: Int
    ) =
        bindItem(holder, item, position)

    fun bindItem(holder: BaseBindingViewHolder<ItemScheduleWithPriceBinding>, item: ClassModel, position: Int) {
        val binding = holder.binding as ItemScheduleWithPriceBinding
        // An item with id -1 is a placeholder shown while the schedule is loading
        val isUnderLoading = item.id == -1L
        binding.content.setVisibleIf(!isUnderLoading)
        binding.shimmer.setVisibleIf(isUnderLoading)
        // The placeholder path returns before any text, color or click listener is set; the
        // shimmer is started only if it is not already running, so rebinding does not restart it.
        if (isUnderLoading) {
            if (!binding.shimmer.isShimmerStarted) {
                binding.shimmer.startShimmer()
            }
            return
        }
        // Holders are reused, so a row that showed a placeholder must have its shimmer stopped
        // once a real item is bound into it.
        if (binding.shimmer.isShimmerStarted) {
            binding.shimmer.stopShimmer()
        }
        val context = binding.root.context
        // A null startTime sets the text to null, clearing whatever the reused view showed.
        binding.startTime.text =
            item.startTime?.let { DateUtils.formatServerDateTime(it, "HH:mm") }
        // A null status or any unlisted code falls through to the price branch; each branch sets
        // the start time's background and text color and the description text, so values from a
        // recycled row are overwritten.
        when (item.status?.code) {
            Status.CODE_NO_VACANCIES -> {
                // The same no-vacancies status shows a grey waiting-list message when the class
                // allows it, otherwise an error-colored no-vacancies message.
                if (item.waitingListAlowed) {
                    binding.stateDescription.setTextColor(
                        ContextCompat.getColor(context, R.color.greyColor)
                    )
                    binding.stateDescription.text =
                        context.getString(R.string.view_schedule_class_is_waiting_allowed)
                } else {
                    binding.stateDescription.setTextColor(
                        ContextCompat.getColor(context, R.color.font_error)
                    )
                    binding.stateDescription.text =
                        context.getString(R.string.class_item_no_vacancies)
                }
                binding.startTime.background =
                    ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_ITEM_SCHEDULE)
                binding.startTime.setTextColor(
                    ContextCompat.getColor(context, R.color.blackColor)
                )
            }
            Status.CODE_IS_IN_WAITING_LIST -> {
                binding.startTime.background =
                    ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_IS_IN_WAITING_LIST)
                binding.startTime.setTextColor(
                    ContextCompat.getColor(context, R.color.font_primary_default)
                )
                binding.stateDescription.setTextColor(
                    ContextCompat.getColor(context, R.color.font_primary_default)
                )
                binding.stateDescription.text =
                    context.getString(R.string.view_schedule_class_is_in_waiting_list)
            }
            Status.CODE_ALREADY_BOOKED -> {
                binding.startTime.background =
                    ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_SCHEDULE_BOOKED)
                binding.startTime.setTextColor(
                    ContextCompat.getColor(context, R.color.font_success)
                )
                binding.stateDescription.setTextColor(
                    ContextCompat.getColor(context, R.color.font_success)
                )
                // Prefers the item's own bookingCode and falls back to the booking's code; if both
                // are null the text is cleared.
                binding.stateDescription.text = item.bookingCode ?: item.booking?.code
            }
            Status.CODE_FREE -> {
                binding.startTime.background =
                    ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_ITEM_SCHEDULE)
                binding.startTime.setTextColor(
                    ContextCompat.getColor(context, R.color.blackColor)
                )
                binding.stateDescription.text = context.getString(R.string.free)
                binding.stateDescription.setTextColor(
                    ContextCompat.getColor(context, R.color.font_primary_default)
                )
            }
            else -> {
                // The discount layout is used only when an original price exists and differs from
                // credit: credit 500 with creditOriginal 700 gives two lines, while a null or
                // equal original gives a single grey price, and a null credit leaves the text
                // empty.
                if (item.creditOriginal != null && item.creditOriginal != item.credit) {
                    showPriceWithDiscount(binding, item)
                } else {
                    binding.stateDescription.text =
                        item.credit?.let { PriceFormatter.format(it, true, false, false) }
                    binding.stateDescription.setTextColor(
                        ContextCompat.getColor(context, R.color.greyColor))
                }
                binding.startTime.background =
                    ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_ITEM_SCHEDULE)
                binding.startTime.setTextColor(
                    ContextCompat.getColor(context, R.color.blackColor)
                )
            }
        }
        // The listener is set again on every bind so a recycled view reports the item it currently
        // shows.
        binding.startTime.setOnClickListener {
            clickListener(item)
        }
    }

    /**
     * True when at least one item is not upcoming by isUpcoming; an empty list gives false.
     */
    fun hasPayableClasses() = items.any { !it.isUpcoming() }

    /**
     * The first line is the current price in bold orange; the second, after a newline, is the
     * original price in the secondary color with strikethrough. A null credit or original price is
     * formatted as 0.
     */
    fun showPriceWithDiscount(
        binding: ItemScheduleWithPriceBinding,
        item: ClassModel
    ) {
        val categorySpan = ConcatSpannableParams(
            text = PriceFormatter.format(item.credit ?: 0, true, false, true),
            othersSpanStyle = listOf(
                TextAppearanceSpan(binding.root.context, R.style.Text_XS_bold_12_black),
                ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.orange_120)),
            )
        )
        val nameSpan = ConcatSpannableParams(
            text = "\n${PriceFormatter.format(item.creditOriginal ?: 0, true, false, true)}",
            textColor = R.color.font_secondary,
            strikethrough = true
        )
        // SPANNABLE keeps the spans attached when the text is set.
        buildSpannedText(arrayOf(categorySpan, nameSpan), binding.root.context).also {
            binding.stateDescription.setText(it, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Only the first item with a matching id is replaced, in a copy of the current list; if no id
     * matches, nothing is submitted.
     */
    fun updateClass(classModel: ClassModel) {
        items.indexOfFirst {
            it.id == classModel.id
        }.takeIf { it != -1 }?.let {
            val list = ArrayList(items)
            list[it] = classModel
            submitList(list)
        }
    }

    companion object {
        /**
         * Exposes the base adapter's default view type.
         */
        val VIEW_TYPE = AdapterListUpdater.DEFAULT_VIEW_TYPE
    }
}
