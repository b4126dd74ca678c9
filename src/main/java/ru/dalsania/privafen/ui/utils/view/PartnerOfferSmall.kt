/*
 * Shows a small partner-offer banner only when the session's feature flags enable the Fitstars
 * collaboration and it grants a nonzero duration discount for the bound service's credits. bind
 * decides visibility, fills the description with the day count, wires a click that opens the
 * partner bottom dialog, and tints the icon and its container by selection state. Both lookups go
 * through fresh UserSession instances on each bind.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import ru.dalsania.privafen.R
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.partners.PartnerOfferBottomDialog
import ru.dalsania.privafen.ui.main.partners.PartnerOfferScreenParam
import ru.privafen.common.api.utils.formatWithNumber
import ru.privafen.mobile.network.api.models.features.FitstarsDiscontType
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.ui.isVisible
import ru.privafen.ui.showOrHide
import app.ui.common.showIfNotShown
import ui.binding.PartnerOfferSmallBinding

class PartnerOfferSmall
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding = PartnerOfferSmallBinding.inflate(LayoutInflater.from(context), this, true)

    val isRootVisible: Boolean
        get() = binding.root.isVisible

    fun bind(
        service: Service?,
        fragmentManager: FragmentManager,
        isSelected: Boolean = true,
    ) {
        val isNeedShowFitStar = UserSession().getFeaturesVariants()?.fitstarsCollaboration == true
        val fitstarsCollaboration = UserSession().getFeaturesExtended()?.fitstarsCollaboration
        // Falls back to 0 when no collaboration data exists, which keeps the banner hidden.
        val durationForCredits = fitstarsCollaboration?.getDurationForCredits(service?.credits) ?: 0
        val isNeedShowFitstarsDurationDiscount = durationForCredits != 0 && service != null

        // All three must hold: flag on, nonzero duration with a non-null service, and the DURATION
        // discount type.
        val isNeedShowFitstarsDiscount =
            isNeedShowFitStar &&
                isNeedShowFitstarsDurationDiscount &&
                fitstarsCollaboration?.discountType == FitstarsDiscontType.DURATION

        val view = binding.root.showOrHide(isNeedShowFitstarsDiscount)!!
        // Text and click listener are set only when shown; a hidden banner keeps whatever it had
        // before.
        if (view.isVisible == true) {
            binding.tvDescription.text =
                view.context.getString(R.string.partner_offer_fitstars_duration, formatWithNumber(R.plurals.days, durationForCredits))
            view.setOnClickListener {
                openFitstarsDialog(fragmentManager, it)
            }
        }
        // Selected and unselected swap the same two colours: selected puts primary default behind
        // a regular-active icon, unselected the reverse.
        binding.iconContainer.backgroundTintList = ColorStateList.valueOf(
            context.getColor(
                if (isSelected) R.color.background_primary_default else R.color.background_regular_active,
            ),
        )
        binding.ivIcon.imageTintList = ColorStateList.valueOf(
            context.getColor(
                if (isSelected) R.color.background_regular_active else R.color.background_primary_default,
            ),
        )
    }

    private fun openFitstarsDialog(fragmentManager: FragmentManager, view: View) {
        // Opens the partner dialog on its FitStars screen in Init mode, shown with no tag.
        val dialogFragment =
            PartnerOfferBottomDialog.newInstance(
                PartnerOfferScreenParam(
                    PartnerOfferBottomDialog.PartnerType.FitStars,
                    PartnerOfferBottomDialog.ScreenMode.Init,
                ),
            )
        dialogFragment.showIfNotShown(fragmentManager, null)
    }
}
