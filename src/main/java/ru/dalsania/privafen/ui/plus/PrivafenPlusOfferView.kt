/*
 * A reusable row that advertises Privafen Plus when the feature flag is on and offer data exists,
 * and is hidden otherwise. setup reads both values from a fresh UserSession, sets the title by
 * offer type and wires a click that passes the offer's actualPrice to the caller's callback.
 */
package ru.dalsania.privafen.ui.plus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.dalsania.privafen.R
import ui.binding.PlusOfferBinding as PrivafenPlusOfferBinding
import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData
import app.profile.UserSession

class PrivafenPlusOfferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = PrivafenPlusOfferBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(showPrivafenPlusScreenAction: (Int?) -> Unit) {
        // Only an explicit true enables the offer; a null feature set counts as disabled.
        val isPrivafenPlusEnabled = UserSession().getFeaturesVariants()?.privafenPlus == true
        val plus = UserSession().getFeaturesExtended()?.privafenPlus
        with(binding.root.setVisibleIf(isPrivafenPlusEnabled && plus != null)) {
            if (isVisible) {
                // Only a non-null plus can make the view visible on the line above; the local copy
                // gives the click lambda a non-null value.
                val plus = requireNotNull(plus) { "Required value was null." }

                binding.tvTitle.text = context.getString(
                    if (plus.type.isCashbackType) R.string.fm_plus_offer_title_cashback
                    else R.string.fm_plus_offer_title_booking_discount,
                    plus.cashback
                )
                // The click listener goes on rootCopy, not on root, so only that view opens the
                // screen.
                binding.rootCopy.setOnClickListener { onOfferClick(showPrivafenPlusScreenAction, plus, it) }
            }
        }
    }

    fun hideView() {
        binding.root.hide()
    }

    private fun onOfferClick(
        showPrivafenPlusScreenAction: (Int?) -> Unit,
        data: PrivafenPlusFeatureData,
        view: View
    ) {
        // actualPrice may be null, which the callback's Int? parameter allows.
        showPrivafenPlusScreenAction.invoke(data.actualPrice)
    }
}
