/*
 * Shows the credit count on the left for subscribers and on the right otherwise, plus a promo
 * bubble and a left icon that stays only while the host's measure action says the bubble fits.
 * showDiscountOffer fills the bubble, calls bind, and after layout rechecks the icon and runs
 * onShown. A bubble tap logs its source and replays the bar's info click.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.ui.common.DateUtils
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.PromoHelper
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ui.binding.ViewSubscriptionBarBinding

class SubscriptionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = ViewSubscriptionBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Takes the bubble's measured width in pixels and answers whether the icon still fits; when it
     * is unset, the icon is treated as fitting.
     */
    private var measureBarIconsAction: ((Int) -> Boolean)? = null
    /**
     * Read at tap time, so a later setBubbleClickSource applies to the next tap.
     */
    private var bubbleClickSource: () -> String = { "" }

    fun setMeasureBarIconsAction(action: (Int) -> Boolean) {
        measureBarIconsAction = action
    }

    fun setBubbleClickSource(source: () -> String) {
        bubbleClickSource = source
    }

    fun setOnSubscriptionInfoClickListener(listener: () -> Unit) {
        binding.flSubscriptionInfo.setOnClickListener { listener() }
    }

    fun setVpnWidgetEnabled(enabled: Boolean) {
        binding.vpnWidget.isVisible = enabled
    }

    fun bind(storage: IUserProfileStorage) {
        val subscribed = storage.getUserInfo().subscribed
        val credits = storage.getUserDataHelper().getPersonalActualCredits()
        binding.tvCreditLeft.text = credits.toString()
        binding.tvCreditRight.text = credits.toString()
        binding.tvCreditLeft.isVisible = subscribed
        binding.tvCreditRight.isVisible = !subscribed
        // The bubble shows only with an offer to tell; its tap opens what the bar's tap opens.
        binding.tvTopPromoBubble.isVisible = !subscribed && binding.tvTopPromoBubble.text.isNotEmpty()
        binding.tvTopPromoBubble.setOnClickListener {
            AnalyticWrapper.subscriptionInfoClicked(bubbleClickSource())
            binding.flSubscriptionInfo.performClick()
        }
        updateBarIcons()
    }

    // Shows the top promo bubble with the running promo's discount (none: no text, so no bubble);
    // onShown runs once the bubble is laid out.
    fun showDiscountOffer(storage: IUserProfileStorage, onTap: Boolean, onShown: () -> Unit) {
        // The text is empty when there is no promo or it is not active, which makes bind hide the
        // bubble.
        binding.tvTopPromoBubble.text = PromoHelper.getPromo()?.takeIf { PromoHelper.isPromoActive() }?.let {
            context.getString(R.string.subscription_promo1409_label, it.percent, DateUtils.formatServerDateTime(it.dateEnd, "dd.MM"))
        }.orEmpty()
        bind(storage)
        // post waits for the pending layout, so the second icon check sees the bubble with its new
        // text.
        binding.tvTopPromoBubble.post {
            updateBarIcons()
            onShown()
        }
    }

    private fun updateBarIcons() {
        // UNSPECIFIED gives the bubble's natural width for its text, even while it is hidden.
        binding.tvTopPromoBubble.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val fits = measureBarIconsAction?.invoke(binding.tvTopPromoBubble.measuredWidth) ?: true
        binding.ivIconLeft.isVisible = fits
    }
}
