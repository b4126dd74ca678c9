/*
 * Shows a bottom sheet listing credit packages that are about to expire, taken from the
 * ClientBillingData passed in by newInstance. setupView registers one holder type for the header
 * marker and one for ExpiringPackageInfo in an ItemAdapter. It then submits the header followed by
 * every package. Below the list, a description carries a tappable link that opens the detailed
 * credits screen and closes the sheet. After the first layout the sheet is expanded. Rows read
 * their data from the bound item, and the header reads its duration from UserSession.
 */
package ru.dalsania.privafen.ui.main.subscription.fire_details

import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf

import ui.binding.SubscriptionFireDetailsBinding as SubscriptionFireDetailsFragmentBinding
import ui.binding.SubscriptionFireDetailsItemBinding
import ui.binding.SubscriptionFireDetailsTitleItemBinding

import app.profile.UserSession
import androidx.core.content.ContextCompat
import app.ui.common.DateUtils
import pricing.PriceFormatter
import clicks.onClick

import recycler.ItemAdapter
import recycler.ItemHolder

import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.formatCashbackDuration
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.billing.ExpiringPackageInfo

internal class SubscriptionFireDetailsFragment :
    NavAwareBottomSheetDialog<SubscriptionFireDetailsFragmentBinding>(
        SubscriptionFireDetailsFragmentBinding::inflate,
    ) {

    /**
     * This reads the argument set by newInstance under "screen_param". It throws if the argument
     * is missing, and the cast fails for any other Parcelable, so the fragment must be created
     * through newInstance.
     */
    val billingData: ClientBillingData by lazy {
        requireNotNull(requireArguments().getParcelable<Parcelable>("screen_param")) as ClientBillingData
    }

    private val adapter = ItemAdapter()

    companion object {
        // The same key must match the one read by billingData.
        fun newInstance(param: ClientBillingData) = SubscriptionFireDetailsFragment().apply {
            arguments = bundleOf("screen_param" to param)
        }
    }

    // Marker item for the header row of the list.
    class TitleItem

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        // Each addBoundItem ties an item class to a holder factory and to the binding that is
        // inflated for that row.
        adapter.addBoundItem(TitleItem::class.java, { v: View, root: ViewGroup -> TitleHolder(v, root) }) {
            SubscriptionFireDetailsTitleItemBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.root,
                false,
            )
        }
        adapter.addBoundItem(
            ExpiringPackageInfo::class.java,
            { v: View, root: ViewGroup -> ExpiringPackageHolder(v, root) },
        ) {
            SubscriptionFireDetailsItemBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.root,
                false,
            )
        }
        // TitleItem goes first so the header is always row 0. requireNotNull throws when
        // expiringPackages is null, while an empty list shows only the header.
        adapter.submitList(
            ArrayList<Any>().apply {
                add(TitleItem())
                addAll(requireNotNull(billingData.expiringPackages))
            },
        )
        // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()

        binding.tvDescription.setText(
            buildSpannedText(
                arrayOf(
                    ConcatSpannableParams(
                        text = getString(R.string.subscription_fire_detail_description),
                    ),
                    ConcatSpannableParams(
                        text = getString(R.string.activity_detailed_cresits_title),
                        prefix = " ",
                        othersSpanStyle = listOf(
                            object : ClickableSpan() {
                                // It navigates first and then dismisses, using the fragment's
                                // context while it is still attached.
                                override fun onClick(widget: View) {
                                    ScreenRouter.openDetailedCredits(requireContext())
                                    dismiss()
                                }

                                override fun updateDrawState(tp: TextPaint) {
                                    // linkColor is set before super because ClickableSpan's
                                    // default drawing colors the text with linkColor, so the link
                                    // takes font_primary_default instead of the theme accent.
                                    tp.linkColor = ContextCompat.getColor(
                                        requireContext(),
                                        R.color.font_primary_default,
                                    )
                                    super.updateDrawState(tp)
                                }
                            },
                        ),
                    ),
                ),
                requireContext(),
            ),
            TextView.BufferType.SPANNABLE,
        )
        binding.btnOpenSchedule.onClick {
            ScreenRouter.openPrivafenMain(requireContext())
        }
        // Posting delays expandSheet until after the current setup pass, once the list has been
        // attached and laid out.
        binding.recyclerView.post { expandSheet() }
    }

    class ExpiringPackageHolder(itemView: View, root: ViewGroup) :
        ItemHolder<ExpiringPackageInfo>(itemView, root) {

        /**
         * The lazy cast assumes ItemAdapter built this holder with the
         * SubscriptionFireDetailsItemBinding registered in setupView.
         */
        val itemBinding: SubscriptionFireDetailsItemBinding by lazy {
            viewBinding as SubscriptionFireDetailsItemBinding
        }

        override fun onBindData(data: ExpiringPackageInfo) {
            super.onBindData(data)
            val context = itemBinding.container.context
            itemBinding.apply {
                // Server timestamps for accrual and expiry are both shown as day.month.year.
                date.text = DateUtils.formatServerDateTime(
                    data.accrualDate,
                    "dd.MM.yyyy",
                )
                summ.text = context.getString(
                    R.string.item_subscription_fire_detail_summ_value,
                    PriceFormatter.format(data.credits),
                )
                // The remaining credits are formatted and followed by a fixed symbol, while the
                // amount above uses a string resource instead.
                balance.text = PriceFormatter.format(data.creditsLeft) + " ⓪"
                descriptionPref.text = context.getString(
                    R.string.item_subscription_fire_detail_description,
                    DateUtils.formatServerDateTime(
                        data.expiringAt,
                        "dd.MM.yyyy",
                    ),
                )
            }
        }
    }

    class TitleHolder(itemView: View, root: ViewGroup) :
        ItemHolder<TitleItem>(itemView, root) {

        val itemBinding: SubscriptionFireDetailsTitleItemBinding by lazy {
            viewBinding as SubscriptionFireDetailsTitleItemBinding
        }

        override fun onBindData(data: TitleItem) {
            super.onBindData(data)
            val context = itemBinding.tvTitle.context
            // Falls back to 6 when the accrual duration is not provided.
            val cashbackDuration =
                formatCashbackDuration(
                    UserSession().getFeaturesExtended()?.accrualDuration ?: 6
                )
            itemBinding.tvSubtitle.text = context.getString(
                R.string.subscription_fire_detail_subtitle,
                cashbackDuration,
            )
        }
    }
}
