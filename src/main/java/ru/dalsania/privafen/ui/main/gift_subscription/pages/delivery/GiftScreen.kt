/*
 * Keeps one GiftSubscriptionData that the whole form edits. The gift list, the delivery buttons,
 * the quantity, the e-mail fields and the phone listeners each write into it, and updateTotal
 * works out the cost again from the selected gift. Country flows rebuild the phone listeners.
 * Address text starts a geo suggest query, and picking a suggestion asks for a delivery price;
 * both results go to handler objects that get this screen. pay checks both phones and sends a copy
 * through the presenter, and the success dialog opens on payment.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.gift_subscription.GiftSubscriptionsAdapter
import ru.dalsania.privafen.ui.main.gift_subscription.GiftViewModel
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.gift.Gift
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.gift.GiftsResponse
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import ru.privafen.ui.showOrHideAll
import ui.base.presenter.PresenterActivity
import ui.binding.ScreenGiftBinding

/**
 * The gift certificate screen: pick a gift, fill in the buyer's and the recipient's contacts, the
 * delivery date and address, and pay for it. The helper classes of this package work on it.
 */
class GiftScreen : PresenterActivity<ScreenGiftBinding>(ScreenGiftInflater.INSTANCE) {

    override val viewModel: GiftViewModel by ViewModelLazy(
        GiftViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        ViewModelExtrasProvider(null, this)
    )

    /**
     * Starts as an electronic gift with zero costs. updateTotal and onAddressSelected replace it
     * with copies, while the delivery buttons, quantity and e-mail listeners change fields of the
     * current object.
     */
    private var subscriptionData = GiftSubscriptionData(
        paymentCost = 0.0,
        boxCost = 0,
        priceOneGiftWithDiscount = 0.0,
        deliveryPrice = 0.0,
        deliveryType = GiftSubscriptionData.DELIVERY_TYPE_ELECTRONIC
    )

    /**
     * Null until the adapter reports a choice; while it is null, updateTotal does nothing and pay
     * returns at once.
     */
    private var selectedGift: Gift? = null

    /**
     * Kept so the previous listener can be removed as a text watcher when the country changes.
     */
    private var buyersPhoneListener: FromPhoneFocusListener? = null
    private var recipientPhoneListener: ToPhoneFocusListener? = null
    /**
     * The running suggest collection, replaced on every address edit.
     */
    private var geoSuggestJob: Job? = null

    private val giftsAdapter = GiftSubscriptionsAdapter { _, gift ->
        selectedGift = gift
        updateTotal()
    }

