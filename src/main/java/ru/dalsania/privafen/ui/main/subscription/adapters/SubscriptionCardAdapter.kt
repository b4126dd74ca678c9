/*
 * Renders billing summaries as fixed-width cards in a RecyclerView, each with the credit balance,
 * a top and bottom description and a background image chosen from the item kind and its state.
 * ServiceBillingItem cards describe a personal or corporate account. SimpleBillingItem cards
 * describe burned-credit recovery or upcoming credit expiry, and their bottom text gets a tap that
 * calls alarmAction or paySubscriptionAction. Every bind ends with applyLockedState, which can
 * replace the chosen background, so that call must stay last. Card taps report the adapter
 * position through clickToItemAction, and callers replace the list through updateItems.
 */
package ru.dalsania.privafen.ui.main.subscription.adapters

import android.content.Context
import android.text.format.DateUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.common.DateUtils as DateFormatUtils
import app.ui.common.PluralResources
import app.ui.common.getScreenWidth
import pricing.PriceFormatter
import app.ui.helpers.ImageHelper
import java.util.Date
import java.util.concurrent.TimeUnit
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ru.dalsania.privafen.R
import ui.binding.SubscriptionCardItemBinding
import ru.dalsania.privafen.ui.main.subscription.SimpleBillingItem
import ru.dalsania.privafen.ui.main.subscription.ServiceBillingItem
import ru.dalsania.privafen.ui.main.subscription.BillingItem
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.getViewString
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.dpToPx
import app.theme.getColorCompat
import ru.privafen.ui.hide
import app.theme.setInvisibleIf
import ru.privafen.ui.show

