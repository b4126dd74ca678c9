/*
 * Shows the purchasable services as selectable cards. It formats prices, per-credit cost, duration
 * and badges differently for a one-off purchase and for subscription management. typePayment must
 * be set before any view is created or bound, because both steps read it. Data arrives through
 * setServices. A tap on a card stores the chosen service and its position, reports the service to
 * clickListener and rebinds every row, so only one card keeps the highlight. Until the first tap,
 * a non-null preselectedId decides which card is highlighted.
 */
package ru.dalsania.privafen.ui.main.payment

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.dpToPx
import androidx.core.content.ContextCompat
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.makeInvisibleAll
import app.theme.setVisibleIf
import ru.privafen.ui.show
import ru.privafen.ui.showAll
import app.ui.common.PluralResources
import app.ui.helpers.ImageHelper
import com.google.common.math.DoubleMath
import java.math.RoundingMode
import ru.dalsania.privafen.R
import ui.binding.ServiceItemBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.ui.utils.FmBackgrounds

class PaymentServiceAdapter(private val clickListener: (Service) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var services = mutableListOf<Service>()
    /**
     * Adapter position of the last tapped card, used for the highlight once preselection is
     * switched off.
     */
    private var selectedPosition: Int? = null
    var preselectedId: Int? = null
    /**
     * Cleared by the first tap; after that, preselectedId no longer drives the highlight.
     */
    private var preselectionActive: Boolean = true
    lateinit var typePayment: PaymentMode
    var selectedService: Service? = null

    override fun getItemCount(): Int {
        return services.size
    }

    fun isRecurrentPayment(): Boolean {
        return typePayment is TypeManage
    }

    fun isSinglePayment(): Boolean {
        return typePayment == TypeSingle
    }

    fun shouldHideCredits(): Boolean {
        // Reading typePayment fails early when the payment type has not been set.
        typePayment
        return false
    }

    private fun bindService(viewHolder: ServiceViewHolder, position: Int) {
        val service = services[position]
        val bnd = viewHolder.binding
        // In one-off mode the credit count gets a "+" prefix, so 50 credits show as "+50".
        bnd.serviceNameCost.text = (if (isSinglePayment()) "+" else "") +
                service.credits.toString()
        bnd.serviceNameCredits.text = PrivafenApp.instance.getString(R.string.service_item_credit_title)
        // True when the subscription price differs from the regular price; only then, and only
        // outside one-off mode, is a saving shown.
        val hasReducedBonus = service.priceForRecurrent != service.price
        if (hasReducedBonus && !isSinglePayment()) {
            listOf(bnd.refillPrice, bnd.description).showAll()
            // In manage mode the saving is the difference between the two prices: price 1000 and
            // priceForRecurrent 800 give 200.
            val refillPriceValue =  if (isRecurrentPayment()) {
                service.price - service.priceForRecurrent
            } else {
                service.priceForRecurrent
            }
            bnd.refillPrice.text = FormatUtils.formatPrice(refillPriceValue)
        } else if (isSinglePayment()) {
            listOf(bnd.refillPrice, bnd.description).hideAll()
        } else {
            listOf(bnd.refillPrice, bnd.description).makeInvisibleAll()
        }
        bnd.hit.setVisibleIf(service.hit)
        if (service.isPartner) {
            bnd.partnerPromo.show()
            bnd.partnerPromo.text = service.promoText
        } else {
            bnd.partnerPromo.hide()
        }
        // The credits title shows only when additionalCredits is exactly the string "0".
        bnd.serviceNameCredits.setVisibleIf(service.additionalCredits == "0")
        // A discounted price is shown only outside manage mode, and only when priceWithDiscount is
        // present and differs numerically from price; the regular price then appears struck
        // through as the old price.
        val hasNewPrice = !isRecurrentPayment() && !shouldHideCredits() && service.priceWithDiscount != null && service.priceWithDiscount!!.toDouble() != service.price.toDouble()
        if (hasNewPrice) {
            bnd.servicePrice.text = FormatUtils.formatPrice(service.priceWithDiscount!!.toDouble())
            bnd.oldPrice.show().apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = FormatUtils.formatPrice(service.price)
            }
        } else {
            bnd.servicePrice.text = FormatUtils.formatPrice(priceOf(service))
            // Clearing the old price stops a recycled row from keeping a price from an earlier
            // bind.
            bnd.oldPrice.text = ""
        }

        if (!isSinglePayment()) {
            // Per-credit cost is the shown price divided by credits and rounded up to a whole
            // number, so 1000 over 3 credits gives 333.33 and shows as 334. Zero credits gives an
            // infinite quotient, which roundToInt rejects with an ArithmeticException.
            bnd.priceForOne.show().text = FormatUtils.formatPrice(DoubleMath.roundToInt((if (hasNewPrice) {
                service.priceWithDiscount!!.toDouble()
            } else {
                priceOf(service).toDouble()
            }) / service.credits, RoundingMode.UP)) + " " + PrivafenApp.instance.getString(R.string.for_one_credits)
        } else {
            bnd.priceForOne.hide()
        }

        // Duration and its clock icon appear only outside one-off mode and only for a non-zero
        // duration, shown as the number followed by a short suffix string.
        if (service.duration == 0 || isSinglePayment()) {
            bnd.clocks.hide()
            bnd.serviceDuration.hide()
        } else {
            bnd.clocks.show()
            bnd.serviceDuration.show()
            bnd.serviceDuration.text = service.duration.toString() + " " + PrivafenApp.instance.getString(R.string.duration_short_month_suffix)
        }

        bnd.studyAmount.text =  service.minCountBooking.toString() + "-" + service.maxCountBooking.toString() + " " +
                PluralResources.getPluralI(10)

        if (shouldHideCredits()) {
            listOf(bnd.serviceDuration, bnd.clocks, bnd.studyAmount, bnd.calendarImage, bnd.priceForOne).hideAll()
        } else {
        // The highlight is decided in steps, each overriding the last: first a match against
        // selectedService, then preselectedId while preselection is active, otherwise the stored
        // selectedPosition if there is one.
        val isSelected = selectedService?.let { service.id == it.id } ?: false
        viewHolder.setSelectedState(isSelected)
        if (preselectedId != null && preselectionActive) {
            val id = service.id
            val selected = preselectedId != null && id == preselectedId
            viewHolder.setSelectedState(selected)
        } else {
            selectedPosition?.let { viewHolder.setSelectedState(position == it) }
        }
        }
        // Only manage mode marks a card, and it marks the one whose id equals the TypeManage code.
        if (isRecurrentPayment() && service.id == (typePayment as TypeManage).code) {
            bnd.ivPremium.show()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ServiceViewHolder {
        val bnd = ServiceItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ServiceViewHolder(bnd).apply {
            // Manage-mode styling of the saving badge and its caption is applied once per holder,
            // at creation, so typePayment must already be set when the list first lays out.
            if (isRecurrentPayment()) {
                bnd.refillPrice.background = ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_MANAGE_PRICE)
                bnd.refillPrice.setTextColor(ContextCompat.getColor(bnd.container.context, R.color.blackColor))
                bnd.description.text = PrivafenApp.instance.getString(R.string.your_economy_in_months)
            }
        }
    }

    /**
     * adapterPosition is read at tap time, so the stored position and service match the row as it
     * is currently bound. The listener fires before preselection is switched off.
     */
    private fun selectItem(holder: ServiceViewHolder) {
        val service = services[holder.adapterPosition]
        selectedService = service
        selectedPosition = holder.adapterPosition
        clickListener(service)
        preselectionActive = false
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row; the current selection
     * is not reset.
     */
    fun setServices(services: MutableList<Service>) {
        this.services = services
        notifyDataSetChanged()
    }

    /**
     * Returns the regular price, or the subscription price in manage mode.
     */
    private fun priceOf(service: Service): Int {
        return if (isRecurrentPayment()) {
            service.priceForRecurrent
        } else {
            service.price
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindService(holder as ServiceViewHolder, position)
    }

    inner class ServiceViewHolder(val binding: ServiceItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        fun setSelectedState(isSelected: Boolean) {
            // A selected card gets a 2 dp border; any other card gets none.
            binding.container.strokeWidth = if (isSelected) {
                2.dpToPx(binding.container.context)
            } else {
                0
            }
        }

        init {
            binding.container.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            selectItem(this)
            // Rebinding every row lets the previously highlighted card lose its border.
            notifyItemRangeChanged(0, services.size)
        }
    }
}
