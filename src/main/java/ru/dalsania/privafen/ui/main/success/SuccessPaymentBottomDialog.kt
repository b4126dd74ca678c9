/*
 * Shows a bottom sheet after a successful payment or activation, built entirely from a
 * SuccessPaymentScreenParam stored in the fragment arguments by newInstance. setupView calls
 * bindStateViews, which switches on the param's State to set texts, visibility, backgrounds and
 * animations, then wires btnTop and mbCancel to navigation routes, records purchase analytics,
 * shows the Ultra block and, for the other-mode promo flow, replaces both buttons. Story loading
 * runs through view-model flows collected in lifecycleScope, and a Job field per flow keeps two
 * loads of the same kind from running at once. Every dismissal posts a fragment result to the
 * parent. On a real destroy, not a configuration change, the Sber and corp "shown" flags are saved
 * and PopupManager is updated.
 */
package ru.dalsania.privafen.ui.main.success

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.common.DateUtils
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import pricing.PriceFormatter
import app.profile.UserSession
import ru.dalsania.privafen.R
import ui.binding.BottomDialogSuccessPaymentBinding
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.home.story.HomeStoryGroupData
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.analytics.api.AdjustAnalyticToken
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.FixedThemeBottomSheetDialog
import ru.privafen.mobile.network.api.models.WelcomeOffer
import ru.privafen.mobile.network.api.models.features.CorpPopup
import ru.privafen.mobile.network.api.models.features.FitstarsDiscontType
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData
import ru.privafen.mobile.network.api.models.payment.AssignmentType
import ru.privafen.mobile.network.api.models.promocode.PromoCodeData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import app.theme.ThemeAttrs
import ru.privafen.ui.setMargins
import app.theme.applyGrayButtonStyle
import app.theme.applyPrimaryButtonStyle
import ru.privafen.ui.dpToPx
import app.theme.gone

import ru.privafen.ui.makeInvisible
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.home.UltraManager

