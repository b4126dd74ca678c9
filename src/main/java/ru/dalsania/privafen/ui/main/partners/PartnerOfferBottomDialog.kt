/*
 * Shows a bottom sheet that lays out a partner offer in three steps, with its content chosen by
 * the partner type and screen mode passed in as a serialized argument. newInstance stores a
 * PartnerOfferScreenParam in the arguments, and setupView reads it lazily. setupView then fetches
 * the collaboration settings from the user session and dismisses at once if they are absent. For
 * either the Init or Activated mode it fills each step's tints, number and text, the public offer
 * link and the main button's style and action. Finally it expands the sheet.
 */
package ru.dalsania.privafen.ui.main.partners

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import app.theme.applyPrimaryButtonStyle
import app.theme.removeCornersBottom as applyRoundedClipTop
import ru.privafen.ui.styleButtonWarning as applyWarningButtonStyle
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import app.ui.helpers.ImageHelper
import java.io.Serializable
import app.ui.common.PluralResources
import ru.dalsania.privafen.R
import ui.binding.PartnerOfferBinding2 as PartnerOfferBottomDialogBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.buildClickableText
import ru.dalsania.privafen.util.getRecurrentCredits
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.features.FitstarsDiscontType
import app.profile.UserSession

class PartnerOfferBottomDialog : NavAwareBottomSheetDialog<PartnerOfferBottomDialogBinding>(PartnerOfferBottomDialogBinding::inflate) {

    /**
     * Read on first use, after newInstance has attached the arguments; a missing or wrongly typed
     * argument throws IllegalStateException rather than falling back to a default.
     */
    private val screenParam: PartnerOfferScreenParam by lazy {
        requireArguments().getSerializable("param_partner_offer") as? PartnerOfferScreenParam
            ?: error("Missing argument partnerOfferScreenParam")
    }

    /**
     * The tints are lazy because requireContext only succeeds once the dialog is attached, so they
     * must not be resolved at construction.
     */
    private val successTintList: ColorStateList by lazy {
        ColorStateList.valueOf(requireContext().getColor(R.color.font_success))
    }

    private val accentTintList: ColorStateList by lazy {
        ColorStateList.valueOf(requireContext().getColor(R.color.colorAccent))
    }

    /**
     * Resolves the same colour as accentTintList but is kept as a separate value used only for
     * icon tints.
     */
    private val accentIconTintList: ColorStateList by lazy {
        ColorStateList.valueOf(requireContext().getColor(R.color.colorAccent))
    }

