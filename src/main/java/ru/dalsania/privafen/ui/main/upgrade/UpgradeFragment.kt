/*
 * Shows a subscription upgrade offer and, once it has been taken, an upgraded state. Both are
 * rebuilt by bindUpgradeState from the stored user data and the extended features in UserSession.
 * The first bind runs without animation. Later binds animate and run when a service is picked,
 * when a scheduleRefresh event arrives, or when features reload successfully after a payment.
 * Paying sends a ChangeRecurrentData built from the current and chosen services, and its
 * completion starts that features reload.
 */
package ru.dalsania.privafen.ui.main.upgrade

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.common.DateUtils
import app.ui.common.PluralResources
import app.ui.common.getNavigationBarHeight
import ui.binding.UpgradeBinding as FragmentUpgradeBinding
import pricing.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.base.presenter.PresenterFragment
import app.profile.UserSession
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.mobile.network.api.models.billing.UserDataHelper
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.ChangeRecurrentData
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeNow
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import app.theme.ThemeAttrs
import app.theme.getColorCompat
import ru.privafen.ui.getDimensionInt
import ru.privafen.ui.hide
import ru.privafen.ui.pxToDp
import ru.privafen.ui.setMargins
import ru.privafen.ui.show

class UpgradeFragment : PresenterFragment<FragmentUpgradeBinding>(FragmentUpgradeBinding::inflate) {
    override val viewModel by viewModels<UpgradeViewModel>()
    private val adapter by lazy { createAdapter() }
    /**
     * Position 0 is the service with the fewest credits, because bindUpgradeState submits the list
     * sorted ascending by credits.
     */
    private val isFirstSelected get() = adapter.selectedPosition == 0

    // Availability seen on the previous bind; used to show the success screen once after upgrading
    private var wasAvailable = false

    private fun createAdapter() = UpgradeAdapter { position, service ->
        onServiceSelected(position, service)
    }

    /**
     * Selecting a position rebinds the screen, so the hints and the upgrade button follow the new
     * choice.
     */
    private fun onServiceSelected(position: Int, service: Service) {
        adapter.selectPosition(position)
        bindUpgradeState()
    }

    /**
     * Throws if the user has no recurrent subscription, because the old package values in the
     * event data come from it.
     */
    private fun onUpgradeClicked(userDataHelper: UserDataHelper, upgradeService: Service) {
        val currentService =
            requireNotNull(userDataHelper.getPersonalDataRecurrent()?.asService())

        presenter().pay(
            ChangeRecurrentData(
                serviceId = upgradeService.id,
                drawType = SubDrawTypeNow.name,
                paymentCost = upgradeService.actualPrice,
                credits = upgradeService.credits,
                eventData = ChangeRecurrentEventData(
                    source = "upgrade_screen",
                    package_amount_new = upgradeService.priceForRecurrent,
                    package_credits_new = upgradeService.credits,
                    package_amount_period_month_new = upgradeService.duration,
                    package_amount_old = currentService.priceForRecurrent,
                    package_credits_old = currentService.credits,
                    package_amount_period_month_old = currentService.duration,
                    next_payment_date = DateUtils.formatDateAfterMonths(upgradeService.duration),
                    next_payment_moved = if (currentService.duration != upgradeService.duration) 1 else 0
                )
            )
        ) { it, _ ->
            onPaymentCompleted(it)
        }
    }