/** Bottom sheet успешной оплаты. */
class SuccessPaymentBottomDialog :
    FixedThemeBottomSheetDialog<BottomDialogSuccessPaymentBinding>(
        BottomDialogSuccessPaymentBinding::inflate,
    ) {
    /**
     * Scoped to this fragment by viewModels(). It supplies userProfileStorage and the two
     * story-loading flows used below.
     */
    private val viewModel: SuccessPaymentViewModel by viewModels()

    /**
     * Holds the collection started by collectUltraStories. Its isActive check stops repeated taps
     * on the Ultra link from starting a second load while one is still running.
     */
    private var ultraStoriesJob: Job? = null

    /**
     * Same guard for observeStoryGroup, so several taps on the stories button give only one
     * story-group load at a time.
     */
    private var otherModeJob: Job? = null

    /**
     * Read lazily on first access, so the arguments must already hold the value that newInstance
     * puts there. A missing value or one of another Parcelable type fails at checkNotNull with
     * IllegalStateException instead of leaving the state null.
     */
    private val param: SuccessPaymentScreenParam by lazy {
        val param =
            requireArguments().getParcelable<Parcelable>(
                "param_success_payment",
            ) as? SuccessPaymentScreenParam
        checkNotNull(param) {
            "incorrect state. Parameter successPaymentScreenParam not found"
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. The launcher is passed to the settings route,
     * and its result arrives in handleActivityResult.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handleActivityResult(activityResult)
        }

    /**
     * All view content comes from bindStateViews. savedInstanceState is not used, so the views are
     * rebuilt from param after each recreation.
     */
    override fun setupView(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        bindStateViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a rotation the dialog is recreated with the same arguments. Returning here leaves
        // the flags unsaved and PopupManager unchanged until the dialog is truly destroyed.
        if (activity?.isChangingConfigurations == true) return
        // Reading param here can trigger its lazy read, so a missing argument fails here too.
        when (val currentState = param.state) {
            is State.SberPopup -> {
                // For the Sber state the flag is a plain boolean, and the popup check state is
                // reset afterwards.
                viewModel.userProfileStorage.saveSberSuccessActivationShowed(true)
                PopupManager.resetCheckState()
            }

            is State.CorpPopupState -> {
                // For the corp state the whole CorpPopup from the state is stored, not a boolean,
                // before the check state is reset.
                viewModel.userProfileStorage.saveCorpSuccessActivationShowed(currentState.data)
                PopupManager.resetCheckState()
            }

            else -> {
                // Every state other than the Sber and corp states only clears the corp check.
                PopupManager.clearCorpCheck()
            }
        }
    }

    /**
     * useTab is passed straight to ScreenRouter.openPrivafenTab. Only the CorpPopupState click
     * passes true; every other caller uses the default false.
     */
    private fun openHomeRoute(useTab: Boolean = false) {
        ScreenRouter.openPrivafenTab(requireContext(), useTab)
    }

    /**
     * Does nothing when UltraManager has no Ultra data or no storiesLink. The callback given to
     * openStoryLink starts collectUltraStories, whose success handler calls this method again, so
     * the link is tried again after the stories load.
     */
    private fun openStoriesLink() {
        val ultra = UltraManager.getUltra()
        ultra?.storiesLink?.let { storiesLink ->
            UltraManager.openStoryLink(storiesLink, requireActivity()) {
                collectUltraStories()
            }
        }
    }

    private fun bindStateViews() {
        with(binding) {
            val currentData = param.data
            // A null-safe chain, so a break anywhere, such as null data or no server response,
            // leaves popup null. Texts set from popup then become null.
            val popup = currentData?.transientData?.successPaymentResponse?.popup
            // Example: assignmentType recurrent gives the recurrent wording. Any other value,
            // including a null popup, gives the subscription wording. Only the
            // SubscriptionPromoCode labels use it.
            val defaultSubscriptionType =
                if (popup?.assignmentType == AssignmentType.recurrent) {
                    getString(R.string.screen_success_payment_recurrent)
                } else {
                    getString(R.string.screen_success_payment_subscription)
                }
            val state = param.state
            // An exhaustive when over the sealed State. Each branch sets the visibility of iv,
            // flSubscriptionInfo and mbSuccessDiscount and the gradient background, because the
            // layout has no per-state defaults here.
            when (state) {
                is State.Default -> {
                    // Default shows the credits block with a zoom-in and the success gradient. Its
                    // credit text depends on the runtime type of param.data.
                    iv.isVisible = false
                    flSubscriptionInfo.isVisible = true
                    mbSuccessDiscount.gone()
                    llMainSuccessAnimation.setBackgroundResource(
                        R.drawable.bg_gradient_success_payment,
                    )
                    flSubscriptionInfo.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.zoom_in),
                    )
                    (param.data as? SubscriptionData)?.let { data ->
                        tvCreditsValue.text =
                            if (PriceFormatter.useServerTitles()) {
                                // Server titles mode. A missing title becomes an empty string, not
                                // null.
                                data.transientData
                                    ?.successPaymentResponse
                                    ?.popup
                                    ?.resultTitle
                                    .orEmpty()
                            } else {
                                data.refillEventData?.package_credits.toString()
                            }
                    }
                    (param.data as? RecurentCardData)?.let { data ->
                        tvCreditsValue.text =
                            if (PriceFormatter.useServerTitles()) {
                                // RecurentCardData uses the same switch between the server title
                                // and the local credit count as SubscriptionData above.
                                data.transientData?.successPaymentResponse?.popup?.resultTitle
                            } else {
                                data.credits.toString()
                            }

                        // The Service carries only this payment's credits and is handed to flCost
                        // when a discount applies.
                        val service =
                            Service(
                                credits = data.credits,
                            )
                        // The discount type is read from the extended features of a new
                        // UserSession. It can be null when features or the collaboration are
                        // absent.
                        val fitstarsDiscontType =
                            UserSession().getFeaturesExtended()?.fitstarsCollaboration?.discountType
                        // Example: DURATION binds flCost with the credits service. PERCENT, null
                        // or any other value bind it with null.
                        val serviceWithDiscount: Service? =
                            when (fitstarsDiscontType) {
                                FitstarsDiscontType.PERCENT -> {
                                    null
                                }

                                FitstarsDiscontType.DURATION -> {
                                    service
                                }

                                else -> {
                                    null
                                }
                            }

                        // Visibility is read back from flCost after bind, so flCost decides from
                        // the service it was given.
                        flCost.bind(serviceWithDiscount, childFragmentManager)
                        flCost.setVisibleIf(flCost.isOfferVisible())
                    }
                    // Checked after the two casts above. For promo codes and welcome offers the
                    // popup resultTitle always replaces the credit text.
                    if (param.data is PromoCodeData || param.data is WelcomeOffer) {
                        tvCreditsValue.text = popup?.resultTitle
                    }
                    // Title and subtitle come from the server popup, so both are null when popup
                    // is null.
                    tvTitle.text = popup?.title
                    tvSubtitle.text = popup?.detail
                }

                // Both states share one layout: image shown, credits block hidden, no background.
                // Only the title differs.
                State.DiscountOffer,
                State.ChangeSubscription,
                -> {
                    iv.isVisible = true
                    flSubscriptionInfo.isVisible = false
                    mbSuccessDiscount.gone()
                    llMainSuccessAnimation.setBackgroundResource(0)
                    tvSubtitle.text = context?.getString(R.string.screen_success_payment_subtitle)
                    // ChangeSubscription uses a fixed title. DiscountOffer formats the credits of
                    // a RecurentCardData into the title. With any other data type, creditsText is
                    // null and is passed as the format argument.
                    tvTitle.text =
                        if (param.state == State.ChangeSubscription) {
                            getString(R.string.subscription_change_offer_subscription_changed)
                        } else {
                            val data = param.data as? RecurentCardData
                            val creditsText = data?.credits?.let { PriceFormatter.formatCredits(it) }
                            getString(R.string.screen_success_payment_title, creditsText)
                        }
                }

                // Certificate shows the image and the popup texts. The extra delivery text below
                // applies only to gifts that are not online.
                State.Certificate -> {
                    val data = param.data as? GiftSubscriptionData
                    iv.isVisible = true
                    flSubscriptionInfo.isVisible = false
                    mbSuccessDiscount.gone()
                    llMainSuccessAnimation.setBackgroundResource(0)

                    tvTitle.text = popup?.title
                    tvSubtitle.text = popup?.detail
                    // deliveryType "courier" picks the delivery wording. Any other value,
                    // including null, picks the plain one. Both include the buyer's email.
                    // tvMoreInfo visibility is set later at the end of the method.
                    if (data != null && !data.isOnlineGift) {
                        tvMoreInfo.text =
                            if (data.deliveryType == "courier") {
                                context?.getString(
                                    R.string.screen_success_payment_certificate_info_delivery,
                                    data.buyersEmail,
                                )
                            } else {
                                context?.getString(
                                    R.string.screen_success_payment_certificate_info,
                                    data.buyersEmail,
                                )
                            }
                    }
                }

                // SubscriptionPromoCode hides the image and the credits block and animates in the
                // discount block instead. Its headline is the popup resultTitle.
                State.SubscriptionPromoCode -> {
                    iv.gone()
                    flSubscriptionInfo.gone()
                    mbSuccessDiscount.show()
                    mbSuccessDiscount.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.zoom_in),
                    )
                    llMainSuccessAnimation.setBackgroundResource(0)
                    tvTitleSuccess.text = popup?.resultTitle
                    // A null isComposite counts as not composite, so the date line is shown unless
                    // the popup says true.
                    tvDateForSubcription.setVisibleIf(popup?.isComposite != true)
                    // Reads the visibility just set above, so the text is built only when the line
                    // is shown.
                    if (tvDateForSubcription.isVisible) {
                        tvDateForSubcription.text =
                            when (popup?.assignmentType) {
                                AssignmentType.cashback -> {
                                    getString(R.string.screen_success_payment_cashback)
                                }

                                AssignmentType.balanceAccrualDiscount -> {
                                    getString(R.string.screen_success_payment_balance_accrual_discount)
                                }

                                AssignmentType.bookingDiscount -> {
                                    getString(R.string.screen_success_payment_book_discount)
                                }

                                else -> {
                                    getString(
                                        R.string.screen_success_payment_on,
                                        defaultSubscriptionType,
                                    )
                                }
                            }
                    }
                    tvTitle.text = popup?.title
                    tvSubtitle.text = popup?.detail
                }

                is State.SberPopup -> {
                    // Unlike Default, the Sber texts come from the state's own credits and expiry,
                    // not from the server popup.
                    iv.isVisible = false
                    flSubscriptionInfo.isVisible = true
                    mbSuccessDiscount.gone()
                    llMainSuccessAnimation.setBackgroundResource(
                        R.drawable.bg_gradient_success_payment,
                    )
                    flSubscriptionInfo.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.zoom_in),
                    )
                    tvCreditsValue.text = state.credits.toString()

                    tvTitle.text = getString(R.string.sber_success_popup_title)
                    // expiringAt must match "yyyy-MM-dd HH:mm:ss". It is reformatted to day and
                    // month name ("d MMMM") before insertion into the subtitle.
                    tvSubtitle.text =
                        getString(
                            R.string.sber_success_popup_subtitle,
                            DateUtils.reformatDate(
                                state.expiringAt,
                                "yyyy-MM-dd HH:mm:ss",
                                "d MMMM",
                            ),
                        )
                    tvScoresFor.show()
                    // tvMoreInfo gets a theme color and a second subtitle here. Its visibility for
                    // Sber is set after the when block.
                    tvMoreInfo.setTextColor(ThemeAttrs.getThemeAttr(tvMoreInfo.context))
                    tvMoreInfo.text = getString(R.string.sber_success_popup_subtitle_2)

                    // Fires every time the views are bound, including after the dialog is
                    // recreated.
                    AnalyticWrapper.trackSberPopupShown()
                }

                is State.CorpPopupState -> {
                    // Corp popup layout matches Sber's, but credits, title and detail all come
                    // from the CorpPopup held in the state.
                    iv.isVisible = false
                    flSubscriptionInfo.isVisible = true
                    mbSuccessDiscount.gone()
                    llMainSuccessAnimation.setBackgroundResource(
                        R.drawable.bg_gradient_success_payment,
                    )
                    flSubscriptionInfo.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.zoom_in),
                    )
                    tvCreditsValue.text = state.data.credits.toString()

                    tvTitle.text = state.data.title
                    tvSubtitle.text = state.data.detail
                }

                State.PrivafenPlus -> {
                    // show() returns the view itself, so logo is iv made visible.
                    val logo = iv.show()
                    ImageHelper.setImageResource(logo, R.drawable.plus_success_logo)
                    // The sizes are given in dp and converted to pixels with the logo's context
                    // before being set on the layout params.
                    logo.updateLayoutParams {
                        height = 99.dpToPx(logo.context)
                        width = 218.dpToPx(logo.context)
                    }
                    logo.setMargins(top = 4)
                    logo.rotation = -3f

                    tvTitle.setMargins(top = -8)

                    flSubscriptionInfo.makeInvisible()
                    llMainSuccessAnimation.setBackgroundResource(0)
                    mbSuccessDiscount.gone()
                    // PrivafenPlus texts come from the server popup, like Default.
                    tvTitle.text = popup?.title
                    tvSubtitle.text = popup?.detail
                }
            }

            // Null for any other data type, so both PrivafenPlus button flags are then false
            // whatever the state.
            val privafenPlusData = param.data as? PrivafenPlusPayData
            // Both flags need PrivafenPlus state and PrivafenPlusPayData. Class-item origin leads
            // back to booking, and booking origin only closes.
            val showFitmoveButtonForClassItem =
                (param.state == State.PrivafenPlus) && privafenPlusData?.isFromClassItem == true
            val showFitmoveButtonForBoooking =
                (param.state == State.PrivafenPlus) && privafenPlusData?.isFromSuccessBook == true
            // When set, btnTop only dismisses and mbCancel is hidden.
            val onlyOkBtn = param.onlyOkButton
            // "Great" is the label for onlyOkButton, for certificates, and for PrivafenPlus opened
            // from a successful booking. It overrides every other label below.
            val showGreat =
                onlyOkBtn ||
                    param.state == State.Certificate ||
                    showFitmoveButtonForBoooking
            // Precedence: showGreat first, then the promo-code labels, then class-item origin,
            // then Sber, then the studios label. Example: SubscriptionPromoCode with isCashBack
            // true and no only-OK flag gives the refill label. With isBookingDiscount true it
            // skips the promo labels and gets the studios label.
            btnTop.text =
                if (showGreat) {
                    getString(R.string.screen_success_payment_great)
                } else {
                    when {
                        param.state == State.SubscriptionPromoCode && popup?.isBookingDiscount != true -> {
                            when {
                                popup?.isCashBack == true ->
                                    getString(R.string.screen_success_payment_refill)
                                popup?.isBalanceAccrualDiscount == true ->
                                    getString(R.string.screen_success_payment_refill)
                                else ->
                                    getString(R.string.screen_success_payment_select, defaultSubscriptionType)
                            }
                        }
                        showFitmoveButtonForClassItem ->
                            getString(R.string.screen_success_payment_back_to_book_fm3)
                        param.state is State.SberPopup ->
                            getString(R.string.sber_success_popup_btn)
                        else ->
                            getString(R.string.screen_success_payment_choose_studios)
                    }
                }
            // Several of the checks below can apply to one state. Dismiss runs after every route
            // except the only-OK case, which returns early.
            btnTop.setOnClickListenerWithDebounce {
                if (onlyOkBtn) {
                    dismiss()
                    return@setOnClickListenerWithDebounce
                }
                // The home route is the fallback for Default, DiscountOffer, ChangeSubscription
                // and PrivafenPlus, unless PrivafenPlus was opened from a class item.
                if (param.state != State.Certificate &&
                    param.state != State.SubscriptionPromoCode &&
                    !showFitmoveButtonForClassItem &&
                    state !is State.SberPopup &&
                    state !is State.CorpPopupState
                ) {
                    openHomeRoute()
                }
                // Promo codes that are not booking discounts open the subscription screen,
                // matching the "select" and "refill" labels set above.
                if (param.state == State.SubscriptionPromoCode && popup?.isBookingDiscount != true) {
                    openSubscriptionRoute()
                }
                // Depends only on the popup flag, not the state, so any state whose popup is a
                // booking discount opens the home route.
                if (popup?.isBookingDiscount == true) {
                    openHomeRoute()
                }
                // Sber opens the main screen through the activity, not the home tab, and records
                // the click.
                if (param.state is State.SberPopup) {
                    openMainScreen()
                    AnalyticWrapper.trackSberPopupClick()
                }
                // The corp popup is the only caller that asks the router to use the tab.
                if (state is State.CorpPopupState) {
                    openHomeRoute(true)
                }
                dismiss()
            }
            // Hidden whenever btnTop alone is enough to close the dialog: only-OK mode,
            // certificates, both PrivafenPlus entry points, and the Sber popup.
            mbCancel.setVisibleIf(
                !onlyOkBtn &&
                    param.state != State.Certificate &&
                    !showFitmoveButtonForClassItem &&
                    !showFitmoveButtonForBoooking &&
                    param.state !is State.SberPopup,
            )
            // If btnTop is not displayed, this becomes the only button, so it takes the primary
            // style. It reads "cancel" only when renewing PrivafenPlus.
            if (mbCancel.isVisible) {
                // In only-button mode mbCancel takes the primary style, so it looks like the main
                // action.
                if (!btnTop.isVisible) {
                    mbCancel.applyPrimaryButtonStyle()
                }
                // Example: isRenew true gives the cancel label. False, null, or data that is not
                // PrivafenPlusPayData gives the "great" label.
                mbCancel.text =
                    binding.mbCancel.context?.getString(
                        if (privafenPlusData?.isRenew == true)
                            R.string.dialog_btn_cancel
                        else
                            R.string.screen_success_payment_great,
                    )
                mbCancel.setOnClickListenerWithDebounce {
                    dismiss()
                }
            }
            // The explicit == false check means null data hides the text, the same as an online
            // gift. Only non-online certificates and the Sber popup show it.
            tvMoreInfo.setVisibleIf(
                (param.state == State.Certificate && (param.data as? GiftSubscriptionData)?.isOnlineGift == false) ||
                    param.state is State.SberPopup,
            )
        }
        // Runs after the state binding, once per setupView.
        trackPurchase()
        bindUltraInfo()
        // Must run after the button setup above, because setupButtons replaces the labels, styles
        // and click listeners set there.
        param.data?.transientData?.let {
            if (it.isOtherFmModePromocode) {
                setupButtons()
            }
        }
        // Posted to the root view's queue, so expansion runs after the current layout pass.
        binding.root.post {
            expandSheet()
        }
    }

    /**
     * Maps the payment data to one Adjust token. Example: SubscriptionData with the refill payment
     * type tracks extra scores, and the regular type tracks a subscription. Other payment types
     * and other data types track nothing.
     */
    private fun trackPurchase() {
        val data = param.data

        if (data is RecurentCardData) {
            Analytic.trackAdjustToken(AdjustAnalyticToken.PURCHASE_SUBSCRIPTION)
        } else if (data is SubscriptionData) {
            val paymentType = data.paymentType
            if (paymentType == PaymentTypes.refill()) {
                Analytic.trackAdjustToken(AdjustAnalyticToken.PURCHASE_EXTRASCORES)
            }
            if (paymentType == PaymentTypes.regular()) {
                Analytic.trackAdjustToken(AdjustAnalyticToken.PURCHASE_SUBSCRIPTION)
            }
        } else if (data is GiftSubscriptionData) {
            Analytic.trackAdjustToken(AdjustAnalyticToken.PURCHASE_SERTIFICATE)
        }
    }

    private fun openMainScreen() {
        // Needs the host activity, unlike the home and settings routes, which only need a context.
        ScreenRouter.openPrivafenMain(requireActivity())
    }

    private fun openSettingsRoute() {
        // Opens settings through the launcher, so the returned result reaches
        // handleActivityResult.
        ScreenRouter.openSettings(requireContext(), resultLauncher)
    }

    private fun openSubscriptionRoute() {
        ScreenRouter.openSubscriptionFromActivity(requireActivity())
    }

    /**
     * Used only in the other-mode promo flow. It forces both buttons visible and overrides their
     * styles, texts and listeners.
     */
    private fun setupButtons() {
        with(binding) {
            // show() returns btnTop, now a gray "more info" button that loads the story group.
            val storiesButton = btnTop.show()
            storiesButton.applyGrayButtonStyle()
            storiesButton.text = getString(R.string.screen_success_payment_more_info)

            storiesButton.setOnClickListenerWithDebounce {
                observeStoryGroup()
            }

            // mbCancel becomes the primary settings button. Its result closes the dialog and may
            // recreate the activity.
            val settingsButton = mbCancel.show()
            settingsButton.applyPrimaryButtonStyle()
            settingsButton.text = getString(R.string.subscription_fm3_lock_btn_settings)

            settingsButton.setOnClickListenerWithDebounce {
                openSettingsRoute()
            }
        }
    }

    /**
     * Returns without feedback when there are no extended features or no storyGroupId.
     */
    private fun observeStoryGroup() {
        val featuresExtended = viewModel.userProfileStorage.getFeaturesExtended() ?: return
        val storyGroupId = featuresExtended.isPrivafen3User?.storyGroupId ?: return

        if (otherModeJob?.isActive == true) return
        // storyGroupId is converted with toInt() before the load. Each emitted state goes to
        // handleState, and only a success carrying HomeStoriesData opens stories.
        otherModeJob =
            viewModel.loadStoryData(storyGroupId.toInt())
                .onEach { state ->
                    handleState(
                        state,
                        false,
                        false,
                        onSuccess = { data ->
                            val storiesData = data as? HomeStoriesData
                            if (storiesData != null) {
                                // withAutoSwitchMode marks the group as opened from this other-mode
                                // promo flow. The group is the only entry, and playback starts
                                // from it.
                                val homeStoryGroupData =
                                    HomeStoryGroupData(
                                        groupId = storiesData.id.toInt(),
                                        itemList = storiesData.stories,
                                        isFirstGroup = true,
                                    )
                                // A single group is passed, and currentPosition is set to its
                                // groupId.
                                ScreenRouter.openHomeStory(
                                    context = requireActivity(),
                                    data =
                                        HomeStoryScreenActivity.HomeStoryScreenActivityParam(
                                            items = listOf(homeStoryGroupData),
                                            withAutoSwitchMode = true,
                                        ),
                                    currentPosition = homeStoryGroupData.groupId,
                                )
                                // Dismisses only after the story screen is opened. A failed load
                                // or data of another type leaves the dialog open.
                                dismiss()
                            }
                        },
                    )
                }.launchIn(lifecycleScope)
    }

    /**
     * Runs on every dismissal path: button routes, cancel, swipe and activity results. The parent
     * always receives an empty bundle under this key.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentFragmentManager.setFragmentResult(
            "result_success_payment_screen",
            bundleOf(),
        )
    }

    private fun handleActivityResult(activityResult: ActivityResult) {
        // Any result closes the dialog. Only result code 201 triggers a restart. Other codes are
        // ignored, and so is a host that is not a PrivafenActivity. The default tab is scheduled
        // after recreate so it applies to the recreated activity.
        dismiss()
        if (activityResult.resultCode == 201) {
            // A host that is not a PrivafenActivity ends here after the dismiss above.
            val activity = (requireActivity() as? PrivafenActivity) ?: return
            activity.recreate()
            activity.selectDefaultTab()
        }
    }

    private fun bindUltraInfo() {
        binding.run {
            // Takes the nullable isUltraActivated flag directly, so a missing popup or flag goes
            // to setVisibleIf as null.
            llUltraScore.setVisibleIf(param.data?.transientData?.successPaymentResponse?.popup?.isUltraActivated)
            if (llUltraScore.isVisible) {
                // Builds one span from the "more" text with the accent color and the prefix "ultra
                // " before it, using the block's context to resolve the color.
                tvUltraInfo.text =
                    buildSpannedText(
                        arrayOf(
                            ConcatSpannableParams(
                                getString(R.string.screen_profile_ultra_info_more),
                                R.color.font_accent_secondary,
                                "${getString(R.string.screen_success_payment_ultra)} ",
                            ),
                        ),
                        llUltraScore.context,
                    )
                // Tapping the Ultra text opens the stories link, which may start
                // collectUltraStories through UltraManager's callback.
                tvUltraInfo.setOnClickListenerWithDebounce {
                    openStoriesLink()
                }
            }
        }
    }

    /**
     * Skips the call while an earlier load is still active. Each success calls openStoriesLink,
     * which reads the Ultra data from UltraManager again.
     */
    private fun collectUltraStories() {
        if (ultraStoriesJob?.isActive == true) return
        ultraStoriesJob =
            viewModel.loadStories().onEach { state ->
                handleState(
                    state,
                    false,
                    false,
                    onSuccess = { openStoriesLink() },
                )
            }.launchIn(lifecycleScope)
    }

    companion object {
        /** Фабричные методы создания fragment с параметрами success payment. */
        fun newInstance(successPaymentScreenParam: SuccessPaymentScreenParam) =
            SuccessPaymentBottomDialog().apply {
                // The key must match the one read by the lazy param, or the first access fails.
                arguments =
                    bundleOf(
                        "param_success_payment" to successPaymentScreenParam,
                    )
            }

        /** Состояние отображения success payment bottom sheet. */
        sealed class State : Parcelable {
            /**
             * Parcelize lets each state travel inside the parcelable param in the arguments
             * bundle.
             */
            @Parcelize
            data object Default : State()

            @Parcelize
            data object Certificate : State()

            @Parcelize
            data object SubscriptionPromoCode : State()

            @Parcelize
            data object PrivafenPlus : State()

            @Parcelize
            data object ChangeSubscription : State()

            @Parcelize
            data object DiscountOffer : State()

            /**
             * credits is shown as plain text. expiringAt must be in the "yyyy-MM-dd HH:mm:ss"
             * format that bindStateViews reformats.
             */
            @Parcelize
            data class SberPopup(
                val credits: Int,
                val expiringAt: String,
            ) : State()

            /**
             * Holds the CorpPopup whose credits and texts fill the dialog and which onDestroy
             * saves as shown.
             */
            @Parcelize
            data class CorpPopupState(
                val data: CorpPopup,
            ) : State()
        }
    }
}
