/*
 * Fills a trial-subscription description layout from a TrialSubscriptionResponse. It shows credit
 * counts, the number of days until the first payment date, and a price subtitle that strikes
 * through the full price when a discounted price applies. The view inflates its binding once, at
 * construction, and setup can then be called any number of times. Each call rewrites every text
 * from the response and the current clock.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ui.binding.TrialDescriptionBinding
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.CustomTypefaceSpan
import pricing.PriceFormatter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.getViewString
import app.ui.common.DateUtils
import ru.privafen.common.api.utils.formatWithNumber
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse

class TrialDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this with attachToParent = true adds the inflated views directly as children of this
     * LinearLayout.
     */
    private val binding = TrialDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(trialData: TrialSubscriptionResponse) {
        val creditsCount = trialData.creditsLeft.toInt().pluralOneWithNumber()
        // Converts the milliseconds from now until firstPaymentDate into whole days, truncating,
        // then adds 1. For example, 10 days and 5 hours ahead gives 10 + 1 = 11.
        val daysTillSecondPayment = TimeUnit.DAYS.convert(
            DateUtils.parseDate(trialData.firstPaymentDate).time - Date().time,
            TimeUnit.MILLISECONDS
        ).toInt() + 1
        // Title 2 shows two days fewer than title 3, so with 11 above it shows 9 days and title 3
        // shows 11 days.
        val daysBeforeSecondPaymentDate = formatWithNumber(R.plurals.days, daysTillSecondPayment - 2)
        val daysAfterSecondPaymentDate = formatWithNumber(R.plurals.days, daysTillSecondPayment)

        with(binding) {
            subtitle1.text = getViewString(R.string.screen_trial_description_subtitle_1).format(creditsCount)
            title2.text = getViewString(R.string.screen_trial_description_title_2).format(daysBeforeSecondPaymentDate)
            title3.text = getViewString(R.string.screen_trial_description_title_3).format(daysAfterSecondPaymentDate)
            val autoPaymentCount = trialData.autoPaymentCredits.toInt().pluralOneWithNumber()
            subtitle3.text = context.getString(
                R.string.screen_trial_description_subtitle_3, autoPaymentCount
            )
            // Shows the discounted price when the response has one, otherwise the regular
            // auto-payment cost.
            val autoPaymentCost = trialData.autoPaymentCostWithDiscount ?: trialData.autoPaymentCost
            val itemsCost = trialData.autoPaymentCost
            // The struck-through layout is used only when a discount exists, a regular cost exists
            // to compare against, and the two differ. An equal discount falls back to the plain
            // subtitle.
            val hasNewCost = trialData.autoPaymentCostWithDiscount != null
                    && itemsCost != null
                    && itemsCost != autoPaymentCost

            val typeface = ResourcesCompat.getFont(context, R.font.rftone_semibold)!!

            // The discount subtitle reads as: the new price, then the old price in the disabled
            // colour with strikethrough, then a prefix with the reformatted payment date and the
            // old price, then a semibold suffix. For example, 990 with 1490 shows 990 followed by
            // a struck-out 1490.
            val subtitleText = if (hasNewCost) {
                buildSpannedText(arrayOf(
                    ConcatSpannableParams(text = PriceFormatter.format(autoPaymentCost), postfix = " "),
                    ConcatSpannableParams(text = PriceFormatter.format(requireNotNull(itemsCost)), textColor = R.color.font_disabled, postfix = " ", strikethrough = true),
                    ConcatSpannableParams(text = context.getString(R.string.trial_subscription_credits_subtitle_with_discount_prefix,
                        DateUtils.reformatDate(trialData.firstPaymentDate, "yyyy-MM-dd", "d MMMM"),
                        PriceFormatter.format(itemsCost))),
                    ConcatSpannableParams(
                        text = getViewString(R.string.trial_subscription_credits_subtitle_with_discount_suffix),
                        othersSpanStyle = listOf(CustomTypefaceSpan("", typeface))
                    )
                ), context)
            } else {
                // The no-discount subtitle is a single prefix string with the price and the date
                // reformatted from yyyy-MM-dd to "d MMMM", followed by the same semibold suffix.
                buildSpannedText(arrayOf(
                    ConcatSpannableParams(context.getString(R.string.trial_subscription_credits_subtitle_prefix,
                        PriceFormatter.format(autoPaymentCost),
                        DateUtils.reformatDate(trialData.firstPaymentDate, "yyyy-MM-dd", "d MMMM"))),
                    ConcatSpannableParams(
                        text = getViewString(R.string.trial_subscription_credits_subtitle_with_discount_suffix),
                        othersSpanStyle = listOf(CustomTypefaceSpan("", typeface))
                    )
                ), context)
            }

            // BufferType.SPANNABLE keeps the colour, strikethrough and typeface spans that
            // buildSpannedText attached.
            subtitle.setText(subtitleText, TextView.BufferType.SPANNABLE)
            autoPaymentMessage.text = getViewString(R.string.trial_subscription_credits).format(autoPaymentCount)
        }
    }
}
