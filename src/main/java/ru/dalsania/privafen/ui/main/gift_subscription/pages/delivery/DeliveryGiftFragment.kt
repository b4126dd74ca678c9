/*
 * Runs a gift-subscription checkout screen. The user picks a gift variant, an electronic or
 * physical purchase, pickup or courier, a design or packaging, contacts, a delivery date and time
 * and a promo code, then pays. Type and selection changes go through setPurchaseType,
 * setDeliveryType and updatePreview, which call updateVisibility and refreshPrice in turn.
 * subscriptionData is a mutable accumulator filled by phone watchers, pickers, validateForm and
 * the address search. submitGift copies it into a new GiftSubscriptionData, blanking every field
 * whose view is hidden, so view visibility is shared state that updateVisibility must set before
 * validation or payment read it.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentDeliveryGiftBinding
import app.dialog.DialogButton
import dialogs.createAlertDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import keyboard.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import phoneinput.PhoneInputField
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository
import ru.dalsania.privafen.ui.main.choose_country.ChooseCountryBottomDialog
import ru.dalsania.privafen.ui.main.gift_subscription.GiftFragmentViewModel
import ru.dalsania.privafen.ui.main.gift_subscription.GiftSubscriptionsAdapter
import ru.dalsania.privafen.ui.main.gift_subscription.adapters.GiftDesignAdapter
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.view.DelayedQueryTextListener
import pricing.PriceFormatter
import ru.dalsania.privafen.util.SpanPart
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.dalsania.privafen.util.getClassName
import ru.dalsania.privafen.util.isValidEmail
import ru.dalsania.privafen.util.spannableBuilder
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.payment.BaseMVVMFragmentPaymentScreen
import ru.privafen.common.api.utils.calculateDiscountPercent
import ru.privafen.common.api.utils.getString
import ru.privafen.common.api.utils.mapPaymentAnalytics
import ru.privafen.common.api.utils.pluralOne
import ru.privafen.common.api.utils.safeShow
import ru.privafen.mobile.network.api.models.countries.CountryItem
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.gift.DesignItem
import ru.privafen.mobile.network.api.models.gift.Gift
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.api.custom_view.ButtonDoubleText
import ru.privafen.ui.dpToPx
import ru.privafen.ui.getDrawableCompat
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import ru.privafen.ui.showOrHideAll
import ru.privafen.ui.styleButtonSuccess
import ru.privafen.ui.styleButtonTertiary
import ru.privafen.ui.utils.FmBackgrounds

/**
 * Fragment holding both the form state and the price calculation for one gift purchase; the view
 * model comes from viewModels(), and payment plumbing such as payInteractor and setupPayButton
 * support comes from BaseMVVMFragmentPaymentScreen.
 */
