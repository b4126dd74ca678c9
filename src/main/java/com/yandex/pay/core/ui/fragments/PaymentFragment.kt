/*
 * Drives a payment screen whose header, card item, checkout button, license text and avatar are
 * attached to their views by a PaymentViewModel. The view model is built from the core and classic
 * dependency components. onViewCreated binds the layout, observes avatar and checkout state, and
 * wires the header, avatar click and license text; onStart then calls start and refresh on the
 * view model. Each checkout state change first refreshes the checkout button and enabled flags,
 * then either restores the default bindings or handles a failure. The binding lives from
 * onViewCreated to onDestroyView.
 */
package com.yandex.pay.core.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import locale.LocaleUtils
import com.yandex.pay.core.AppComponentHolder
import com.yandex.pay.core.CardStringResources
import com.yandex.pay.core.LayoutIds
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.di.CoreComponentProvider
import com.yandex.pay.core.extensions.lazyValue
import com.yandex.pay.core.ui.views.LicenseTextLinkifier
import com.yandex.pay.core.viewmodels.PaymentViewModel
import com.yandex.pay.core.viewmodels.PaymentViewModel.PaymentState
import errors.PaymentError
import databinding.PaymentBinding
import classic.ClassicComponent
import components.AuthComponentFactory
import components.componentLazy

internal class PaymentFragment : BaseFragment<PaymentViewModel>(LayoutIds.PAYMENT) {
    companion object {
        fun newInstance(): PaymentFragment {
            return PaymentFragment()
        }
    }

    private var binding: PaymentBinding? = null

    /**
     * Throws if read outside the window between onViewCreated and onDestroyView.
     */
    private val requireBinding: PaymentBinding
        get() = requireNotNull(binding)

    private val coreComponent: CoreComponent by lazyValue(CoreComponentProvider::get)
    /**
     * Created on first use by AuthComponentFactory and scoped to this fragment; it supplies the
     * router given to the view model.
     */
    private val classicComponent: ClassicComponent by componentLazy(this) { AuthComponentFactory.create(this) }

    /**
     * The factory calls requireActivity and reads both components, so the view model must first be
     * touched while the fragment is attached.
     */
    private val viewModel: PaymentViewModel by viewModels {
        PaymentViewModel.Factory(
            application = requireActivity().application,
            locale = LocaleUtils.currentLocale(requireActivity()),
            mainViewModel = mainViewModel,
            cardRepository = AppComponentHolder.component.coreComponent.cardRepository,
            router = classicComponent.router,
            cardsListNavigator = coreComponent.cardsListNavigator
        )
    }

    private fun refreshCheckoutState() {
        updateCheckoutButton()
        setButtonsEnabled(viewModel.isCheckoutEnabled())
    }

    private fun setupAvatarClick() {
        requireBinding.yandexpayHeaderView.setOnAvatarClickListener {
            viewModel.onAvatarClick()
        }
    }

    /**
     * The three views are switched together, then the avatar is re-attached so it reflects the new
     * state.
     */
    private fun setButtonsEnabled(isEnable: Boolean) {
        with(requireBinding) {
            yandexpayLicenseAgreementText.isEnabled = isEnable
            yandexpayHeaderView.isEnabled = isEnable
            yandexpayCardItem.isEnabled = isEnable
        }

        updateAvatar()
    }

    /**
     * A null error means no failure: the card item is rebound, the views are re-enabled and the
     * function returns early. Rejected and Unknown both disable the views and re-attach the
     * checkout button; any other error subtype does nothing here.
     */
    private fun handlePaymentError(error: PaymentError?) {
        when (error ?: run {
            bindCardItem()
            setButtonsEnabled(true)
            return
        }) {
            is PaymentError.Rejected,
            is PaymentError.Unknown -> {
                setButtonsEnabled(false)
                updateCheckoutButton()
            }
        }
    }

    private fun updateAvatar() {
        viewModel.attachAvatar(requireBinding.yandexpayHeaderView.avatar)
    }

    private fun updateCheckoutButton() {
        viewModel.attachCheckoutButton(requireBinding.yandexpayCheckoutButton)
    }

    /**
     * Same steps as refreshCheckoutState, with the card item rebound first.
     */
    private fun resetToDefaultState() {
        bindCardItem()
        updateCheckoutButton()
        setButtonsEnabled(viewModel.isCheckoutEnabled())
    }

    private fun handleState(state: PaymentState) {
        // Runs for every state before the branch, so failed states also get the enabled flags from
        // isCheckoutEnabled before the error handling overrides them.
        refreshCheckoutState()

        when (state) {
            PaymentState.Loading,
            PaymentState.Shimmer,
            PaymentState.Empty,
            is PaymentState.Content -> resetToDefaultState()
            is PaymentState.Failed -> handlePaymentError(state.error)
            PaymentState.Returned -> {
                resetToDefaultState()
                // Called only after the defaults are restored, so the new card is shown on a
                // freshly bound card item.
                viewModel.showNewCard()
            }
        }
    }

    private fun bindCardItem() {
        // The localized new-card action text becomes the card item's label.
        val text = getString(CardStringResources.NEW_CARD_ACTION)
        viewModel.attachCardItem(requireBinding.yandexpayCardItem, text)
    }

    private fun bindHeader() {
        viewModel.attachHeader(requireBinding.yandexpayHeaderView)
    }

    private fun bindLicenseText() {
        viewModel.attachLicenseText(
            text = getText(CardStringResources.LICENSE_AGREEMENT_TEXT),
            linkifier = LicenseTextLinkifier(requireBinding.yandexpayLicenseAgreementText),
            context = requireActivity()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PaymentBinding.bind(view)

        // distinctUntilChanged drops repeated equal values, so each handler runs only when the
        // state actually changes.
        viewModel.avatarState.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateAvatar()
        }
        viewModel.checkoutState.distinctUntilChanged().observe(viewLifecycleOwner) {
            handleState(it)
        }

        setupAvatarClick()
        bindHeader()
        bindLicenseText()
    }

    override fun onStart() {
        super.onStart()

        // start runs before refresh on every return to the started state, not only on first
        // creation.
        viewModel.start()
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Cleared here so requireBinding fails fast instead of touching views that no longer
        // exist.
        binding = null
        super.onDestroyView()
    }
}
