/*
 * Shows a bottom sheet that runs the payment flow by swapping child screens inside a single
 * holder, pushing each one onto the child back stack. The first screen is chosen from the
 * innermost payment data in the root param. Child screens report back through fragment result keys
 * registered in initialize. Each result either opens another child screen or is forwarded to the
 * parent fragment manager, often followed by dismissal. A back stack listener keeps the top bar,
 * the back and close buttons, and the window styling in step with the topmost child, while
 * currentFragment remembers the last screen this class opened.
 */
package ru.dalsania.privafen.ui.main.payment.root

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import app.ui.common.SystemBarsHelper
import androidx.core.content.ContextCompat
import ui.binding.PaymentRootContainerBinding
import app.theme.removeCornersBottom as applyRoundedClipTop
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import app.theme.setVisibleIf
import ru.privafen.ui.show
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.payment.AddCardPaymentFragment
import ru.dalsania.privafen.ui.main.payment.AddCardPaymentScreenParam
import ru.dalsania.privafen.ui.main.payment.checkoutScreenTypeOf
import ru.dalsania.privafen.ui.main.payment.confirm_booking.ConfirmAccountAndBookingFragment
import ru.dalsania.privafen.ui.main.payment.confirm_booking.ConfirmAccountAndBookingScreenParam
import ru.dalsania.privafen.ui.main.payment.paymenttype.PaymentTypeFragment
import ru.dalsania.privafen.ui.main.payment.paymenttype.PaymentTypeScreenParam
import ru.dalsania.privafen.ui.main.payment.refill_credit_bottom_dialog.fm3.RefillCreditFragment_fm3
import ru.dalsania.privafen.ui.main.payment.refill_credit_bottom_dialog.fm3.RefillCreditScreenParam_fm3
import ru.dalsania.privafen.ui.main.payment.select_card.SelectCardFragment
import ru.dalsania.privafen.ui.plus.PrivafenPlusFragment
import ru.dalsania.privafen.util.isDarkTheme
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.common.api.ui.base.bottom_sheet.SheetNavMode
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.payment.PaymentMethod
import ru.privafen.mobile.network.api.models.services.subscription.AddCardData
import ru.privafen.mobile.network.api.models.services.subscription.AddPaymentTypeData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import app.profile.UserSession
import transition.SharedElementTransition

/**
 * The navigation mode and window styling depend on whether the flow is a first-time plus purchase,
 * as opposed to a renewal or any other payment.
 */
