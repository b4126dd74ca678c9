package home

import app.profile.UserSession
import ru.privafen.mobile.network.api.models.features.FirstBookingDiscount
import ru.privafen.mobile.network.api.models.features.WelcomeOffer

/**
 * The welcome offer and the first-booking discount as the stored extended features hold them. Read
 * on every access, so a features refresh shows at once.
 */
object HomeData {
    val welcomeOffer: WelcomeOffer?
        get() = UserSession().getFeaturesExtended()?.welcomeOffer

    val firstBookingDiscount: FirstBookingDiscount?
        get() = UserSession().getFeaturesExtended()?.firstBookingDiscount

    /** A welcome offer counts only while it carries an expiry date. */
    fun isWelcomeOfferAvailable(): Boolean = !welcomeOffer?.expireDate.isNullOrEmpty()

    /** A missing discount counts as used, so only a present, not yet activated one is offered. */
    fun isFirstBookingDiscountUsed(): Boolean = firstBookingDiscount?.activated != false

    /** Activating the welcome offer grants a subscription promo code. */
    fun isSubscriptionPromoCode(): Boolean = isWelcomeOfferAvailable()

    /** The welcome offer has been activated by the user. */
    fun isWelcomeOfferActive(): Boolean = welcomeOffer?.activated == true

    /** The user is in the welcome-offer variant of the features test: the offer shows as the bubble. */
    fun isNewVariantInAb(): Boolean = UserSession().getFeaturesVariants()?.welcomeOffer == true

    /** The first-booking discount variant is on, so its offer may open by itself once. */
    fun isDiscountAutoOpenEnabled(): Boolean = UserSession().getFeaturesVariants()?.firstBookingDiscount == true

    /** True while there is still an offer to take: the welcome offer or an unused discount. */
    fun hasPayment(): Boolean = isWelcomeOfferAvailable() || !isFirstBookingDiscountUsed()
}
