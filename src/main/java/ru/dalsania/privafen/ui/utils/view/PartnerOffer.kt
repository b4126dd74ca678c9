/*
 * Shows a clickable row for a partner discount on a service. The row is visible only when the
 * partner feature flag is on, the service is non-null and the partner settings turn the service's
 * credits into a non-zero duration. bind() reads the flag and the extended settings through two
 * UserSession instances. It picks a duration text or a percent text, and sets a click that opens
 * the partner offer screen in activated mode. isOfferVisible() reports the result of the last
 * bind().
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import ui.binding.PartnerOfferBinding
import app.ui.common.PluralResources
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.partners.PartnerOfferBottomDialog
import ru.dalsania.privafen.ui.main.partners.PartnerOfferScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.features.FitstarsDiscontType
import ru.privafen.mobile.network.api.models.services.Service
import app.profile.UserSession
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf

class PartnerOffer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = PartnerOfferBinding.inflate(LayoutInflater.from(context), this, true)

    fun isOfferVisible(): Boolean {
        return binding.root.isVisible
    }

    fun bind(service: Service?, fragmentManager: FragmentManager) {
        val featuresVariants = UserSession().getFeaturesVariants()
        val fitstarsCollaborationFREnabled = featuresVariants?.fitstarsCollaboration == true
        val fitstarsCollaboration = UserSession().getFeaturesExtended()?.fitstarsCollaboration
        // Becomes 0 when the partner settings are missing or give no duration for these credits,
        // and a 0 hides the offer.
        val durationForCredits = fitstarsCollaboration?.getDurationForCredits(service?.credits) ?: 0
        val showFrOffer = fitstarsCollaborationFREnabled && durationForCredits != 0 && service != null

        // Hiding the row does not clear its earlier text or click listener; they are only replaced
        // when it is shown again.
        val offerView = binding.root.setVisibleIf(showFrOffer)!!

        if (offerView.isVisible) {
            // Every discount type other than DURATION, null included, uses the percent text.
            if (fitstarsCollaboration?.discountType == FitstarsDiscontType.DURATION) {
                // The duration is shown as a plural count of days, e.g. 7 is formatted with the
                // days plural.
                binding.tvDescription.text =
                    offerView.context.getString(
                        R.string.partner_offer_fitstars_duration,
                        PluralResources.formatWithCount(R.plurals.days, durationForCredits)
                    )
            } else {
                binding.tvDescription.text =
                    offerView.context.getString(
                        R.string.partner_offer_fitstars_percent,
                        fitstarsCollaboration?.percent
                    )
            }
            // The dialog is always opened for the FitStars partner in Activated mode, whatever the
            // discount type is.
            offerView.setOnClickListener {
                ScreenRouter.showPartnerOffer(fragmentManager, PartnerOfferScreenParam(PartnerOfferBottomDialog.PartnerType.FitStars, PartnerOfferBottomDialog.ScreenMode.Activated))
            }
        }
    }
}