    private val whiteIconTintList: ColorStateList by lazy {
        ColorStateList.valueOf(requireContext().getColor(R.color.white))
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Without collaboration settings there is nothing to show, so the sheet closes and setup
        // returns before any view is styled or bound.
        val fitstarsCollaboration = UserSession().getFeaturesExtended()?.fitstarsCollaboration ?: run {
            dismiss()
            return
        }
        // Rounds only the top corners, with 32 dp converted to pixels for the current screen
        // density.
        binding.root.applyRoundedClipTop(32.dpToPx(requireContext()))
        binding.fabClose.setOnClickListener { dismiss() }

        // PartnerType has only FitStars, so this when has a single branch and the
        // constant-condition warning is suppressed.
        @Suppress("KotlinConstantConditions")
        when (screenParam.partnerType) {
            is PartnerOfferBottomDialog.PartnerType.FitStars -> with(binding) {
                ImageHelper.setImageResource(ivBanner, R.drawable.fitstars_banner_bg)
                ImageHelper.setImageResource(ivBannerLogo, R.drawable.fitstars_banner_fg)
                when (screenParam.screenMode) {
                    is PartnerOfferBottomDialog.ScreenMode.Init -> {
                        // In Init mode step 1 uses the accent tint for both background and icon,
                        // while steps 2 and 3 use the success tint for both; every step shows its
                        // number.
                        with(step1) {
                            fab.backgroundTintList = accentTintList
                            fab.imageTintList = accentIconTintList
                            tvStepNum.text = getString(R.string.partner_offer_step_1_num)
                            tvText.text = getString(R.string.partner_offer_step_1_init)
                        }
                        with(step2) {
                            fab.backgroundTintList = successTintList
                            fab.imageTintList = successTintList
                            tvStepNum.text = getString(R.string.partner_offer_step_2_num)
                            tvText.text = getString(R.string.partner_offer_step_2_fitstars_init)
                        }
                        with(step3) {
                            fab.backgroundTintList = successTintList
                            fab.imageTintList = successTintList
                            tvStepNum.text = getString(R.string.partner_offer_step_3_num)
                            tvText.text = getString(R.string.partner_offer_step_3_fitstars_init)
                        }
                        // Init mode shows no offer text, and its warning-styled button only closes
                        // the sheet.
                        tvOfferta.hide()
                        with(btnApply) {
                            applyWarningButtonStyle()
                            setText(R.string.partner_offer_btn_mode_init)
                            setOnClickListener { dismiss() }
                        }
                    }
                    is PartnerOfferBottomDialog.ScreenMode.Activated -> {
                        // In Activated mode steps 1 and 2 show white icons on the accent colour
                        // with empty number text, while step 3 keeps its success tint and number.
                        with(step1) {
                            fab.backgroundTintList = accentTintList
                            fab.imageTintList = whiteIconTintList
                            tvStepNum.text = ""
                            tvText.text = getString(R.string.partner_offer_step_1_activated)
                        }
                        with(step2) {
                            fab.backgroundTintList = accentTintList
                            fab.imageTintList = whiteIconTintList
                            tvStepNum.text = ""
                            tvText.text = getString(R.string.partner_offer_step_2_fitstars_activated)
                        }
                        with(step3) {
                            fab.backgroundTintList = successTintList
                            fab.imageTintList = successTintList
                            tvStepNum.text = getString(R.string.partner_offer_step_3_num)

                            // For a duration discount the recurrent credits are converted to a
                            // number of days and formatted with the days plural, so a result of 5
                            // puts the plural form for 5 into the step text; any other type
                            // inserts the percent value instead.
                            if (fitstarsCollaboration.discountType == FitstarsDiscontType.DURATION) {
                                val duration = fitstarsCollaboration.getDurationForCredits(fitstarsCollaboration.getRecurrentCredits())
                                val durationText = PluralResources.formatWithCount(R.plurals.days, duration)
                                tvText.text = getString(R.string.partner_offer_step_3_fitstars_activated_duration, durationText)
                            } else {
                                tvText.text = getString(R.string.partner_offer_step_3_fitstars_activated_percent, fitstarsCollaboration.percent)
                            }
                        }

                        // The offer link is shown only when a public offer URL is set
                        val publicOfferUrl = fitstarsCollaboration.publicOfferUrl
                        // Visibility is set from the URL check and then read back, so the link is
                        // built only when publicOfferUrl is non-null and non-empty; because it is
                        // a local val, the !! in the click handler sees that same checked value.
                        val offerView = tvOfferta.apply { setVisibleIf(!publicOfferUrl.isNullOrEmpty()) }
                        if (offerView.isVisible) {
                            // LinkMovementMethod lets the clickable span produced by
                            // buildClickableText receive taps.
                            offerView.movementMethod = LinkMovementMethod.getInstance()
                            val publicOfferSentencePrefix = getString(R.string.partner_offer_fitstars_offerta_prefix)
                            val publicOfferSentenceSuffix = getString(R.string.partner_offer_fitstars_offerta_suffix)
                            offerView.text = buildClickableText(publicOfferSentencePrefix, publicOfferSentenceSuffix) {
                                ScreenRouter.openExternalUrl(requireContext(), publicOfferUrl!!)
                            }
                        }

                        with(btnApply) {
                            applyPrimaryButtonStyle()
                            setText(R.string.partner_offer_btn_fitstars_mode_activated)
                            // Unlike in Init mode, this button leaves the sheet open and opens the
                            // partner's offerUrl externally.
                            setOnClickListener {
                                ScreenRouter.openExternalUrl(requireContext(), fitstarsCollaboration.offerUrl)
                            }
                        }
                    }
                }
            }
        }
        // Expansion is posted to the view's message queue, so it runs after the current setup pass
        // instead of inside it.
        binding.scrollView.post {
            expandSheet()
        }
    }

    //
    //
    // #region Data
    //
    //

    sealed interface PartnerType : Serializable {

        /**
         * Being Serializable through the sealed interface lets this object travel inside the
         * serialized screen param; the when checks use is rather than identity.
         */
        object FitStars : PartnerType
    }

    sealed interface ScreenMode : Serializable {

        object Init : ScreenMode

        object Activated : ScreenMode
    }

    //
    //
    // #end region
    //
    //

    companion object {

        /**
         * The bundle key must match the one screenParam reads, or opening the sheet throws.
         */
        fun newInstance(partnerOfferScreenParam: PartnerOfferScreenParam): PartnerOfferBottomDialog {
            return PartnerOfferBottomDialog().apply {
                arguments = bundleOf(
                    "param_partner_offer" to partnerOfferScreenParam
                )
            }
        }
    }
}