internal class SubscriptionCardAdapter(
    val context: Context,
    private val alarmAction: () -> Unit,
    private val paySubscriptionAction: () -> Unit,
    private val clickToItemAction: (Int) -> Unit,
) : AdapterListUpdater<BillingItem, SubscriptionCardItemBinding>(SubscriptionCardItemBinding::inflate) {

    /**
     * Each value is resolved on first use and then kept, so every card shares the same colors and
     * the same Drawable instances.
     */
    private val greyColor by lazy { context.getColorCompat(R.color.greyScale_0_75) }
    private val whiteColor by lazy { context.getColorCompat(R.color.whiteEver) }
    private val normalBackground by lazy { ImageHelper.getIconDrawable(FmIcons.BG_SUBSCRIPTION_NORMAL) }
    private val corporateBackground by lazy { ImageHelper.getIconDrawable(FmIcons.BG_SUBSCRIPTION_CORPORATE_NORMAL) }
    private val alarmBackground by lazy { ImageHelper.getIconDrawable(FmIcons.BG_SUBSCRIPTION_ALARM) }
    private val lockedBackground by lazy { ImageHelper.getIconDrawable(FmIcons.BG_SUBSCRIPTION_LOCKED) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubscriptionCardViewHolder(
        SubscriptionCardItemBinding.inflate(LayoutInflater.from(context), parent, false)
    )

    override fun bind(holder: BaseBindingViewHolder<SubscriptionCardItemBinding>, item: BillingItem, position: Int) {
        bindItem(holder, item, position)
    }

    override fun getItemCount() = items.size

    fun bindItem(holder: BaseBindingViewHolder<SubscriptionCardItemBinding>, item: BillingItem, position: Int) {
        // Marks the holder as not recyclable, so it is never reused for another row; the cast
        // holds because onCreateViewHolder only creates SubscriptionCardViewHolder.
        holder.setIsRecyclable(false)
        (holder as SubscriptionCardViewHolder).bind(item)
    }

    fun updateItems(list: List<BillingItem>?) {
        // A null list is submitted as an empty one, which clears all cards.
        submitList(list ?: emptyList(), true)
    }

    inner class SubscriptionCardViewHolder(itemBinding: SubscriptionCardItemBinding) :
        BaseBindingViewHolder<SubscriptionCardItemBinding>(itemBinding) {

        fun bind(item: BillingItem) {
            with(binding as SubscriptionCardItemBinding) {
                // The lock icon is hidden first, so it only shows when applyLockedState finds the
                // account locked.
                ivLock.hide()
                serviceCard.setOnClickListener {
                    // adapterPosition is read when the tap happens, not at bind time, so it gives
                    // the row's position at that moment.
                    clickToItemAction(adapterPosition)
                }

                // Each card is sized to the screen width minus 87 dp converted to pixels for this
                // context; requestLayout applies the changed layout params.
                serviceCard.layoutParams.width = getScreenWidth() - 87.dpToPx(context)
                serviceCard.requestLayout()
                val credits = item.billingData.actualCreditsCount

                // With useRubles the count is shown raw with a fixed suffix character; otherwise
                // PriceFormatter formats it as credits.
                if (item.billingData.useRubles) {
                    tvCreditCount.text = "$credits \u24ea"
                } else {
                    tvCreditCount.text = PriceFormatter.formatCreditsCount(credits, true)
                }

                tvSubDescriptionBottom.setOnClickListener {
                }

                // Day and full month name, used for service descriptions and for expiry dates in
                // the current year.
                val dateFormat = "d MMMM"
                when (item) {
                    is ServiceBillingItem -> {
                        val billingData = item.billingData
                        // The background follows isPersonal while the texts below follow
                        // isCorporate; these are two separate checks.
                        ivCardBackground.setImageDrawable(
                            if (billingData.isPersonal()) {
                                normalBackground
                            } else {
                                corporateBackground
                            }
                        )

                        if (billingData.isCorporate()) {
                            // Uses the corporate name when additionalInfo carries one, else the
                            // generic corporate label.
                            val personalString =
                                billingData.additionalInfo?.corporateName?.let {
                                    tvSubDescriptionTop.context.getString(R.string.account_type_corporate_with_name, it)
                                } ?: tvSubDescriptionTop.context.getString(R.string.account_type_corporate)

                            tvSubDescriptionTop.text = personalString
                            tvSubDescriptionTop.setTextColor(whiteColor)

                            // expiringAt is reformatted from "yyyy-MM-dd" to the day-and-month
                            // pattern; a null expiringAt is passed as an empty string.
                            tvSubDescriptionBottom.text =
                                tvSubDescriptionBottom.context.getString(
                                    R.string.subscription_description_corporate,
                                    DateFormatUtils.reformatDate(
                                        billingData.expiringAt.orEmpty(),
                                        "yyyy-MM-dd",
                                        dateFormat
                                    )
                                )
                            tvSubDescriptionBottom.setTextColor(greyColor)
                        } else {
                            val personalString = tvSubDescriptionTop.context.getString(R.string.account_type_personal)

                            tvSubDescriptionTop.text = personalString
                            tvSubDescriptionTop.setTextColor(whiteColor)

                            // setInvisibleIf hides the bottom text when useRubles is false.
                            tvSubDescriptionBottom.setInvisibleIf(!billingData.useRubles)
                            // The template gets the credits of the recurrent service and its next
                            // payment date; a missing recurrent or service passes null as the
                            // credits argument.
                            tvSubDescriptionBottom.text =
                                tvSubDescriptionBottom.context.getString(
                                    R.string.subscription_description_sub,
                                    billingData.recurrent?.service?.credits?.let { PriceFormatter.formatCredits(it) },
                                    DateFormatUtils.reformatDate(
                                        billingData.recurrent?.nextPaymentDate.orEmpty(),
                                        "yyyy-MM-dd",
                                        dateFormat
                                    )
                                )

                            tvSubDescriptionBottom.setTextColor(greyColor)
                        }
                    }

                    is SimpleBillingItem -> {
                        // A non-null recovery record selects the recovery message and the alarm
                        // background; otherwise the expiry branch and the normal background are
                        // used.
                        val burnedCreditsRecovery =
                            item.billingData.recurrent?.burnedCreditsRecovery

                        if (burnedCreditsRecovery != null) {
                            // Days since expiry, computed as now minus expiringAt and truncated
                            // toward zero by TimeUnit.convert: an expiry 3.5 days ago gives 3, and
                            // a future expiry gives zero or a negative count.
                            val daysBeforeRemove =
                                TimeUnit.DAYS.convert(
                                    (Date().time -
                                        DateFormatUtils.parseDate(item.billingData.expiringAt.orEmpty()).time),
                                    TimeUnit.MILLISECONDS
                                ).toInt()

                            val personalString = tvSubDescriptionTop.context.getString(
                                R.string.subscription_description_credits_recovery,
                                PriceFormatter.formatCredits(burnedCreditsRecovery.burnedCreditsTotal),
                                PluralResources.getPluralString(R.plurals.days, daysBeforeRemove)
                            )
                            tvSubDescriptionTop.text = personalString
                            tvSubDescriptionTop.setTextColor(greyColor)

                            val text = tvSubDescriptionBottom.context.getString(
                                R.string.subscription_description_credits_recovery_action
                            )

                            // The bottom text is a single underlined span, and tapping it calls
                            // alarmAction.
                            tvSubDescriptionBottom.text = buildSpannedText(
                                arrayOf(ConcatSpannableParams(
                                    text = text,
                                    othersSpanStyle = listOf(UnderlineSpan())
                                )),
                                context = tvSubDescriptionBottom.context,
                            )
                            tvSubDescriptionBottom.setTextColor(whiteColor)

                            tvSubDescriptionBottom.setOnClickListener {
                                alarmAction()
                            }
                        } else {
                            // The first package in a non-empty expiringPackages list supplies the
                            // date and credit count; otherwise the account-wide expiringAt and
                            // actualCreditsCount are used. If neither date exists, the top text is
                            // not set.
                            val firstExpiringPackage = item.billingData.expiringPackages?.takeIf {
                                it.isNotEmpty()
                            }?.first()
                            val expiringAt = firstExpiringPackage?.expiringAt
                                ?: item.billingData.expiringAt

                            if (expiringAt != null) {
                                val expiringDate = expiringAt
                                // Days until expiry, truncated toward zero and then raised by one:
                                // an expiry 36 hours ahead gives 1 + 1 = 2, and one 12 hours past
                                // gives 0 + 1 = 1, so a date passed by less than a day still
                                // counts as one day left.
                                val daysLeft =
                                    TimeUnit.DAYS.convert(
                                        (DateFormatUtils.parseDate(expiringDate).time - Date().time),
                                        TimeUnit.MILLISECONDS
                                    ).toInt() + 1

                                // With fewer than seven days left, the message names how many
                                // credits will be lost and when, using the "today" string if the
                                // date is the current day, else day and month.
                                if (daysLeft < 7) {
                                    val isToday = DateUtils.isToday(DateFormatUtils.parseDate(expiringDate).time)

                                    val howManyCredits = firstExpiringPackage?.creditsLeft
                                        ?: item.billingData.actualCreditsCount
                                    val date =
                                        if (isToday) {
                                            tvSubDescriptionTop.getViewString(R.string.screen_subscription_today)
                                        } else {
                                            DateFormatUtils.formatDateWith(DateFormatUtils.parseDate(expiringDate), dateFormat)
                                        }

                                    val personalString = tvSubDescriptionTop.context.getString(
                                        R.string.subscription_description_save_credits,
                                        PriceFormatter.formatCredits(howManyCredits),
                                        date
                                    )

                                    tvSubDescriptionTop.text = personalString
                                    tvSubDescriptionTop.setTextColor(greyColor)
                                } else {
                                    // Otherwise only the expiry date is shown, with the year added
                                    // when it is not the current year.
                                    val expiringDateFormatted =
                                        if (DateFormatUtils.isCurrentYear(expiringDate, "yyyy-MM-dd")) {
                                            DateFormatUtils.formatDateWith(DateFormatUtils.parseDate(expiringDate), dateFormat)
                                        } else {
                                            DateFormatUtils.formatDateWith(DateFormatUtils.parseDate(expiringDate), "d MMMM yyyy")
                                        }

                                    val personalString = tvSubDescriptionTop.context.getString(
                                        R.string.subscription_description_without_sub,
                                        expiringDateFormatted
                                    )

                                    tvSubDescriptionTop.text = personalString
                                    tvSubDescriptionTop.setTextColor(greyColor)
                                }
                            }

                            // Both expiry variants share this underlined action text, and tapping
                            // it calls paySubscriptionAction.
                            tvSubDescriptionBottom.text = buildSpannedText(
                                arrayOf(ConcatSpannableParams(
                                    text =
                                    tvSubDescriptionBottom.context.getString(
                                        R.string.subscription_save_credits_action
                                    ),
                                    othersSpanStyle = listOf(UnderlineSpan())
                                )),
                                context = tvSubDescriptionBottom.context,
                            )
                            tvSubDescriptionBottom.setTextColor(whiteColor)

                            tvSubDescriptionBottom.setOnClickListener {
                                paySubscriptionAction()
                            }
                        }

                        // Set after the texts; applyLockedState may still replace it.
                        ivCardBackground.setImageDrawable(
                            if (burnedCreditsRecovery != null) {
                                alarmBackground
                            } else {
                                normalBackground
                            }
                        )
                    }
                }

                applyLockedState(item)
            }
        }

        // Shows the lock icon and the locked background for a locked account.
        fun applyLockedState(item: BillingItem) = with(binding as SubscriptionCardItemBinding) {
            // Only the locked case changes anything; an unlocked card keeps the background chosen
            // in bind and the icon hidden there.
            if (item.billingData.isLocked(PriceFormatter.lockCriteria())) {
                ivLock.show()
                ivCardBackground.setImageDrawable(lockedBackground)
            }
        }
    }
}