    /**
     * Signals an account update, then refetches features. Their successful response rebinds the
     * screen, which may then switch to the upgraded state.
     */
    private fun onPaymentCompleted(it: AbstractPaymentData) {
        AccountService.notifyUpdate(false)
        updateFeatures()
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than PrivafenActivity.
     */
    private fun openSchedules() {
        (requireActivity() as PrivafenActivity).selectClassesOrStudios()
    }

    /**
     * Each scheduleRefresh event rebinds with animation, within the scope supplied by the base
     * fragment.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            FilterEvents.scheduleRefresh.collect {
                bindUpgradeState()
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.setAdapter(adapter)
        // The first bind skips the animation so the screen opens directly in its final state, and
        // it also records wasAvailable.
        bindUpgradeState(false)
    }

    private fun animateAvailability(isAvailable: Boolean) {
        val defaultValues = floatArrayOf(0f, 0.75f)
        // With the first service selected and the offer available, the gradient fades from 0.75 to
        // 0. In every other case it fades from 0 to 0.75.
        val changedValues = if (isFirstSelected && isAvailable) floatArrayOf(0.75f, 0f) else null
        val values = changedValues ?: defaultValues
        // The background cross-fade only runs while the offer is available. The safe cast makes it
        // a no-op when the background is not a TransitionDrawable.
        if (isAvailable) {
            (binding.coordinatorLayout.background as? TransitionDrawable)
                ?.also { transitionDrawable ->
                    if (isFirstSelected) {
                        transitionDrawable.startTransition(500)
                    } else {
                        transitionDrawable.reverseTransition(500)
                    }
                }
        }
        // Skip the animation when the gradient is already at the compared alpha
        if (binding.ivBottomCircleGradientHight.alpha == values.last()) {
            // For example, if the gradient is already at alpha 0 and the target is 0.75 to 0,
            // nothing is animated.
            return
        }
        ObjectAnimator
            .ofFloat(binding.ivBottomCircleGradientHight, "alpha", *values)
            .apply {
                duration = 500
                interpolator = DecelerateInterpolator()
            }
            .start()
    }

    private fun updateFeatures() {
        // Collecting in the view lifecycle scope stops the collection when the view is destroyed.
        viewModel.getFeatures()
            .onEach {
                handleResponse(
                    it,
                    false,
                    onSuccess = {
                        bindUpgradeState()
                    }
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun bindUpgradeState(withAnim: Boolean = true) {
        val userDataHelper = profileStorage().getUserDataHelper()
        // Without extended features nothing is bound, and wasAvailable keeps its previous value.
        val upgradeSubscription = UserSession().getFeaturesExtended()?.upgradeSubscription ?: return
        if (upgradeSubscription.isAvailable) {
            // Throws if an available offer comes without a discount.
            adapter.discount = requireNotNull(upgradeSubscription.discount).toInt()
            binding.rlAvailableTop.show()
            binding.rlAvailableBottom.show()
            binding.rlUpgraded.hide()
            val upgrades = upgradeSubscription.services.orEmpty()
            adapter.submitList(upgrades.sortedBy { it.credits })
            // If the adapter has no selection, the hints and the button handler stay as they were.
            val selectedService = adapter.selectedItem as Service?
            if (selectedService != null) {
                binding.tvDiscountHint.text = getString(R.string.upgrade_top_discount_hint, adapter.discount)
                binding.tvBottomHint.text = buildSpannedText(
                    arrayOf(
                        ConcatSpannableParams(getString(R.string.upgrade_bottom_hint_prefix)),
                        ConcatSpannableParams(if (selectedService.duration > 1) {
                            getString(R.string.upgrade_bottom_hint_suffix_count_month, PluralResources.formatWithCount(R.plurals.months, selectedService.duration), FormatUtils.formatPrice(selectedService.priceForRecurrent), selectedService.duration)
                        } else {
                            getString(R.string.upgrade_bottom_hint_suffix, PluralResources.formatWithCount(R.plurals.months, selectedService.duration), FormatUtils.formatPrice(selectedService.priceForRecurrent))
                        }, R.color.greyScale_0_60)
                    ),
                    requireContext()
                )
                // Keep the hint above the bottom bar and the navigation bar
                binding.tvBottomHint.setMargins(bottom =
                    requireContext().getDimensionInt(R.dimen.bottom_bar_height).pxToDp() + 12 +
                    requireContext().getNavigationBarHeight().pxToDp()
                )
                // The lambda captures the service selected at this bind, so each rebind after a
                // selection installs a handler for the new choice.
                binding.btnUpgrade.setOnClickListenerWithDebounce { onUpgradeClicked(userDataHelper, selectedService) }
            }
        } else {
            // The first bind starts with wasAvailable false, so the success screen appears only
            // when an offer seen as available becomes unavailable in this fragment instance.
            if (wasAvailable) {
                wasAvailable = false
                ScreenRouter.showUpgradeSuccess(childFragmentManager, upgradeSubscription.upgradeInfo ?: "")
            }
            binding.rlAvailableTop.hide()
            binding.rlAvailableBottom.hide()
            binding.rlUpgraded.show()
            binding.btnSchedules.setOnClickListenerWithDebounce { openSchedules() }

            // A paid upgrade gets an accent card with on-accent text. An unpaid one gets the
            // bubble color with accent text.
            binding.cardCreditsUpgraded.backgroundTintList = ColorStateList.valueOf(
                if (upgradeSubscription.isPaid) {
                    ThemeAttrs.accentColor(requireContext())
                } else {
                    requireContext().getColorCompat(R.color.upgrade_bubble_color)
                }
            )
            binding.tvCreditCount.setTextColor(
                if (upgradeSubscription.isPaid) {
                    ThemeAttrs.onAccentColor(requireContext())
                } else {
                    ThemeAttrs.accentColor(requireContext())
                }
            )
            binding.tvCreditCount.text = getString(
                R.string.upgrade_credits_upgraded_prefix,
                with(PriceFormatter) { userDataHelper.getFullActualCredits().formatCredits() }
            )
            // The subtitle is only rebuilt for users with a recurrent subscription, and it then
            // requires upgradeInfo to be present.
            if (userDataHelper.getPersonalData()?.recurrent != null) {
                // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
                binding.tvSubtitle.movementMethod = LinkMovementMethod.getInstance()
                val upgradeInfoText = requireNotNull(upgradeSubscription.upgradeInfo)
                val linkText = getString(R.string.upgrade_subtitle_upgraded_suffix)
                val linkSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ScreenRouter.openSubscriptionFromActivity(requireActivity())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The link color is set before calling super because
                        // ClickableSpan.updateDrawState paints the text with ds.linkColor.
                        // Underlining is cleared afterwards because super turns it on.
                        ds.linkColor = ContextCompat.getColor(requireContext(), R.color.whiteEver)
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
                binding.tvSubtitle.text = buildSpannedText(
                    arrayOf(
                        ConcatSpannableParams(upgradeInfoText),
                        ConcatSpannableParams(linkText, prefix = " ", othersSpanStyle = listOf(linkSpan))
                    ),
                    requireContext()
                )
            }
            // This is written on every bind in the upgraded state, not only the first.
            profileStorage().saveUpgradeShownFirstTime(false)
        }
        if (withAnim) {
            animateAvailability(upgradeSubscription.isAvailable)
        }
        // This is recorded after the state and animation are applied, so the next bind compares
        // against this availability.
        wasAvailable = upgradeSubscription.isAvailable
    }
}
