/*
 * Renders one class as a list card: a shared class item on top, plus a status label and an action
 * button styled from the booking status code, or the class status code when there is no booking.
 * `bind` is the entry point. It resets the price and button views, wires the card and button
 * clicks, then branches on the code. Bookable states go through `bindVacancies` and the others
 * through `showMoreDetails`. It finishes with `bindShortfallCredits`. The three click callbacks
 * are read only when a click happens, so their setters may run before or after `bind`.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.theme.ThemeAttrs
import app.theme.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show

import ru.privafen.common.api.utils.mapCredits
import app.ui.common.PluralResources

import pricing.PriceFormatter

import app.ui.helpers.ImageHelper

import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status
import ru.privafen.ui.utils.FmBackgrounds

import ui.binding.StatesClassItemBinding

class StatesItemClassView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot set to true, so the layout's children are added to this
     * `LinearLayout` during construction.
     */
    val binding: StatesClassItemBinding = StatesClassItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each callback stays null until its setter runs, and a click in that state does nothing
     * because it is invoked with `?.`.
     */
    private var sendReviewClickListener: ((ClassModel) -> Unit)? = null
    private var containerClickListener: ((ClassModel) -> Unit)? = null
    private var repeatClickListener: ((ClassModel) -> Unit)? = null

    /**
     * Theme colors are resolved on first use and then reused by every later bind of this view
     * instance.
     */
    private val fontSuccess by lazy { ThemeAttrs.getFontSuccess(context) }
    private val fontRegular by lazy { ThemeAttrs.getFontRegular(context) }
    private val fontDefault by lazy { ThemeAttrs.getFontDefault(context) }
    private val fontError by lazy { ThemeAttrs.getFontError(context) }
    private val fontWarning by lazy { ThemeAttrs.getFontWarning(context) }
    private val backgroundBaseCard by lazy { ThemeAttrs.getBackgroundBaseCard(context) }
    private val backgroundBackgroundPrimaryDefault by lazy { ThemeAttrs.getBackgroundBackgroundPrimaryDefault(context) }
    private val whiteEver by lazy { ThemeAttrs.getWhiteEver(context) }
    private val noVacanciesColor by lazy { context.getColorCompat(R.color.new_sub_green) }

    /**
     * Shows the top-up line only when the flag is true, the model carries `shortfallCreditInfo`
     * and the class status code (not the booking code) is `CODE_AVAILABLE`.
     */
    fun bindShortfallCredits(
        isNeedInitShortfallCreditsInfo: Boolean, classModel: ClassModel?
    ) {
        val shortfallCreditInfoDto = classModel?.shortfallCreditInfo
        binding.tvRefillInfo.setVisibleIf(isNeedInitShortfallCreditsInfo && shortfallCreditInfoDto != null && classModel?.status?.code == Status.CODE_AVAILABLE)
        // Visibility is decided first, and the text is filled only when the line is actually
        // shown.
        if (binding.tvRefillInfo.isVisible) {
            val deficitCredits =
                shortfallCreditInfoDto?.let { PriceFormatter.formatCredits(it.shortfallCreditInfo) }
            shortfallCreditInfoDto?.purchasePrice?.let { purchasePrice ->
                binding.tvRefillInfo.setText(
                    binding.tvRefillInfo.context.getString(
                        R.string.class_item_shortfall_credits_info,
                        deficitCredits,
                        FormatUtils.formatPrice(purchasePrice.toInt())
                    )
                )
            }
        }
    }

    fun setContainerClickListener(clickListener: (ClassModel) -> Unit) {
        containerClickListener = clickListener
    }

    fun setRepeatClickListener(clickListener: (ClassModel) -> Unit) {
        repeatClickListener = clickListener
    }

    fun setSendReviewClickListener(clickListener: (ClassModel) -> Unit) {
        sendReviewClickListener = clickListener
    }

    /**
     * The first card gets a top margin of 16 on the inner class item and 0 on the card. Every
     * other card gets 4 on the card and 0 inside.
     */
    fun setupMargins(
        isFirstItem: Boolean
    ) {
        if (isFirstItem) {
            binding.mcClassItem.setMargins(16, 0, 16, 8)
            binding.classItem.setMargins(0, 16, 0, 0)
        } else {
            binding.mcClassItem.setMargins(16, 4, 16, 8)
            binding.classItem.setMargins(0, 0, 0, 0)
        }
    }

    fun bindVacancies(
        classModel: ClassModel,
        code: String?
    ) {
        // Colors the free-seat count by fill ratio. For example, 3 of 10 gives 0.3, which is below
        // 0.35, so it shows the error color, while 4 of 10 gives 0.4 and shows success. A null
        // `bookingsLimit` divides by -1, which gives a negative ratio and therefore the error
        // color.
        if (!classModel.isPersonal) {
            binding.tvStatus.setTextColor(
                if (classModel.vacanciesCount.toDouble()
                    / (classModel.bookingsLimit ?: -1) < 0.35
                ) fontError
                else fontSuccess
            )
        }
        else {
            binding.tvStatus.setTextColor(fontDefault)
        }

        // Personal classes get a fixed label, and the others get the count followed by its plural
        // word.
        binding.tvStatus.text = if (classModel.isPersonal)
            context.getString(R.string.view_states_class_personal)
        else "${classModel.vacanciesCount} ${PluralResources.getPluralD(classModel.vacanciesCount)}"
        // A free class gets the gradient button with fixed text. Any other code gets the priced
        // button.
        if (code == Status.CODE_FREE) {
            binding.btnState.background = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_GRADIENT_3)
            binding.ivArrow.show()
            binding.ivArrow.imageTintList = ColorStateList.valueOf(whiteEver)
            binding.tvBtnText.setTextColor(whiteEver)
            binding.tvBtnText.text = context.getString(R.string.class_item_book_free_short)
            binding.btnStateWithPrice.hide()
            binding.btnState.show()
        }
        else {
            binding.btnStateWithPrice.show()
            binding.btnState.hide()

            binding.ivArrow.hide()
            // When `mapCredits` returns an `old` value, that value is shown struck through and the
            // `actual` price turns accent-colored.
            val mappedCredits = mapCredits(classModel, true)
            // The discount badge depends only on `discountPercent`, not on whether an old price
            // exists.
            val hasDiscount = classModel.discountPercent != null
            binding.tvOldPrice.setVisibleIf(mappedCredits.old != null)
            if (binding.tvOldPrice.isVisible) {
                binding.tvOldPrice.text = mappedCredits.old
            }
            binding.tvDiscount.setVisibleIf(hasDiscount)
            if (binding.tvDiscount.isVisible) {
                binding.tvDiscount.text = "-${classModel.discountPercent}%"
            }
            binding.tvNewPrice.text = mappedCredits.actual
            binding.tvNewPrice.setTextColor(
                if (mappedCredits.old != null) ThemeAttrs.getFontAccent(context) else ThemeAttrs.getFontPrimary(context)
            )
        }
    }

    /**
     * Only restyles `btnState`. It relies on `bind` having already shown `btnState` and hidden the
     * priced button.
     */
    fun showMoreDetails() {
        binding.ivArrow.show()
        binding.ivArrow.imageTintList = ColorStateList.valueOf(fontRegular)
        binding.btnState.setBackgroundColor(backgroundBaseCard)
        binding.tvBtnText.setTextColor(fontRegular)
        binding.tvBtnText.text = context.getString(R.string.view_states_class_item_more_details)
    }

    fun bind(
        classModel: ClassModel,
        isNeedInitShields: Boolean = true,
        isNeedInitStudioInfo: Boolean = true,
        isNeedInitShortfallCreditsInfo: Boolean = false,
        trainer: String? = null,
        isNeedShowLocationFromCenter: Boolean = false,
        hideActions: Boolean = false
    ) {
        // Booking status takes precedence over class status for both the text and the code.
        val statusText = classModel.booking?.status?.text ?: classModel.status?.hint
        val code = classModel.booking?.status?.code ?: classModel.status?.code

        binding.classItem.bind(
            classModel,
            isNeedInitShields,
            isNeedInitStudioInfo,
            trainer = trainer,
            isNeedShowLocationFromCenter = isNeedShowLocationFromCenter
        )

        // These resets run before the branch, so a priced button, old price, discount or status
        // color from an earlier bind does not leak into this one.
        binding.llStates.setVisibleIf(!hideActions)
        // Assigning `paintFlags` replaces every existing flag with strike-through alone.
        binding.tvOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.btnStateWithPrice.hide()
        binding.btnState.show()
        binding.tvOldPrice.hide()
        binding.tvDiscount.hide()
        binding.tvStatus.setTextColor(fontDefault)

        // Both click handlers capture this call's `classModel` and `code`, so a later `bind`
        // replaces them.
        binding.root.setOnClickListener {
            containerClickListener?.invoke(classModel)
        }

        // An over class that needs a review sends to review. An over class without one repeats the
        // booking. Every other code falls back to the card action.
        binding.mcBtn.setOnClickListener {
            if (code == Status.CODE_OVER && classModel.booking?.needReview == true) {
                sendReviewClickListener?.invoke(classModel)
            }
            else if (code == Status.CODE_OVER) {
                repeatClickListener?.invoke(classModel)
            }
            else {
                containerClickListener?.invoke(classModel)
            }
        }

        // A null or unlisted code matches no branch, so only the defaults set above apply.
        when (code) {
            Status.CODE_AVAILABLE, Status.CODE_FREE -> {
                bindVacancies(classModel, code)
            }
            // Booked states show the booking code on a solid success-colored button with no arrow.
            Status.CODE_ALREADY_BOOKED, Status.CODE_CONFIRMED -> {
                binding.tvStatus.setTextColor(fontSuccess)
                binding.tvStatus.text = context.getString(R.string.view_states_class_booked)
                binding.btnStateWithPrice.hide()
                binding.btnState.show()

                binding.tvBtnText.text = classModel.booking?.code
                binding.ivArrow.hide()
                binding.btnState.setBackgroundColor(fontSuccess)
                binding.tvBtnText.setTextColor(whiteEver)
            }
            Status.CODE_MISSED -> {
                // No fallback text here, and the status color stays at the default set by the
                // reset.
                binding.tvStatus.text = classModel.booking?.status?.text
                showMoreDetails()
            }
            Status.CODE_CANCELED -> {
                binding.tvStatus.setTextColor(fontError)
                binding.tvStatus.text = statusText ?: context.getString(R.string.cancel_book)
                showMoreDetails()
            }
            Status.CODE_IS_IN_WAITING_LIST -> {
                // A waiting-list class that has free seats again is shown as bookable. Because its
                // code is not `CODE_FREE`, it gets the priced button.
                if (classModel.vacanciesCount > 0) {
                    bindVacancies(classModel, code)
                }
                else {
                    binding.tvStatus.setTextColor(ThemeAttrs.getFontPrimary(context))
                    binding.tvStatus.text = context.getString(R.string.is_in_waiting_list)
                    showMoreDetails()
                }
            }
            Status.CODE_NO_VACANCIES -> {
                // Runs before the status is set because it only touches the button, not
                // `tvStatus`.
                showMoreDetails()
                if (classModel.waitingListAlowed) {
                    binding.tvStatus.setTextColor(fontDefault)
                    binding.tvStatus.text = context.getString(R.string.is_waiting_alowed)
                }
                else {
                    // This is the only use of `noVacanciesColor`.
                    binding.tvStatus.setTextColor(noVacanciesColor)
                    binding.tvStatus.text = context.getString(R.string.class_item_no_vacancies)
                }
            }
            Status.CODE_NOT_AVAILABLE -> {
                binding.tvStatus.setTextColor(fontWarning)
                binding.tvStatus.text = statusText ?: context.getString(R.string.not_available)
                showMoreDetails()
            }
            Status.CODE_OVER -> {
                binding.tvStatus.text = classModel.booking?.status?.text
                binding.btnState.setBackgroundColor(backgroundBackgroundPrimaryDefault)
                binding.tvBtnText.setTextColor(whiteEver)
                // The arrow appears only when a review is needed and `isReviewLeft` is exactly
                // false. A null value hides it.
                binding.ivArrow.setVisibleIf(
                    classModel.booking?.needReview == true && classModel.booking?.isReviewLeft == false
                )
                binding.ivArrow.imageTintList = ColorStateList.valueOf(whiteEver)
                // The review label depends on `needReview` alone, which matches the click routing
                // on the button.
                binding.tvBtnText.text = context.getString(
                    if (classModel.booking?.needReview == true) R.string.class_item_book_need_review
                    else R.string.class_item_repeat_book
                )
            }
        }

        // Runs last so it can inspect the model's class status after the main branch has styled
        // the card.
        bindShortfallCredits(isNeedInitShortfallCreditsInfo, classModel)

        // Requests a fresh measure of both labels after their text and colors changed.
        binding.tvBtnText.requestLayout()
        binding.tvStatus.requestLayout()

    }
}