internal class PaymentRootBottomDialogContainer :
    NavAwareBottomSheetDialog<PaymentRootContainerBinding>(PaymentRootContainerBinding::inflate) {

    /**
     * Set right after each replaceChildFragment call made by this class, and left unchanged when
     * the back stack pops. For that reason, onStart checks both this field and the topmost child
     * fragment.
     */
    private var currentFragment: PaymentRootFragment<*>? = null

    /**
     * Read lazily, on first use in initState or a result listener. It throws if the arguments are
     * missing or hold no param under the key that newInstance writes.
     */
    private val screenParam: PaymentRootScreenParam by lazy {
        requireNotNull(requireArguments().getParcelable<PaymentRootScreenParam>("param_payment_root"))
    }

    /**
     * DrawUnderNavChild is used only for a non-renewal plus purchase. Every other flow sits above
     * the navigation bar.
     */
    override fun getNavMode(): SheetNavMode =
        if (isPlusPayFlow()) SheetNavMode.DrawUnderNavChild else SheetNavMode.AboveNav

    /**
     * Reads the arguments directly and returns false when they are absent, so it never throws. The
     * check runs on the innermost data: transientData.child if set, otherwise the data itself. For
     * example, a child PrivafenPlusPayData with isRenew false gives true.
     */
    private fun isPlusPayFlow(): Boolean {
        val param: PaymentRootScreenParam =
            arguments?.getParcelable<PaymentRootScreenParam>("param_payment_root") ?: return false
        val paymentData: AbstractPaymentData = param.paymentData
        val leaf = paymentData.transientData.child ?: paymentData
        return leaf is PrivafenPlusPayData && !leaf.isRenew
    }

    /**
     * The back stack listener is registered before initState commits the first screen, so that
     * first commit also sets the title bar and buttons.
     */
    override fun setupView(view: View, savedInstanceState: Bundle?) {

        childFragmentManager.addOnBackStackChangedListener {
            // Uses the last entry in the fragment list as the visible screen. The top bar is shown
            // only for a PaymentRootFragment with a non-empty title, and is hidden in every other
            // case.
            val current: Fragment? = childFragmentManager.fragments.lastOrNull()

            (current as? PaymentRootFragment<*>)?.getScreenTitle()
                ?.takeIf { it.isNotEmpty() }
                ?.let { title ->
                    binding.llTopBar.show()
                    binding.tvTitle.text = title
                } ?: binding.llTopBar.hide()

            // The back button replaces the close button whenever the back stack holds more than one entry.
            setChildLayout(childFragmentManager.backStackEntryCount > 1)
            // Called without an argument, so the plus style is inferred from the top fragment.
            // Outside the plus purchase flow this call does nothing.
            updateWindowStyle()
        }

        // The add-card screen gets the first chance to close its web view. The stack pops only if
        // that screen reports that nothing was closed.
        binding.backButton.setOnClickListener {
            val plusWebView = currentFragment as? AddCardPaymentFragment
            if (plusWebView != null && plusWebView.closeWebViewIfVisible()) {
                return@setOnClickListener
            }
            childFragmentManager.popBackStack()
        }
        binding.closeButton.setOnClickListener { dismiss() }

        // Handles only the key-up of Back and consumes it by returning true. With one entry or
        // fewer the sheet dismisses, without consulting the web view. All other keys return false
        // and pass through.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (childFragmentManager.backStackEntryCount > 1) {
                    val plusWebView = currentFragment as? AddCardPaymentFragment
                    if (plusWebView != null && plusWebView.closeWebViewIfVisible()) {
                        return@setOnKeyListener true
                    }
                    childFragmentManager.popBackStack()
                } else {
                    dismiss()
                }
                return@setOnKeyListener true
            }
            false
        }

        initState()
    }

    /**
     * Picks the first screen from the innermost data, in a fixed priority. For example, a
     * ChangeCardData leaf opens card selection. A SubscriptionData leaf with the refill type and
     * non-empty credit options opens refill as a root screen, but only if no classModel is
     * present, because booking is checked first. A preset card goes through onCardSelected;
     * anything else opens the payment type screen.
     */
    private fun initState() {
        val paymentData = screenParam.paymentData
        val lastToRestore = paymentData.transientData.child ?: paymentData

        if (lastToRestore is AddCardData) {
            showAddCard()
        } else if (lastToRestore is AddPaymentTypeData) {
            showSelectCard()
        } else if (lastToRestore is ChangeCardData) {
            showSelectCard()
        } else if (lastToRestore is PrivafenPlusPayData) {
            if (lastToRestore.isRenew) {
                showPaymentType(screenParam.paymentData)
            } else {
                showPlusScreen()
            }
        } else if (screenParam.classModel != null) {
            showConfirmBooking(requireNotNull(screenParam.classModel))
        } else if (lastToRestore is SubscriptionData &&
            lastToRestore.paymentType == PaymentTypes.refill() &&
            screenParam.creditOptionList.isNotEmpty()
        ) {
            showRefillCredits(false, null, screenParam.creditOptionList)
        } else if (screenParam.paymentCardWrapper != null) {
            onCardSelected(screenParam.paymentCardWrapper)
        } else {
            showPaymentType(screenParam.paymentData)
        }

        // Posting defers expandSheet to a later main-thread message instead of running it inside
        // setupView.
        binding.rootContainer.post {
            expandSheet()
        }
    }

    /**
     * After recreation with saved state, the sheet dismisses itself instead of rebuilding the
     * flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * All listeners live on the child fragment manager with this sheet as lifecycle owner, so only
     * child screens can trigger them.
     */
    override fun initialize() {
        // A new card opens the add-card screen as a child and keeps the sheet open. Any other
        // selection, including none, is forwarded unchanged to the parent.
        childFragmentManager.setFragmentResultListener("REQUEST_RESULT_START_PAY", this) { _, result ->
            val card = result.getParcelable<Parcelable>("REQUEST_RESULT_SELECTED_CARD") as? PaymentCardWrapper
            if (card != null && card.isNewCard) {
                showAddCard(true)
            } else {
                parentFragmentManager.setFragmentResult("REQUEST_RESULT_START_PAY", result)
            }
        }
        // requireNotNull throws if the payload is missing or is not AbstractPaymentData. The child
        // layout is set before the add-card screen is committed.
        childFragmentManager.setFragmentResultListener("REQUEST_RESULT_ADD_CARD_BEFORE_REFILL", this) { _, result ->
            val payment = result.getParcelable<Parcelable>("REQUEST_RESULT_ADD_CARD_BEFORE_REFILL_PAYMENT_TYPE")
                as? AbstractPaymentData
            setChildLayout(true)

            val fragment = AddCardPaymentFragment()
            fragment.arguments = bundleOf(
                "screen_param" to AddCardPaymentScreenParam(requireNotNull(payment))
            )
            replaceChildFragment(fragment)
            currentFragment = fragment
        }
        // Dismisses first, then passes the same result bundle to the parent.
        childFragmentManager.setFragmentResultListener("request_success_payment", this) { _, result ->
            dismiss()
            parentFragmentManager.setFragmentResult("request_success_payment", result)
        }

        // An empty or missing screen type in the result falls back to the type from the root
        // param.
        childFragmentManager.setFragmentResultListener("REQUEST_RESULT_SHOW_MANY_CARD", this) { _, result ->
            val screenType = result.getString("extra_checkout_screen_type")
                ?.takeIf { it.isNotEmpty() }
                ?: screenParam.checkoutScreenType

            showSelectCard(screenType)
        }

        // The key contains the Cyrillic letter С (U+0421)
        childFragmentManager.setFragmentResultListener("REQUEST_RESULT_\u0421HOOSE_CARD", this) { _, result ->
            onCardSelected(result.getParcelable<Parcelable>("REQUEST_RESULT_SELECTED_CARD") as? PaymentCardWrapper)
        }

        // Opens refill as a child for the given account. A result without refill data is ignored.
        childFragmentManager.setFragmentResultListener("request_key_refill_credits", this) { _, result ->
            result.getParcelable<ConfirmAccountAndBookingFragment.RefillResultData>("request_param_refill_data")?.let {
                val creditOptionList = it.data
                showRefillCredits(true, it.accountId, creditOptionList)
            }
        }

        // Only the client account entry is copied into a new bundle for the parent, and the sheet
        // then closes.
        childFragmentManager.setFragmentResultListener("request_key_confirm_booking", this) { _, result ->
            parentFragmentManager.setFragmentResult(
                "request_key_confirm_booking",
                bundleOf("param_client_account" to result.getParcelable<Parcelable>("param_client_account"))
            )
            dismiss()
        }

        // Only the payment item is copied into a new bundle for the parent before closing.
        childFragmentManager.setFragmentResultListener("request_key_validate_booking", this) { _, result ->
            parentFragmentManager.setFragmentResult(
                "request_key_validate_booking",
                bundleOf("param_payment_item" to result.getParcelable<Parcelable>("param_payment_item"))
            )
            dismiss()
        }

        // Every booking error reaches the parent. Only the unavailable-schedule code closes the
        // sheet; other errors leave the current screen open.
        childFragmentManager.setFragmentResultListener("request_key_booking_error", this) { _, result ->
            parentFragmentManager.setFragmentResult(
                "request_key_booking_error",
                result
            )
            val errorData =
                result.getParcelable<ConfirmAccountAndBookingFragment.BookingErrorData>("param_booking_error")
            if (errorData?.code == "err.unavailable_schedule_from_integration") {
                dismiss()
            }
        }

        childFragmentManager.setFragmentResultListener("request_key_activate_recurrent", this) { _, _ ->
            parentFragmentManager.setFragmentResult("request_key_activate_recurrent", bundleOf())
            dismiss()
        }

        // On success the payment type screen opens as a child, and the window is forced out of
        // plus styling. A missing or false flag closes the sheet.
        childFragmentManager.setFragmentResultListener("REQUEST_RESULT_PLUS_START_PAY", this) { _, result ->
            if (result.getBoolean("REQUEST_RESULT_PLUS_SUCCESS", false)) {
                showPaymentType(screenParam.paymentData, true)
                updateWindowStyle(false)
            } else {
                dismiss()
            }
        }

        // The work is posted to the view, or to the main looper when there is no view. The pop
        // then runs outside the result callback. executePendingTransactions applies the pop
        // immediately, so the fragment list already shows the confirm screen that needs to refresh
        // its refill state.
        childFragmentManager.setFragmentResultListener("request_key_confirm_payment_fm3", this) { _, _ ->
            fun runOnView(action: () -> Unit) = view?.post(action) ?: Handler(Looper.getMainLooper()).post(action)
            runOnView {
                childFragmentManager.popBackStack()
                childFragmentManager.executePendingTransactions()
                val confirmFragment =
                    childFragmentManager.fragments.lastOrNull() as? ConfirmAccountAndBookingFragment
                confirmFragment?.updateRefillState()
            }
        }
    }

    /**
     * The back and close buttons are mutually exclusive: a child screen shows back, a root screen
     * shows close.
     */
    private fun setChildLayout(isChild: Boolean) {
        binding.backButton.setVisibleIf(isChild)
        binding.closeButton.setVisibleIf(!isChild)
    }

    /**
     * By default this opens as a root screen with the close button. Card selection paths pass true
     * so that back is shown.
     */
    private fun showAddCard(isChild: Boolean = false) {
        setChildLayout(isChild)

        val fragment = AddCardPaymentFragment()
        fragment.arguments = bundleOf("screen_param" to AddCardPaymentScreenParam(screenParam.paymentData))

        replaceChildFragment(fragment)
        currentFragment = fragment
    }

    /**
     * Always reuses the root param's checkout screen type, whichever payment data is passed in.
     */
    private fun showPaymentType(paymentData: AbstractPaymentData, isChild: Boolean = false) {
        setChildLayout(isChild)
        val paymentTypeScreen = PaymentTypeFragment.newInstance(
            PaymentTypeScreenParam(
                paymentData,
                screenParam.checkoutScreenType
            )
        )

        replaceChildFragment(paymentTypeScreen)
        currentFragment = paymentTypeScreen
    }

    private fun showConfirmBooking(classModel: ClassModel) {
        // Only ClientBillingData items from the root param are handed to the booking screen. This
        // method does not set the buttons; the back stack listener sets them from the entry count.
        val confirmBooking = ConfirmAccountAndBookingFragment.newInstance(
            ConfirmAccountAndBookingScreenParam(
                classModel,
                screenParam.clientBillingData.filterIsInstance<ClientBillingData>(),
                screenParam.checkoutScreenType
            )
        )
        replaceChildFragment(confirmBooking)
        currentFragment = confirmBooking
    }

    /**
     * Applies the plus window style immediately instead of waiting for the back stack listener to
     * infer it.
     */
    private fun showPlusScreen() {
        setChildLayout(false)
        val plusFragment = PrivafenPlusFragment()
        replaceChildFragment(plusFragment)
        currentFragment = plusFragment
        updateWindowStyle(true)
    }

    /**
     * Current credits come from the session billing entry whose id matches accountId. A null id or
     * no match gives 0.
     */
    private fun showRefillCredits(isChild: Boolean, accountId: String?, creditOptionList: List<Parcelable>) {
        val billingData = UserSession().getClientBillingData().data.firstOrNull { it.id == accountId }
        val actualCredits = billingData?.actualCreditsCount ?: 0

        // A fresh refill request with zero credits and zero cost is built here, not taken from the
        // root param's payment data.
        val paymentData = SubscriptionData(
            credits = 0,
            paymentType = PaymentTypes.refill(),
            paymentCost = 0.0,
            accountId = accountId
        )
        setChildLayout(isChild)

        // Credits needed by the class come from the booking model, or 0 when there is no booking.
        val classCreditCount = screenParam.classModel?.creditFinal ?: 0
        // The checkout screen type is the lowercased name derived from the new payment data,
        // falling back to the root param's value when that yields null.
        val refillFragment = RefillCreditFragment_fm3.newInstance(
            RefillCreditScreenParam_fm3(
                paymentData = paymentData,
                creditOptionList = creditOptionList,
                actualCreditsCount = actualCredits,
                classModelCredit = classCreditCount,
                checkoutScreenType = paymentData.checkoutScreenTypeOf()?.name?.lowercase()
                    ?: screenParam.checkoutScreenType
            )
        )
        replaceChildFragment(refillFragment)
        currentFragment = refillFragment
    }

    /**
     * Always opens as a child, with the back button shown. The screen type defaults to the root
     * param's but can be overridden, as the show-many-cards listener does.
     */
    private fun showSelectCard(checkoutScreenType: String = screenParam.checkoutScreenType) {
        setChildLayout(true)

        val selectCard = SelectCardFragment.newInstance(
            screenParam.paymentData,
            checkoutScreenType
        )
        replaceChildFragment(selectCard)
        currentFragment = selectCard
    }

    /**
     * Returns early outside the plus purchase flow, or when the binding is not available. Passing
     * null infers the style from the topmost child.
     */
    private fun updateWindowStyle(isPlus: Boolean? = null) {
        if (!isPlusPayFlow() || !hasViewBinding()) return
        val shouldUsePlusStyle = isPlus ?: (childFragmentManager.fragments.lastOrNull() is PrivafenPlusFragment)
        val window = dialog?.window

        // Plus style removes the insets listener, makes the root transparent and zeroes its bottom
        // padding. The default style instead restores the surface color, applies
        // applyRoundedClipTop with 32 dp and sets up edge-to-edge again.
        if (shouldUsePlusStyle) {
            SystemBarsHelper.clearInsetsListener(binding.root)
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                0
            )
        } else {
            val surface = ContextCompat.getColor(requireContext(), R.color.view_default_color)
            binding.root.setBackgroundColor(surface)
            binding.root.applyRoundedClipTop(32.dpToPx(requireContext()))
            if (window != null) {
                SystemBarsHelper.setupEdgeToEdge(window, binding.root, true, false, true, true)
            }
        }

        // The navigation bar appearance flips between the two styles. In a dark theme, the plus
        // style sets light navigation bars to true and the default style sets it to false; a light
        // theme does the opposite.
        if (window != null) {
            val isDark = resources.isDarkTheme
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightNavigationBars = if (shouldUsePlusStyle) isDark else !isDark
        }
    }

    /**
     * The shared element is the view of the first fragment in the list. requireView throws if that
     * fragment has no view. Reordering and the shared element transition apply only when a
     * previous fragment exists.
     */
    private fun replaceChildFragment(newFragment: Fragment) {
        val currentFragment = childFragmentManager.takeIf {
            it.fragments.isNotEmpty()
        }?.fragments?.get(0)?.requireView()

        val transaction = childFragmentManager.beginTransaction()

        if (currentFragment != null) {
            transaction.addSharedElement(
                currentFragment,
                currentFragment.transitionName
            )
            transaction.setReorderingAllowed(true)
            newFragment.setSharedElementEnterTransition(SharedElementTransition())
        }

        // Every screen, including the first, is added to the back stack under its class name. A
        // count above 1 therefore means a screen sits above the first one.
        transaction
            .replace(R.id.fragmentHolder, newFragment)
            .addToBackStack(newFragment::class.java.name)
            .commit()
    }

    /**
     * Writes the chosen method into the root param's payment data, which later screens receive.
     * SBP is checked first, so a card flagged both SBP and new gets SBP as its method but still
     * opens add-card below. A null card becomes EXISTING_CARD.
     */
    private fun onCardSelected(selectedCard: PaymentCardWrapper?) {
        screenParam.paymentData.method =
            when {
                selectedCard?.isSbp == true -> PaymentMethod.SBP
                selectedCard?.isNewCard == true -> PaymentMethod.NEW_CARD
                else -> PaymentMethod.EXISTING_CARD
            }

        if (selectedCard?.isNewCard == true) {
            showAddCard(true)
            return
        }

        // An SBP choice goes straight to the parent, skipping the back stack check below.
        if (selectedCard?.isSbp == true) {
            parentFragmentManager.setFragmentResult(
                "REQUEST_RESULT_START_PAY",
                bundleOf("REQUEST_RESULT_SELECTED_CARD" to selectedCard)
            )
            return
        }

        // When the back stack holds more than one entry, the chosen method stays in the payment data and the parent is not
        // notified here.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return
        }

        // Reached only for a root-level selection of an existing card, or of no card at all; a
        // null card is sent as is.
        parentFragmentManager.setFragmentResult(
            "REQUEST_RESULT_START_PAY",
            bundleOf("REQUEST_RESULT_SELECTED_CARD" to selectedCard)
        )
    }

    /**
     * The analytics event fires only when the last screen this class opened is the plus screen. It
     * reports whether the session user's plus subscription is active.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (currentFragment is PrivafenPlusFragment) {
            AnalyticWrapper.onPrivafenPlusScreenClosed(UserSession().getUserInfo().privafenPlus?.isActive == true)
        }
        super.onDismiss(dialog)
    }

    /**
     * Window styling is reapplied on each start, treating the sheet as plus-styled if either the
     * tracked screen or the topmost child is the plus screen.
     */
    override fun onStart() {
        super.onStart()
        if (isPlusPayFlow()) {
            val isPlus = currentFragment is PrivafenPlusFragment ||
                childFragmentManager.fragments.lastOrNull() is PrivafenPlusFragment
            updateWindowStyle(isPlus)
        }
    }

    companion object {

        /**
         * Stores the param under the key that both screenParam and isPlusPayFlow read.
         */
        fun newInstance(paymentRootScreenParam: PaymentRootScreenParam) =
            PaymentRootBottomDialogContainer().apply {
                arguments = bundleOf("param_payment_root" to paymentRootScreenParam)
            }

        var defaultCard: PaymentCardWrapper? = null
    }
}