class DeliveryGiftFragment :
    BaseMVVMFragmentPaymentScreen<GiftFragmentViewModel, FragmentDeliveryGiftBinding>(
        FragmentDeliveryGiftBinding::inflate
    ) {

    /**
     * The country picker returns its choice under "country_key". countryTarget is set by whichever
     * phone row opened the picker, and it routes the item to viewModel.countries for the sender or
     * viewModel.countryList for the recipient. The bundle must carry a CountryItem, because the
     * non-null cast throws otherwise.
     */
    override fun initResultListeners() {
        childFragmentManager.setFragmentResultListener(
            "country_key", this
        ) { _, bundle ->
            val item =
                bundle.getSerializable("country_bundle_key") as CountryItem
            when (countryTarget) {
                CountryTarget.FromCountry -> viewModel.countries.value = item
                CountryTarget.ToCountry -> viewModel.countryList.value = item
            }
        }
    }

    /**
     * applyRemoteConfig runs first so the gift box price and courier label are set before any
     * state arrives. Each country emission then rebuilds the matching phone field through
     * updateFromCountry or updateToCountry.
     */
    override fun onLaunchCollectors(lifecycle: CoroutineScope) {
        applyRemoteConfig(viewModel.remoteConfigRepository)
        viewModel.onCollectState().onEach {
            handleState(it, false, { })
        }.launchIn(lifecycle)
        viewModel.countries
            .onEach { updateFromCountry(it) }
            .launchIn(lifecycle)
        viewModel.countryList
            .onEach { updateToCountry(it) }
            .launchIn(lifecycle)
    }

    override fun onCollectInScope(lifecycle: CoroutineScope) {
        lifecycle.launch {
            PaymentInteractor.paymentEvents().collect {
                collectFlag(it)
            }
        }
        // The promo flow is launched into viewLifecycleOwner.lifecycleScope rather than into the
        // scope passed in, so it follows the view lifecycle.
        lifecycle.launch {
            promoCodeInteractor.promoFlow().onEach {
                collectApplyPromo()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun collectFlag(flag: Boolean) {
    }

    /**
     * Scoped to this fragment, so it lives as long as the fragment rather than the activity.
     */
    private val viewModel: GiftFragmentViewModel by viewModels()

    override fun provideViewModel(): GiftFragmentViewModel = viewModel

    /**
     * Lazy so that childFragmentManager and the class name are only read once the fragment is in
     * use.
     */
    private val promoCodeInteractor by lazy {
        PromoCodeInteractor(
            childFragmentManager,
            this@DeliveryGiftFragment.getClassName(),
            this@DeliveryGiftFragment
        )
    }

    /**
     * Starts with zero prices. Its fields are filled piecemeal by phone callbacks, date and time
     * pickers, validateForm and setAddressAndPrice. submitGift never sends it as is; it builds a
     * new instance from it.
     */
    private var subscriptionData = GiftSubscriptionData(
        totalAmount = 0.0,
        basePrice = 0,
        selectedPrice = 0.0,
        selectedDelivery = 0.0
    )

    /**
     * Read once from remote config on first use. It is null when any link of the chain is missing.
     * A non-empty value both shows a note in updateVisibility and adds a confirmation dialog
     * before a physical courier payment.
     */
    private val deliveryTimeDescription by lazy {
        viewModel.getRemoteConfig().featuresExtended?.giftCertificate?.deliveryTimeDescription
    }

    /**
     * Runs on every gift selection. The name text comes from pluralOne(credits) split on spaces;
     * each word equal to the plural credits string gets a line break in front of it, so the text
     * wraps before that word. With no selection the text is empty.
     */
    private val giftsAdapter = GiftSubscriptionsAdapter { _, _ ->
        refreshPrice()
        binding.tvGiftName.text = selectedGift?.let { gift ->
            val creditsString =
                getString(requireContext(), R.plurals.credits, gift.credits)

            getString(
                R.string.fragment_gift_subscription_name,
                pluralOne(gift.credits).split(" ").map {
                    if (it == creditsString) "\n$it" else it
                }.joinToString(" ")
            )
        } ?: ""
    }

    /**
     * Adapter for electronic designs; its picks reach updatePreview, which clears boxSelected.
     */
    private val giftsDesignAdapter by lazy {
        GiftDesignAdapter {
            updatePreview(it)
        }
    }

    /**
     * Adapter for physical packaging; it also receives the gift box price from setGiftBoxPrice,
     * and a pick of type "box" turns on boxSelected.
     */
    private val giftsTypeAdapter by lazy {
        GiftDesignAdapter(true) {
            updatePreview(it)
        }
    }

    /**
     * Read from the adapter on every access. It is null until gifts load and something is
     * selected, and refreshPrice and submitGift return early in that case.
     */
    private val selectedGift: Gift?
        get() = giftsAdapter.getSelected()

    /**
     * One-shot skip flag: picking a suggestion calls setQuery, and this flag makes the next query
     * callback return without clearing the priced address.
     */
    private var searchEnabled = true
    /**
     * Kept at 1 or more by changeQuantity.
     */
    private var quantity = 1
    /**
     * Last code that the interactor accepted. The promo text watcher compares the typed text with
     * it to return to the success state.
     */
    private var promoCode: String? = null
    private var promoState: PromoState = PromoState.ActivatePromo
    private var purchaseType: PurchaseType = PurchaseType.ElectronicPurchase
    private var countryTarget: CountryTarget = CountryTarget.FromCountry
    private var deliveryType: DeliveryType = DeliveryType.Courier
    /**
     * deliveryType keeps its value while the purchase is electronic, so the derived flags below
     * combine the two states.
     */
    private val isPickup: Boolean get() = deliveryType == DeliveryType.Pickup
    private val isElectronic: Boolean get() = purchaseType == PurchaseType.ElectronicPurchase
    private val isPhysical: Boolean get() = purchaseType == PurchaseType.PhysicalPurchase
    /**
     * True when no shipping applies. updatePrice and submitGift then leave deliveryPrice out of
     * the price.
     */
    private val isNoShipping: Boolean get() = isElectronic || isPickup
    /**
     * One job serves both the suggestion and the delivery-price requests. It is cancelled before
     * each new request so a late result cannot overwrite a newer one.
     */
    private var searchJob: Job? = null
    /**
     * Lazy because requireContext is only valid once the fragment is attached.
     */
    private val editBackgroundNormal by lazy {
        requireContext().getDrawableCompat(R.drawable.bg_edit_normal)
    }
    private val editBackgroundSuccess by lazy {
        requireContext().getDrawableCompat(R.drawable.bg_edit_success)
    }
    private val editBackgroundError by lazy {
        requireContext().getDrawableCompat(R.drawable.bg_edit_error)
    }
    /**
     * Kept so the previous watcher can be removed before a new one is added; otherwise each
     * country change would stack another watcher on the same field.
     */
    private var phoneFromWatcher: PhoneInputField? = null
    private var phoneToWatcher: PhoneInputField? = null
    /**
     * Only the first sender-country emission pre-fills the stored user phone; later country
     * changes clear the field.
     */
    private var firstPhoneFill = true
    /**
     * Set by updatePreview from the chosen packaging; it adds giftBoxPrice times quantity to the
     * price.
     */
    private var boxSelected: Boolean = false
    /**
     * Written by updatePrice and sent unchanged by submitGift.
     */
    private var totalPrice = 0.0
    /**
     * Per-unit box price, taken from remote config in applyRemoteConfig.
     */
    private var giftBoxPrice = 0
    /**
     * Null until a picked suggestion has been priced. While the address field is shown, null makes
     * validateForm fail, and a new query resets it to null.
     */
    private var deliveryPrice: Double? = null

    /**
     * Checks in a fixed order (sender phone, sender email, address, recipient phone, recipient
     * email) and returns false at the first failure. Only with needScroll true does it scroll to
     * the field, focus it, open the keyboard and show the error. Text watchers call it with false,
     * so they only refresh the copied emails. onPayClicked relies on this copying step before
     * submitGift.
     */
    fun validateForm(needScroll: Boolean = false): Boolean {
        // The buyer email is always re-read; null text becomes "".
        subscriptionData.buyersEmail = binding.edEmailFrom.text?.trim()?.toString() ?: ""
        // The recipient email is copied only while its field is shown; otherwise the old value
        // stays and submitGift blanks it.
        if (binding.tlEmailTo.isVisible) {
            subscriptionData.recipientEmail = binding.edEmailTo.text?.trim().toString()
        }
        // buyersPhone is filled only by the PhoneInputField callback, not read from the edit text,
        // so visible text can still count as empty here.
        if (binding.llPhoneFromViewContainer.isVisible &&
            subscriptionData.buyersPhone.trim().isEmpty()
        ) {
            if (needScroll) {
                smoothScrollToView(binding.llPhoneFromViewContainer)
                binding.phoneFrom.phoneNumberEdit.requestFocus()
                KeyboardUtils.openKeyboard(binding.phoneFrom.phoneNumberEdit)
                (binding.tvPhoneFromError.show() as TextView).text =
                    getString(
                        if (binding.phoneFrom.phoneNumberEdit.text.isNullOrEmpty()
                        ) R.string.fragment_gift_email_error_hint_need_write else R.string.fragment_gift_email_error_hint_phone
                    )
                binding.phoneFrom.phoneNumberContainer.setBackgroundResource(FmBackgrounds.BG_BORDER_ERROR_GREY_16.value)
                binding.phoneFrom.llChooseCountry.setBackgroundResource(FmBackgrounds.BG_BORDER_ERROR_GREY_16.value)
            }
            return false
        } else if (!isEmailValid(subscriptionData.buyersEmail)) {
            if (needScroll) {
                smoothScrollToView(binding.tlEmailFrom)
                binding.edEmailFrom.requestFocus()
                KeyboardUtils.openKeyboard(binding.edEmailFrom)
                binding.edEmailFrom.setBackgroundResource(FmBackgrounds.BG_BORDER_ERROR_GREY_16.value)
                (binding.tvEmailFromError.show() as TextView).text =
                    getString(
                        if (subscriptionData.buyersEmail.isEmpty()) {
                            R.string.fragment_gift_email_error_hint_need_write
                        } else {
                            R.string.incorrect_email_format
                        }
                    )
            }
            return false
        } else if ((binding.tlDeliveryAddress.isVisible || binding.searchView.isVisible) &&
            deliveryPrice == null
        ) {
            if (needScroll) {
                // callOnClick runs the address click listener, which scrolls, focuses the search
                // view and opens the keyboard.
                binding.edDeliveryAddress.callOnClick()
                scrollToDelivery()
                binding.edDeliveryAddress.setBackgroundResource(FmBackgrounds.BG_BORDER_ERROR_GREY_16.value)
                binding.searchView.setBackgroundResource(FmBackgrounds.BG_PRIVAFEN_SEARCH_ADDR_VIEW_ERROR.value)
                (binding.tvAddressError.show() as TextView).text =
                    getString(
                        if (binding.edDeliveryAddress.text?.trim().isNullOrEmpty()) {
                            R.string.fragment_gift_email_error_hint_need_write
                        } else {
                            R.string.fragment_gift_email_error_hint_address
                        }
                    )
            }
            return false
        } else if (binding.llPhoneToViewContainer.isVisible && subscriptionData.recipientPhone.trim().isEmpty()) {
            if (needScroll) {
                smoothScrollToView(binding.llPhoneToViewContainer)
                binding.phoneTo.phoneNumberEdit.requestFocus()
                KeyboardUtils.openKeyboard(binding.phoneTo.phoneNumberEdit)
                (binding.tvPhoneToError.show() as TextView).text =
                    getString(
                        if (binding.phoneTo.phoneNumberEdit.text.isNullOrEmpty()
                        ) R.string.fragment_gift_email_error_hint_need_write else R.string.fragment_gift_email_error_hint_phone
                    )
                binding.phoneTo.phoneNumberContainer.setBackgroundResource(FmBackgrounds.BG_BORDER_ERROR_GREY_16.value)
                binding.phoneTo.llChooseCountry.setBackgroundResource(FmBackgrounds.BG_BORDER_ERROR_GREY_16.value)
            }
            return false
        } else if (binding.tlEmailTo.isVisible && !isEmailValid(subscriptionData.recipientEmail)) {
            if (needScroll) {
                smoothScrollToView(binding.tlEmailTo)
                binding.edEmailTo.requestFocus()
                KeyboardUtils.openKeyboard(binding.edEmailTo)
                binding.edEmailTo.setBackgroundResource(FmBackgrounds.BG_BORDER_ERROR_GREY_16.value)
                (binding.tvEmailToError.show() as TextView).text =
                    getString(
                        if (subscriptionData.recipientEmail.isEmpty()) {
                            R.string.fragment_gift_email_error_hint_need_write
                        } else {
                            R.string.incorrect_email_format
                        }
                    )
            }
            return false
        }
        return true
    }

    private fun isEmailValid(email: String): Boolean = email.isValidEmail()

    /**
     * setupListeners runs first; it sets the electronic purchase type and so the first visibility
     * pass. Gifts then load asynchronously. Setting the email fires its watcher, which calls
     * validateForm. A promo code saved through savePromoCode is applied once here and then
     * cleared.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupPickupText()
        setupDateTimePickers()
        binding.rvGifts.adapter = giftsAdapter
        loadGifts()

        val userInfo = viewModel.getRemoteConfig().userInfo
        val email = userInfo.email
        binding.edEmailFrom.setText(email ?: "")
        pendingPromoCode?.run {
            activatePromoCode(this)
            pendingPromoCode = null
        }
    }

    /**
     * Example: price 1000, quantity 2, box 300 selected, courier delivery 400, discount 100. The
     * box total is 600, price = 2000 + 600 + 400 = 3000, discount = 200, and the total is 2800.
     * The pay button then shows 2800 next to a struck-through 3000.
     */
    private fun updatePrice() {
        val selectedGift = selectedGift
        if (selectedGift == null) return
        val giftBoxPriceFull = giftBoxPrice * quantity.toDouble()
        var price = selectedGift.price * quantity + (if (boxSelected) giftBoxPriceFull else 0.0)
        if (!isNoShipping) {
            price += deliveryPrice ?: 0.0
        }

        // This subtotal is the gift price times quantity only, before box, delivery and discount.
        binding.tvSubscriptionsPrice.text = PriceFormatter.formatPrice(selectedGift.price * quantity)
        binding.rlGiftBox.showOrHide(boxSelected)
        binding.tvGiftBoxPrice.text = PriceFormatter.formatPrice(giftBoxPriceFull)
        // The delivery row is hidden when no shipping applies or the address is not yet priced
        // (null or 0).
        binding.rlDelivery.showOrHide(!isNoShipping && (deliveryPrice ?: 0.0) > 0.0)
        binding.tvDeliveryPrice.text = PriceFormatter.formatPrice(deliveryPrice ?: 0.0)
        val discount = selectedGift.discount * quantity
        binding.rlDiscount.showOrHide(discount != 0.0)
        binding.tvDiscount.text = "- " + PriceFormatter.formatPrice(discount)

        totalPrice = price - discount
        binding.tvTotalPrice.text = PriceFormatter.formatPrice(totalPrice)
        binding.btnPay.setEndText(
            spannableBuilder(
                SpanPart(text = PriceFormatter.formatPrice(totalPrice)),
                SpanPart(
                    text = PriceFormatter.formatPrice(price),
                    colorId = R.color.greyScale_0_50,
                    delimiter = " ",
                    strikeThrough = true
                ).takeIf { discount != 0.0 }
            )
        )

        binding.tvQuantityForPrice.text =
            getString(R.string.fragment_gift_subscription_quantity_for_price, quantity)

        // The per-unit line shows actualPrice in the accent colour and adds the struck-through
        // base price only when a discount exists.
        binding.tvGiftPrice.setText(
            spannableBuilder(
                SpanPart(
                    text = PriceFormatter.formatPrice(selectedGift.actualPrice),
                    colorId = R.color.colorAccent
                ),
                SpanPart(
                    text = PriceFormatter.formatPrice(selectedGift.price),
                    colorId = R.color.font_secondary,
                    delimiter = " ",
                    strikeThrough = true
                ).takeIf { discount != 0.0 }
            ), TextView.BufferType.SPANNABLE
        )
    }

    private fun onPromoCodeActivated(value: String) {
        promoCode = value
        setPromoState(PromoState.SuccessPromo)
    }

    /**
     * The padding update is needed too, because the floating hint in updatePromoPadding depends on
     * the state.
     */
    private fun setPromoState(value: PromoState) {
        promoState = value
        updatePromoUi()
        updatePromoPadding()
    }

    /**
     * The guard keeps quantity at 1 or more: at 1, a delta of -1 would give 0 and is ignored.
     */
    private fun changeQuantity(delta: Int) {
        if (quantity + delta < 1) return
        quantity += delta
        binding.tvQuantity.text = quantity.toString()
        refreshPrice()
    }

    private fun scrollToDelivery() {
        // A positive 120 dp offset, unlike the default of -70 dp in smoothScrollToView.
        smoothScrollToView(binding.containerDelivery, 120.dpToPx(requireContext()))
    }

    /**
     * Null is ignored. The old watcher is detached, and a new PhoneInputField is built from the
     * country mask; it writes recipientPhone and also acts as the focus listener. The field is
     * then cleared with the new watcher already attached.
     */
    private fun updateToCountry(country: CountryItem?) {
        country?.let {
            binding.phoneTo.ivFlag.loadImage(it.flagUrl)
            binding.phoneTo.tvPhoneCode.text = "+${it.phoneCode}"
            phoneToWatcher?.run {
                binding.phoneTo.phoneNumberEdit.removeTextChangedListener(this)
            }

            val watcher = object : PhoneInputField(
                PriceFormatter.convertPhoneMask(it.phoneMask),
                binding.phoneTo.phoneNumberEdit,
                { phone -> subscriptionData.recipientPhone = phone }
            ) {}
            phoneToWatcher = watcher
            binding.phoneTo.phoneNumberEdit.addTextChangedListener(watcher)
            binding.phoneTo.phoneNumberEdit.onFocusChangeListener = watcher
            binding.phoneTo.phoneNumberEdit.hint = phoneToWatcher?.getPlaceholderPhoneNumber()
                ?.let { it1 -> PriceFormatter.formatPhoneHint(it1) }
            binding.phoneTo.phoneNumberEdit.setText("")
        }
    }

    /**
     * Works like updateToCountry but writes buyersPhone. On the first call only, the stored user
     * phone is filled in with the country's phone code replaced by "".
     */
    private fun updateFromCountry(country: CountryItem?) {
        country?.let {
            binding.phoneFrom.ivFlag.loadImage(it.flagUrl)
            binding.phoneFrom.tvPhoneCode.text = "+${it.phoneCode}"
            phoneFromWatcher?.run {
                binding.phoneFrom.phoneNumberEdit.removeTextChangedListener(this)
            }

            val watcher = object : PhoneInputField(
                PriceFormatter.convertPhoneMask(it.phoneMask),
                binding.phoneFrom.phoneNumberEdit,
                { phone -> subscriptionData.buyersPhone = phone }
            ) {}
            phoneFromWatcher = watcher
            binding.phoneFrom.phoneNumberEdit.addTextChangedListener(watcher)
            binding.phoneFrom.phoneNumberEdit.onFocusChangeListener = watcher
            binding.phoneFrom.phoneNumberEdit.hint = phoneFromWatcher?.getPlaceholderPhoneNumber()
                ?.let { it1 -> PriceFormatter.formatPhoneHint(it1) }
            binding.phoneFrom.phoneNumberEdit.setText(
                userPreferences().userInfo.phone?.let { data ->
                    if (firstPhoneFill) {
                        data.replace(it.phoneCode, "")
                    } else {
                        null
                    }
                } ?: ""
            )
            firstPhoneFill = false
        }
    }

    /**
     * Keeps the fragment's price and the packaging adapter's shown price in step.
     */
    private fun setGiftBoxPrice(price: Int) {
        giftBoxPrice = price
        giftsTypeAdapter.setGiftBoxPrice(price)
    }

    private fun setDeliveryType(value: DeliveryType) {
        deliveryType = value
        updateVisibility()
        refreshPrice()
    }

    /**
     * Callbacks can arrive after the view is gone, so success is applied only while the view is
     * available. The activate button passes false for showErrorDialog, so the error appears inline
     * through showPromoMessage; the default of true is used for a pending code.
     */
    private fun activatePromoCode(
        promoCode: String,
        showErrorDialog: Boolean = true
    ) {
        promoCodeInteractor.checkPromoCode(
            promoCode,
            showErrorDialog = showErrorDialog,
            promoActivatedAction = {
                if (isViewAvailable()) {
                    this@DeliveryGiftFragment.promoCode = promoCode
                    onPromoCodeActivated(promoCode)
                }
            },
            promoNotActivatedAction = {
                showPromoMessage(it)
            }
        )
    }

    /**
     * Order matters. Swapping the design adapter reapplies its selection and sets boxSelected.
     * Visibility is then updated, the pickers are reset to the new minimum date and time, and the
     * price is recomputed last with all of this in place.
     */
    private fun setPurchaseType(value: PurchaseType) {
        purchaseType = value
        updateDesignAdapter()
        updateVisibility()
        setupDateTimePickers()
        refreshPrice()
    }

    /**
     * City ids 1 and 2 each choose their own time and address strings; any other id leaves the
     * description as it is.
     */
    private fun setupPickupText() {
        when (userPreferences().cityId) {
            1 -> binding.tvPickupDescription.text = getString(
                R.string.fragment_gift_pickup_yourself_time_and_address,
                getString(R.string.delivery_time_moscow),
                getString(R.string.delivery_address_moscow)
            )

            2 -> binding.tvPickupDescription.text = getString(
                R.string.fragment_gift_pickup_yourself_time_and_address,
                getString(R.string.delivery_time_spb),
                getString(R.string.delivery_address_spb)
            )
        }
    }

    private fun setupListeners() {
        binding.phoneFrom.phoneNumberEdit.clearFocus()
        binding.phoneTo.phoneNumberEdit.clearFocus()
        smoothScrollToView(binding.clContainer)

        setupPayButton(binding.btnPay)

        // Both purchase-type buttons are shown only for city ids 1 or 2; elsewhere the default
        // electronic type cannot be changed.
        listOf(
            binding.btnPhysical, binding.btnElectronic
        ).showOrHideAll(listOf(1, 2).contains(viewModel.getRemoteConfig().cityId))

        // Sets the default explicitly so that the first visibility, picker and price pass runs
        // before any user input.
        setPurchaseType(PurchaseType.ElectronicPurchase)

        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.btnPhysical.setOnClickListener { setPurchaseType(PurchaseType.PhysicalPurchase) }
        binding.btnElectronic.setOnClickListener { setPurchaseType(PurchaseType.ElectronicPurchase) }
        binding.btnPickup.setOnClickListener { setDeliveryType(DeliveryType.Pickup) }
        binding.btnCourier.setOnClickListener { setDeliveryType(DeliveryType.Courier) }
        binding.rvGifts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only reacts while the list is settling after a fling with dx > 0.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING && dx > 0) {
                    AnalyticWrapper.trackGiftsScrolled(isElectronic)
                    binding.rvGifts.u()
                }
            }
        })

        binding.fbPlus.setOnClickListenerWithDebounce { changeQuantity(1) }
        binding.fbMinus.setOnClickListenerWithDebounce { changeQuantity(-1) }

        // countryTarget must be set before the dialog opens, because the result listener reads it
        // to choose which flow gets the result. The current value is passed to getInstance.
        binding.phoneFrom.llChooseCountry.setOnClickListenerWithDebounce {
            countryTarget = CountryTarget.FromCountry
            ChooseCountryBottomDialog.getInstance(
                viewModel.countries.value
            ).also {
                it.safeShow(
                    childFragmentManager,
                    null
                )
            }
        }
        binding.phoneTo.llChooseCountry.setOnClickListenerWithDebounce {
            countryTarget = CountryTarget.ToCountry
            ChooseCountryBottomDialog.getInstance(
                viewModel.countryList.value
            ).also {
                it.safeShow(
                    childFragmentManager,
                    null
                )
            }
        }

        // This runs on both focus gain and focus loss.
        binding.edEmailFrom.setOnFocusChangeListener { _, _ -> smoothScrollToView(binding.tlEmailFrom) }
        // Clears any shown error and then calls validateForm silently, which copies the current
        // email into subscriptionData.
        binding.edEmailFrom.addTextChangedListener(afterTextChanged = {
            (binding.tvEmailFromError.hide() as TextView).text = ""
            binding.edEmailFrom.setBackgroundResource(FmBackgrounds.BG_GREY_16.value)
            validateForm()
        })

        binding.edEmailTo.setOnFocusChangeListener { _, _ -> smoothScrollToView(binding.tlEmailTo) }
        binding.edEmailTo.addTextChangedListener(afterTextChanged = {
            (binding.tvEmailToError.hide() as TextView).text = ""
            binding.edEmailTo.setBackgroundResource(FmBackgrounds.BG_GREY_16.value)
            validateForm()
        })

        // Re-running updateVisibility hides or shows the recipient phone and email fields for
        // sending to oneself.
        binding.cbSendToMyself.setOnCheckedChangeListener { _, isChecked ->
            binding.cbSendToMyself.buttonTintList = ContextCompat.getColorStateList(
                requireContext(),
                if (isChecked) R.color.colorAccent else R.color.border_primary_inactive
            )
            updateVisibility()
        }

        binding.timePicker.setIs24HourView(true)

        // For an electronic purchase, checking this hides the date picker, and submitGift then
        // sends no date or time.
        binding.cbSendNow.setOnCheckedChangeListener { _, isChecked ->
            binding.cbSendNow.buttonTintList = ContextCompat.getColorStateList(
                requireContext(),
                if (isChecked) R.color.colorAccent else R.color.border_primary_inactive
            )
            updateVisibility()
        }

        binding.tvNotesLength.text = getString(
            R.string.fragment_delivery_notes_length,
            0,
            resources.getInteger(R.integer.gift_max_notes_length)
        )
        binding.tvCongratsLength.text = getString(
            R.string.fragment_delivery_notes_length,
            0,
            resources.getInteger(R.integer.gift_max_notes_length)
        )
        binding.edNotesTo.setOnFocusChangeListener { _, _ -> smoothScrollToView(binding.llNotesTo) }
        // The counter shows the current length against the maximum from resources.
        binding.edNotesTo.addTextChangedListener(afterTextChanged = {
            binding.tvNotesLength.text = getString(
                R.string.fragment_delivery_notes_length,
                it?.length ?: 0,
                resources.getInteger(R.integer.gift_max_notes_length)
            )
            validateForm()
        })

        binding.edCongratsTo.setOnFocusChangeListener { _, _ -> smoothScrollToView(binding.llCongratsTo) }
        binding.edCongratsTo.addTextChangedListener(afterTextChanged = {
            binding.tvCongratsLength.text = getString(
                R.string.fragment_delivery_notes_length,
                it?.length ?: 0,
                resources.getInteger(R.integer.gift_max_notes_length)
            )
            validateForm()
        })

        // Resizes the window only while the promo field has focus so it stays above the keyboard;
        // otherwise it returns to the ADJUST_NOTHING default set in onActivityCreated.
        binding.edPromocode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            } else {
                activity?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                )
            }
            updatePromoPadding()
        }

        // Example: after "ABC" is activated, typing "ABCD" switches to the activate state, and
        // deleting the "D" brings the success state back, because promoCode is not cleared. The
        // action text is shown only for non-empty text.
        binding.edPromocode.addTextChangedListener(afterTextChanged = {
            fun restoreUi() {
                binding.tvPromoError.hide()
                binding.tlPromocode.isErrorEnabled = false
            }
            restoreUi()

            val promo = it?.toString()?.trim()
            if (promoCode == promo) {
                setPromoState(PromoState.SuccessPromo)
            } else {
                setPromoState(PromoState.ActivatePromo)
            }
            binding.tvPromoAction.showOrHide(promo?.let { text -> text.isNotEmpty() })
        })

        // Bails out when the fragment is detached. Each real query clears the priced address
        // through setAddressAndPrice(null, null), mirrors the text into the plain field and
        // requests suggestions for a non-blank trimmed query, cancelling the previous request.
        binding.searchView.setOnQueryTextListener(object : DelayedQueryTextListener() {
            override fun onDelayedQueryTextChange(s: String?) {
                if (!isAdded) return
                (binding.tvAddressError.hide() as TextView).text = ""
                binding.edDeliveryAddress.setBackgroundResource(FmBackgrounds.BG_GREY_16.value)
                binding.searchView.setBackgroundResource(FmBackgrounds.BG_PRIVAFEN_SEARCH_ADDR_VIEW.value)
                if (!searchEnabled) {
                    searchEnabled = true
                    return
                }
                setAddressAndPrice(null, null)
                binding.edDeliveryAddress.setText(s)
                (s?.trim() ?: "").takeIf { it.isNotEmpty() }?.let { query ->
                    searchJob?.cancel()
                    searchJob = viewModel.getGeoSuggest(query)
                        .onEach { resource ->
                            resource?.handle(
                                loading = {},
                                message = { showAddressError(it) },
                                success = { setAddressSuggestions(it) }
                            )
                        }.launchIn(viewLifecycleOwner.lifecycleScope)
                }
            }
        })
        // Tapping the plain address field hands input to the search view.
        binding.edDeliveryAddress.setOnClickListener {
            scrollToDelivery()
            binding.searchView.requestFocus()
            KeyboardUtils.openKeyboard(binding.searchView)
        }
        // Only one of the two address views is shown: the search view while it has focus, the
        // plain field otherwise.
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            binding.edDeliveryAddress.showOrHide(!hasFocus)
            binding.searchView.showOrHide(hasFocus)
        }
        // searchEnabled is cleared before setQuery so that the query callback this causes does not
        // wipe the address. The delivery price is then requested for the picked text, and success
        // stores both price and address.
        binding.edDeliveryAddress.setOnItemClickListener { parent, _, position, _ ->
            val address = parent.getItemAtPosition(position).toString()
            searchEnabled = false
            binding.searchView.setQuery(address, false)
            searchJob?.cancel()
            searchJob =
                viewModel.getDeliveryPrice(address).onEach { resource ->
                    resource?.handle(
                        loading = {},
                        message = { showAddressError(it) },
                        success = { setAddressAndPrice(it.price, address) }
                    )
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Returns false so the scroll view still handles the touch after the keyboard closes.
        binding.scrollView.setOnTouchListener { _, _ -> hideKeyboard(); false }
    }

    /**
     * validateForm(true) reveals the first error. A physical courier order with a non-empty
     * delivery time note must be confirmed in a dialog whose OK button runs submitGift; every
     * other case submits right away.
     */
    private fun onPayClicked(view: View) {
        if (validateForm(true)) {
            if (!isPhysical || isPickup || deliveryTimeDescription.isNullOrEmpty()) {
                submitGift()
            } else {
                createAlertDialog(
                    null,
                    message = deliveryTimeDescription,
                    positiveButton = DialogButton(
                        text = getString(R.string.dialog_ok),
                        action = ::submitGift
                    )
                ).safeShow(
                    childFragmentManager,
                    null
                )
            }
        }
    }

    /**
     * The picker month starts at 0, hence the +1: month 0 and day 5 give "-01-05", matching the
     * yyyy-MM-dd format of getCurrentDayDate.
     */
    private fun onDateChanged(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        hideKeyboard()
        subscriptionData.deliveryDate =
            "${year}-${PriceFormatter.addLeadingZero(month.plus(1))}-${PriceFormatter.addLeadingZero(dayOfMonth)}"
    }

    /**
     * calendar is the one captured in setupDateTimePickers, already at the minimum date and time.
     * With its minute set to 0, the minimum is that hour on the hour. On the minimum date, an
     * earlier time resets the picker to the minimum; on any later date every hour is allowed.
     */
    private fun onTimeChanged(
        calendar: Calendar,
        getCurrentDayDate: String,
        simpleTimeFormat: SimpleDateFormat,
        timePicker: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        hideKeyboard()
        Calendar.getInstance(TimeZone.getDefault()).add(Calendar.HOUR, 1)
        calendar.set(Calendar.MINUTE, 0)
        val minHour = calendar.get(Calendar.HOUR_OF_DAY)
        val minMinutes = calendar.get(Calendar.MINUTE)

        if (subscriptionData.deliveryDate == getCurrentDayDate && (
                    hourOfDay < minHour ||
                            hourOfDay == minHour && minute < minMinutes
                    )
        ) {
            binding.timePicker.apply {
                this.hour = minHour
                this.minute = minMinutes
            }
        } else {
            // The minute picker shows 0, 30, 0, 30, so an odd index is 30 minutes and an even one 0
            subscriptionData.deliveryTime =
                simpleTimeFormat.format(Date(0, 0, 0, hourOfDay, minute % 2 * 30)).toString()
        }

    }

    /**
     * Physical orders start tomorrow at 12:00; electronic ones start at the next hour with minutes
     * zeroed, so 14:37 becomes 15:00. These values become the stored defaults, the earliest date
     * allowed and the picker position. This runs again on each purchase type change, which resets
     * any earlier choice.
     */
    private fun setupDateTimePickers() {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val simpleTimeFormat = SimpleDateFormat("HH:mm")
        if (isPhysical) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 12)
            calendar.set(Calendar.MINUTE, 0)
        } else {
            calendar.add(Calendar.HOUR, 1)
            calendar.set(Calendar.MINUTE, 0)
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val getCurrentDayDate =
            "${calendar.get(Calendar.YEAR)}-${PriceFormatter.addLeadingZero(calendar.get(Calendar.MONTH).plus(1))}-${
                PriceFormatter.addLeadingZero(calendar.get(
                    Calendar.DAY_OF_MONTH
                ))
            }"
        subscriptionData.deliveryDate = getCurrentDayDate
        // Only the hour and minute of this Date reach the "HH:mm" output.
        subscriptionData.deliveryTime = simpleTimeFormat.format(Date(0, 0, 0, hour, minute)).toString()

        // Blocks dates before the computed minimum in the date picker.
        binding.datePicker.minDate = calendar.timeInMillis
        binding.timePicker.apply {
            this.hour = hour
            this.minute = minute
        }
        binding.datePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { view, year, month, dayOfMonth -> onDateChanged(view, year, month, dayOfMonth) }
        setupMinutePicker(binding.timePicker)
        binding.timePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            onTimeChanged(calendar, getCurrentDayDate, simpleTimeFormat, view, hourOfDay, minute)
        }
    }

    // Limits the system minute picker to 0 and 30 minute steps
    private fun setupMinutePicker(timePicker: TimePicker) {
        // Looks up the platform's internal minute spinner by id. If it is missing or of another
        // type, the exception is swallowed and the picker keeps its normal minutes.
        try {
            (timePicker.findViewById<View>(
                Resources.getSystem().getIdentifier("minute", "id", "android")
            ) as NumberPicker).apply {
                minValue = 0
                // Four entries with indices 0 to 3 make the displayed values alternate 0, 30, 0,
                // 30.
                maxValue = 3
                displayedValues = listOf("0", "30", "0", "30").toTypedArray()
            }
        } catch (exception: Exception) {
        }
    }

    private fun setupPayButton(button: ButtonDoubleText) {
        button.setStartText(getString(R.string.btn_pay))
        button.setOnClickListener(::onPayClicked)
    }

    /**
     * Skips the recalculation when no gift is selected or its actualPrice is not positive, so
     * prices are not shown before gift data is in place.
     */
    private fun refreshPrice() {
        val selectedGift = selectedGift ?: return
        if (selectedGift.actualPrice > 0.0) {
            updatePrice()
        }
    }

    /**
     * Swaps the design list to the adapter for the current purchase type and reapplies that
     * adapter's selection. Without this, boxSelected would keep the value from the other type.
     */
    private fun updateDesignAdapter() {
        when (purchaseType) {
            is PurchaseType.PhysicalPurchase -> {
                binding.rvDesigns.adapter = giftsTypeAdapter.apply {
                    getSelected()?.run {
                        updatePreview(this)
                    }
                }
            }

            is PurchaseType.ElectronicPurchase -> {
                binding.rvDesigns.adapter = giftsDesignAdapter.apply {
                    getSelected()?.run {
                        updatePreview(this)
                    }
                }
            }
        }
    }

    private fun showAddressError(addressError: String?) {
        binding.edDeliveryAddress.setBackgroundResource(FmBackgrounds.BG_BORDER_ERROR_GREY_16.value)
        binding.searchView.setBackgroundResource(FmBackgrounds.BG_PRIVAFEN_SEARCH_ADDR_VIEW_ERROR.value)
        (binding.tvAddressError.show() as TextView).text = addressError
    }

    private fun collectApplyPromo() {
    }

    /**
     * The clear state turns the action text into a clear button and the code text into the error
     * colour.
     */
    private fun showPromoMessage(message: String?) {
        if (!isViewAvailable()) return
        setPromoState(PromoState.ClearPromo)
        (binding.tvPromoError.show() as TextView).text = message
    }

    /**
     * A null price resets the address and the description. A real price also clears the search
     * focus, which brings back the plain field through the focus listener. Both paths then
     * revalidate and reprice.
     */
    private fun setAddressAndPrice(price: Double?, address: String?) {
        deliveryPrice = price
        subscriptionData.deliveryAddress = address ?: ""
        if (price != null) {
            binding.searchView.clearFocus()
            binding.tvDeliveryAddressDescription.text =
                getString(
                    R.string.fragment_gift_delivery_address_description_with_price,
                    PriceFormatter.formatPrice(price)
                )
        } else {
            binding.tvDeliveryAddressDescription.text = getString(
                R.string.fragment_gift_delivery_address_description_default
            )
        }
        validateForm()
        refreshPrice()
    }

    /**
     * Design and packaging lists come only from the first gift; an empty list leaves both design
     * adapters as they were.
     */
    private fun setGifts(gifts: List<Gift>) {
        giftsAdapter.setList(gifts)
        if (gifts.isNotEmpty()) {
            giftsDesignAdapter.setList(gifts[0].designItems)
            giftsTypeAdapter.setList(gifts[0].designPhysical)
        }
        updateDesignAdapter()
    }

    /**
     * Only the address strings are shown; the dropdown opens on the plain address field.
     */
    private fun setAddressSuggestions(query: List<GeoAddressData>) {
        val adapter =
            ArrayAdapter(requireContext(), R.layout.item_dropdown_address, R.id.tvAddress, query.map { it.address })
        binding.edDeliveryAddress.setAdapter(adapter)
        binding.edDeliveryAddress.showDropDown()
    }

    /**
     * view.top is measured from the view's own parent, and the default -70 dp offset leaves space
     * above the view.
     */
    private fun smoothScrollToView(
        view: View,
        offs: Int = (-70).dpToPx(requireContext())
    ) {
        binding.scrollView.smoothScrollTo(0, view.top + offs)
    }

    /**
     * Bound to the view lifecycle; only a successful result reaches setGifts.
     */
    private fun loadGifts() {
        viewModel.getGifts()
            .onEach {
                newCollect(it, onSuccess = { gifts -> setGifts(gifts) })
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Fills in the last fields. The design applies only to electronic orders and the package only
     * to physical ones, and notes and wish are read only when shown. It then builds a new
     * GiftSubscriptionData by position, so the argument order must match its constructor. Hidden
     * phones, email and address become "", and date and time become null when the picker is
     * hidden.
     */
    private fun submitGift() {
        val selectedGift = selectedGift ?: return
        subscriptionData.quantity = quantity
        subscriptionData.deliveryType = if (isElectronic) "electronic" else if (isPickup) "pickup" else "courier"
        subscriptionData.variantId = selectedGift.id
        subscriptionData.discountPercent =
            calculateDiscountPercent(selectedGift.price, selectedGift.priceWithDiscount)
        subscriptionData.subscriptionDuration = selectedGift.duration
        subscriptionData.designType =
            if (isElectronic) giftsDesignAdapter.getSelected()?.id?.toInt() else null
        subscriptionData.packageType =
            if (isPhysical) giftsTypeAdapter.getSelected()?.id else null
        if (binding.llNotesTo.isVisible) {
            subscriptionData.notes = binding.edNotesTo.text?.trim().toString()
        }
        if (binding.llCongratsTo.isVisible) {
            subscriptionData.wish = binding.edCongratsTo.text?.trim().toString()
        }
        subscriptionData.isOnlineGift = isElectronic

        val data = subscriptionData
        val deliveryData = GiftSubscriptionData(
            data.variantId,
            data.buyersEmail,
            data.buyersPhone.takeIf { binding.llPhoneFromViewContainer.isVisible } ?: "",
            data.recipientPhone.takeIf { binding.llPhoneToViewContainer.isVisible } ?: "",
            data.recipientEmail.takeIf { binding.tlEmailTo.isVisible } ?: "",
            data.deliveryType,
            data.deliveryAddress.takeIf { binding.tlDeliveryAddress.isVisible } ?: "",
            data.deliveryDate.takeIf { binding.llDatePicker.isVisible },
            data.deliveryTime.takeIf { binding.llDatePicker.isVisible },
            data.notes,
            data.wish,
            data.designType,
            data.quantity,
            data.packageType,
            data.discountPercent,
            data.subscriptionDuration,
            data.isOnlineGift,
            totalPrice,
            if (boxSelected) giftBoxPrice * quantity else 0,
            selectedGift.actualPrice * quantity,
            if (isNoShipping) 0.0 else deliveryPrice ?: 0.0
        )

        payInteractor().startPayment(deliveryData) { paymentData, message ->
            onPaymentSuccess(paymentData, message)
        }
    }

    /**
     * Reports analytics, sending "null" as text when no gift is selected. It then shows the
     * success dialog and, once that dialog returns its result, opens the main screen.
     */
    override fun onPaymentSuccess(paymentData: AbstractPaymentData, message: String) {
        Analytic.trackPaymentData(
            mapPaymentAnalytics(paymentData),
            viewModel.getRemoteConfig().isFirstBuy
        )
        Analytic.reportOldAction(
            OldAnalyticsAction.GIFT_PURCHASE,
            selectedGift?.credits?.toString() ?: "null",
            false
        )
        ScreenRouter.showSuccessPayment(
            childFragmentManager,
            SuccessPaymentScreenParam(SuccessPaymentBottomDialog.Companion.State.Certificate, paymentData)
        )
        childFragmentManager.setFragmentResultListener(
            "result_success_payment_screen",
            this
        ) { _, _ ->
            ScreenRouter.openPrivafenMain(requireContext())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Default soft input mode for the screen; the promo field's focus listener switches it
        // back and forth.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    /**
     * Click target for the success state, so tapping the action text there does nothing.
     */
    private fun onEmptyClick(view: View) {
    }

    private fun onPromoClearClicked(view: View) {
        // Clearing the text runs the promo watcher, which returns to the activate state and hides
        // the action.
        binding.edPromocode.setText("")
    }

    private fun onPromoActivateClicked(view: View) {
        KeyboardUtils.closeKeyboard(binding.edPromocode)
        // requireNotNull throws if the field has no text. Errors are shown inline because
        // showErrorDialog is false.
        activatePromoCode(requireNotNull(binding.edPromocode.text?.trim()?.toString()), false)
    }

    /**
     * For a physical purchase, boxSelected is on only for items of type "box"; an electronic
     * purchase never has a box.
     */
    private fun updatePreview(item: DesignItem) {
        if (purchaseType is PurchaseType.PhysicalPurchase) {
            boxSelected = item.type == "box"
            binding.giftPreview.giftPreviewContainer.loadImage(item.image)
            refreshPrice()
        } else if (purchaseType is PurchaseType.ElectronicPurchase) {
            binding.giftPreview.giftPreviewContainer.loadImage(item.image)
            boxSelected = false
            refreshPrice()
        }
    }

    private fun applyRemoteConfig(config: FirebaseRemoteConfigRepository) {
        // This local value shadows the deliveryPrice field and only labels the courier button; the
        // charged delivery price comes from getDeliveryPrice for the picked address.
        val deliveryPrice = config.giftDeliveryPrice.toInt()
        setGiftBoxPrice(config.giftBoxPrice.toInt())
        binding.btnCourier.text = getString(R.string.fragment_gift_delivery, PriceFormatter.formatPrice(deliveryPrice))
        refreshPrice()
    }

    /**
     * Each state sets the field background, the action text, its colour and its click handler:
     * success does nothing, clear empties the field, and activate checks the code.
     */
    private fun updatePromoUi() {
        when (promoState) {
            is PromoState.SuccessPromo -> {
                binding.edPromocode.background = editBackgroundSuccess
                binding.tvPromoAction.run {
                    text =
                        getString(R.string.fragment_delivery_gift_enter_promo_action_success)
                    setTextColor(ThemeColors.getSuccessColor(requireContext()))
                    setOnClickListener(::onEmptyClick)
                }
                binding.edPromocode.setTextColor(ThemeColors.getPrimaryTextColor(requireContext()))
            }

            is PromoState.ClearPromo -> {
                binding.edPromocode.background = editBackgroundError
                binding.tvPromoAction.run {
                    text =
                        getString(R.string.fragment_delivery_gift_enter_promo_action_clear)
                    setTextColor(ThemeColors.getPrimaryTextColor(requireContext()))
                    setOnClickListener(::onPromoClearClicked)
                }
                binding.edPromocode.setTextColor(ThemeColors.getErrorColor(requireContext()))
            }

            is PromoState.ActivatePromo -> {
                binding.edPromocode.background = editBackgroundNormal
                binding.tvPromoAction.run {
                    text =
                        getString(R.string.fragment_delivery_gift_enter_promo_action_activate)
                    setTextColor(ThemeColors.getPrimaryTextColor(requireContext()))
                    setOnClickListener(::onPromoActivateClicked)
                }
                binding.edPromocode.setTextColor(ThemeColors.getPrimaryTextColor(requireContext()))
            }
        }
    }

    /**
     * The field counts as having text when it is focused or non-blank. The floating hint appears
     * only then and only in the activate state; top padding is 24 dp with that hint and 10 dp
     * without.
     */
    private fun updatePromoPadding() {
        val hasText = binding.edPromocode.run {
            hasFocus() || !text?.trim().isNullOrEmpty()
        }
        binding.tvPromoHint.showOrHide(!hasText)
        binding.tlPromocode.hint = if (hasText && promoState == PromoState.ActivatePromo) {
            binding.tvPromoHint.text
        } else null
        binding.edPromocode.setPadding(
            binding.edPromocode.paddingLeft,
            (if (binding.tlPromocode.hint.isNullOrEmpty()) 10 else 24).dpToPx(requireContext()),
            binding.edPromocode.paddingRight,
            binding.edPromocode.paddingBottom
        )
    }

    private fun updateVisibility() {
        hideKeyboard()
        AnalyticWrapper.trackPurchaseTypeChanged(isElectronic)
        binding.tvToTitle.showOrHide(isElectronic || isPhysical && !isPickup)
        binding.cbSendToMyself.showOrHide(binding.tvToTitle.isVisible)
        binding.llPhoneToViewContainer.showOrHide(isPhysical && !binding.cbSendToMyself.isChecked && !isPickup)
        binding.llNotesTo.showOrHide(isPhysical && !isPickup)
        binding.tlEmailTo.showOrHide(isElectronic && !binding.cbSendToMyself.isChecked)
        // An existing error stays visible only while its field is shown and the text is non-empty.
        binding.tvEmailToError.showOrHide(binding.tlEmailTo.isVisible && binding.tvEmailToError.text.isNotEmpty())
        binding.llCongratsTo.showOrHide(binding.tlEmailTo.isVisible)
        binding.cbSendNow.showOrHide(isElectronic)
        binding.containerDelivery.showOrHide(isPhysical)
        binding.btnPhysical.run {
            if (isPhysical) styleButtonTertiary() else styleButtonSuccess()
        }
        binding.btnElectronic.run {
            if (isElectronic) styleButtonTertiary() else styleButtonSuccess()
        }
        binding.btnPickup.run {
            if (isPickup) styleButtonTertiary() else styleButtonSuccess()
        }
        binding.btnCourier.run {
            if (!isPickup) styleButtonTertiary() else styleButtonSuccess()
        }
        binding.tvPhysicalDescription.showOrHide(isPhysical)
        binding.tvElectronicDescription.showOrHide(isElectronic)
        binding.llPhoneFromViewContainer.showOrHide(isPhysical)
        binding.tvPickupDescription.showOrHide(isPickup)
        binding.tvDeliveryTimeDescription.run {
            showOrHide(!isPickup && !deliveryTimeDescription.isNullOrEmpty())
            if (isVisible) {
                text = deliveryTimeDescription
            }
        }
        // Shown for an electronic order that is not sent now, or a physical courier order.
        binding.llDatePicker.showOrHide(isElectronic && !binding.cbSendNow.isChecked || isPhysical && !isPickup)
        binding.tvDeliveryDateTitle.showOrHide(isElectronic || isPhysical && !isPickup)
        binding.tlDeliveryAddress.showOrHide(isPhysical && !isPickup)
        binding.searchView.showOrHide(binding.tlDeliveryAddress.isVisible && binding.searchView.hasFocus())
        binding.tvAddressError.showOrHide(binding.tlDeliveryAddress.isVisible && binding.tvAddressError.text.isNotEmpty())
        binding.tvDeliveryAddressDescription.showOrHide(binding.tlDeliveryAddress.isVisible)
        refreshPrice()
        validateForm()
    }

    private fun hideKeyboard() {
        // Does nothing when no view in the activity has focus.
        requireActivity().currentFocus?.run {
            KeyboardUtils.closeKeyboard(this)
            clearFocus()
        }
    }

    companion object {
        /**
         * Shared by every instance through the companion object; savePromoCode sets it, and the
         * next onViewReady applies it once and clears it.
         */
        private var pendingPromoCode: String? = null

        fun savePromoCode(promoCode: String?) {
            pendingPromoCode = promoCode
        }

        @JvmStatic
        @Keep
        fun getInstance(extras: Bundle?): DeliveryGiftFragment =
            DeliveryGiftFragment().apply {
                // Null extras become an empty Bundle, so arguments is never null.
                arguments = extras ?: Bundle()
            }
    }

    /**
     * Marker objects under plain interfaces; the code compares them with == and is.
     */
    interface DeliveryType {
        object Courier : DeliveryType
        object Pickup : DeliveryType
    }

    interface PurchaseType {
        object ElectronicPurchase : PurchaseType
        object PhysicalPurchase : PurchaseType
    }

    interface PromoState {
        object ActivatePromo : PromoState
        object ClearPromo : PromoState
        object SuccessPromo : PromoState
    }

    interface CountryTarget {
        object FromCountry : CountryTarget
        object ToCountry : CountryTarget
    }
}