    override fun onViewCreated(savedInstanceState: android.os.Bundle?) {
        binding.servicesView.adapter = giftsAdapter
        // The promo code is used once and then cleared, so a later screen does not fill it in
        // again.
        pendingPromoCode?.let { binding.edPromocode.setText(it) }
        pendingPromoCode = null

        // A null country is skipped. Each country builds a listener with its own phone mask; the
        // old one is removed as a text watcher first, so only one stays attached, and the focus
        // listener is simply replaced.
        viewModel.buyersCountry.onEach { country ->
            country ?: return@onEach
            binding.phoneFromView.tvPhoneCode.text = "+${country.phoneCode}"
            val listener = FromPhoneFocusListener(
                this, PriceFormatter.convertPhoneMask(country.phoneMask),
                binding.phoneFromView.phoneNumberEdit, BuyersPhoneWatcher(this)
            )
            buyersPhoneListener?.let { binding.phoneFromView.phoneNumberEdit.removeTextChangedListener(it) }
            buyersPhoneListener = listener
            binding.phoneFromView.phoneNumberEdit.addTextChangedListener(listener)
            binding.phoneFromView.phoneNumberEdit.onFocusChangeListener = listener
        }.launchIn(lifecycleScope)
        // Same as for the buyer's phone, for the recipient's field.
        viewModel.recipientCountry.onEach { country ->
            country ?: return@onEach
            binding.phoneToView.tvPhoneCode.text = "+${country.phoneCode}"
            val listener = ToPhoneFocusListener(
                this, PriceFormatter.convertPhoneMask(country.phoneMask),
                binding.phoneToView.phoneNumberEdit, RecipientPhoneWatcher(this)
            )
            recipientPhoneListener?.let { binding.phoneToView.phoneNumberEdit.removeTextChangedListener(it) }
            recipientPhoneListener = listener
            binding.phoneToView.phoneNumberEdit.addTextChangedListener(listener)
            binding.phoneToView.phoneNumberEdit.onFocusChangeListener = listener
        }.launchIn(lifecycleScope)
        // A new GiftsRefreshCollector is made for each payment event.
        PaymentInteractor.paymentEvents().onEach { GiftsRefreshCollector(this).emit(it) }.launchIn(lifecycleScope)

        // DatePicker gives a zero-based month, and each change launches its own coroutine.
        binding.datePicker.setOnDateChangedListener { _, year, month, day ->
            lifecycleScope.launch { DeliveryDateSetter(this@GiftScreen, year, month, day).applyDate() }
        }
        // Each edit cancels the previous query's collection, so results for older text stop
        // arriving.
        binding.edDeliveryAddress.addTextChangedListener { text ->
            geoSuggestJob?.cancel()
            geoSuggestJob = viewModel.getGeoSuggest(text.toString()).onEach { GeoQueryHandler(this).handle(it) }.launchIn(lifecycleScope)
        }
        // The clicked suggestion's text is sent for a delivery price and also given to the
        // handler.
        binding.edDeliveryAddress.setOnItemClickListener { parent, _, position, _ ->
            val item = parent.getItemAtPosition(position).toString()
            viewModel.getDeliveryPrice(item).onEach { DeliveryCostHandler(this, item).handle(it) }.launchIn(lifecycleScope)
        }
        binding.btnPay.setStartText(getString(R.string.btn_pay))
        binding.btnPay.setOnClickListener { pay() }
        // Paper and courier both select the courier type, so choosing paper also marks the courier
        // button.
        binding.btnEmail.setOnClickListener { setDeliveryType(GiftSubscriptionData.DELIVERY_TYPE_ELECTRONIC) }
        binding.btnPaper.setOnClickListener { setDeliveryType(GiftSubscriptionData.DELIVERY_TYPE_COURIER) }
        binding.btnCourier.setOnClickListener { setDeliveryType(GiftSubscriptionData.DELIVERY_TYPE_COURIER) }
        binding.btnPickupYourself.setOnClickListener { setDeliveryType(GiftSubscriptionData.DELIVERY_TYPE_PICKUP) }
        binding.fbPlus.setOnClickListener { changeQuantity(1) }
        binding.fbMinus.setOnClickListener { changeQuantity(-1) }
        // E-mails are trimmed on every edit.
        binding.edEmailFrom.addTextChangedListener { subscriptionData.buyersEmail = it.toString().trim() }
        binding.edEmailTo.addTextChangedListener { subscriptionData.recipientEmail = it.toString().trim() }

        // Applying the starting type sets the buttons and visible fields before any gift is
        // chosen.
        setDeliveryType(subscriptionData.deliveryType)
        viewModel.loadCountries()
        refreshViews()
    }

    fun getSubscriptionData(): GiftSubscriptionData = subscriptionData

    /** Loads the gifts anew; the adapter reports the selected one. */
    fun refreshViews() {
        // A missing data list fills the adapter with an empty list.
        viewModel.getGifts().onEach { state ->
            handleResponse(state, onSuccess = { res -> giftsAdapter.submitList((res as GiftsResponse).data.orEmpty(), true) })
        }.launchIn(lifecycleScope)
    }

    /** An e-mail gift, or a paper one brought by courier or picked up; only the courier adds the delivery price. */
    private fun setDeliveryType(type: String) {
        subscriptionData.deliveryType = type
        subscriptionData.isOnlineGift = type == GiftSubscriptionData.DELIVERY_TYPE_ELECTRONIC
        binding.btnEmail.isSelected = subscriptionData.isOnlineGift
        binding.btnPaper.isSelected = !subscriptionData.isOnlineGift
        binding.btnCourier.isSelected = type == GiftSubscriptionData.DELIVERY_TYPE_COURIER
        binding.btnPickupYourself.isSelected = type == GiftSubscriptionData.DELIVERY_TYPE_PICKUP
        // Paper offers the courier or pickup and the address; an e-mail gift asks for the e-mail instead.
        listOf(binding.btnCourier, binding.btnPickupYourself, binding.tlDeliveryAddress, binding.edDeliveryAddress).showOrHideAll(!subscriptionData.isOnlineGift)
        listOf(binding.tlEmailTo, binding.edEmailTo).showOrHideAll(subscriptionData.isOnlineGift)
        updateTotal()
    }

    private fun changeQuantity(delta: Int) {
        // Quantity never drops below 1: at 1, minus does nothing.
        if (subscriptionData.quantity + delta < 1) return
        subscriptionData.quantity += delta
        binding.tvQuantityInSelector.text = subscriptionData.quantity.toString()
        updateTotal()
    }

    /** The price of the chosen gifts with the delivery; shown in the total and on the pay button. */
    fun updateTotal() {
        val gift = selectedGift ?: return
        // Example: a gift at 1500, quantity 2, courier price 300 gives 3300; pickup or e-mail sets
        // delivery to 0, which gives 3000.
        val delivery = if (subscriptionData.deliveryType == GiftSubscriptionData.DELIVERY_TYPE_COURIER) subscriptionData.deliveryPrice else 0.0
        val total = gift.actualPrice * subscriptionData.quantity + delivery
        // copy makes a new object, so a reference taken earlier through getSubscriptionData no
        // longer sees later changes.
        subscriptionData = subscriptionData.copy(
            variantId = gift.id,
            subscriptionDuration = gift.duration,
            paymentCost = total,
            priceOneGiftWithDiscount = gift.actualPrice
        )
        binding.tvPriceTotalForPay.text = PriceFormatter.formatPrice(total)
        // The delivery row shows only when the delivery cost is above zero.
        binding.rlTotalDelivery.showOrHide(delivery > 0)
        binding.tvPriceTotalDelivery.text = getString(R.string.fragment_gift_delivery, PriceFormatter.formatPrice(delivery))
        binding.btnPay.setEndText(PriceFormatter.formatPrice(total))
    }

    fun showAddressSuggestions(data: List<GeoAddressData>) {
        binding.tvErrorDeliveryAddress.visibility = View.GONE
        // Each result replaces the adapter, listing only the address strings.
        binding.edDeliveryAddress.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, data.map { it.address })
        )
        binding.edDeliveryAddress.showDropDown()
    }

    fun onAddressErrorMessage(message: String) {
        binding.tvErrorDeliveryAddress.text = message
        binding.tvErrorDeliveryAddress.show()
    }

    fun onAddressSelected(shippingCost: Double?, item: String) {
        // A null cost counts as 0. The address and price are stored for any delivery type, but
        // only the courier type adds the price to the total.
        subscriptionData = subscriptionData.copy(deliveryAddress = item, deliveryPrice = shippingCost ?: 0.0)
        updateTotal()
    }

    fun scrollToView(view: View) {
        binding.scrollView.smoothScrollTo(0, view.top)
    }

    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /** An empty or incomplete phone (the watchers store only a complete one) shows its error; the next edit hides it. */
    private fun phoneFilled(phone: String, edit: EditText, error: TextView, container: View): Boolean {
        // An empty field shows the "need write" text; a partly typed number shows the phone hint.
        if (phone.isNotEmpty()) return true
        error.text = getString(if (edit.text.isNullOrEmpty()) R.string.fragment_gift_email_error_hint_need_write else R.string.fragment_gift_email_error_hint_phone)
        error.show()
        scrollToView(container)
        return false
    }

    private fun pay() {
        if (selectedGift == null) return
        // The buyer's phone is checked first, and the recipient's only if it passes, so at most
        // one error shows at a time.
        if (!phoneFilled(subscriptionData.buyersPhone, binding.phoneFromView.phoneNumberEdit, binding.tvErrorPhoneFrom, binding.llPhoneFromViewContainer) ||
            !phoneFilled(subscriptionData.recipientPhone, binding.phoneToView.phoneNumberEdit, binding.tvErrorPhoneTo, binding.llPhoneToViewContainer)) return
        // A delivery price goes out only with a courier delivery, as the total counts it.
        val delivery = if (subscriptionData.deliveryType == GiftSubscriptionData.DELIVERY_TYPE_COURIER) subscriptionData.deliveryPrice else 0.0
        // Only the copy that is sent has its price zeroed; the stored data keeps it. The
        // callback's second argument is ignored.
        presenter().pay(subscriptionData.copy(deliveryPrice = delivery)) { paymentData, _ ->
            ScreenRouter.showSuccessPayment(
                supportFragmentManager,
                SuccessPaymentScreenParam(SuccessPaymentBottomDialog.Companion.State.Certificate, paymentData)
            )
        }
    }

    /**
     * Held in the companion, so it outlives screen instances until the next onViewCreated uses it.
     */
    companion object {
        /** A promo code from a gift deep link, put into the form when the screen opens. */
        private var pendingPromoCode: String? = null

        fun setPendingPromoCode(promoCode: String) {
            pendingPromoCode = promoCode
        }
    }
}
