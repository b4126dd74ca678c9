/*
 * Models a set of on/off feature flags received as JSON, mapping each kebab-case key to a Boolean
 * property through Moshi's Json annotation. Each flag has a default, so a flag missing from the
 * payload keeps that value when a Kotlin-aware Moshi adapter builds the object. As a Serializable
 * data class, an instance can go through standard Java serialization and is compared and copied by
 * value.
 */
package ru.privafen.mobile.network.api.models.features

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Four flags default to true: the subscription toggle, the two cancel-subscription options and
 * paper certificates. All others default to false. The Json names, not the property names, must
 * match the server keys; for example, privafen3 maps to isPrivafen3User. Renaming a property is
 * therefore harmless, but editing a name string makes that flag fall back to its default.
 */
data class FeaturesVariants(
    @Json(name = "referral-program") val referralProgram: Boolean = false,
    @Json(name = "studios-map-after-registration") val studiosMapAfterRegistration: Boolean = false,
    @Json(name = "studio-mayor") val studioMayor: Boolean = false,
    @Json(name = "first-month-service") val firstMonthService: Boolean = false,
    @Json(name = "subscription-toggle-by-default") val subscriptionToggleByDefault: Boolean = true,
    @Json(name = "fit-stars-collaboration") val fitstarsCollaboration: Boolean = false,
    @Json(name = "studios-subscription-offer") val studiosSubscriptionOffer: Boolean = false,
    @Json(name = "cancel-subscription-move-date-available") val cancelSubscriptionMoveDateAvailable: Boolean = true,
    @Json(name = "cancel-subscription-change-subscription-available") val cancelSubscriptionChangeSubscriptionAvailable: Boolean = true,
    @Json(name = "upgrade-subscription") val upgradeSubscription: Boolean = false,
    @Json(name = "sber-popup") val sberPopup: Boolean = false,
    @Json(name = "ultra") val ultra: Boolean = false,
    @Json(name = "privafen3") val isPrivafen3User: Boolean = false,
    @Json(name = "privafen-plus") val privafenPlus: Boolean = false,
    @Json(name = "welcome-offer") val welcomeOffer: Boolean = false,
    @Json(name = "first-booking-discount") val firstBookingDiscount: Boolean = false,
    @Json(name = "paper-certificate-availability") val paperCertificateAvailability: Boolean = true,
    @Json(name = "cashback-info") val cashbackInfo: Boolean = false,
    @Json(name = "black-friday-available") val blackFridayAvailable: Boolean = false,
    @Json(name = "spring-promotion-available") val springPromotionAvailable: Boolean = false,
    @Json(name = "hide-classes-tab") val hideClassesTab: Boolean = false,
    @Json(name = "schedule-prices") val schedulePrices: Boolean = false,
    @Json(name = "update-billing-cycle") val updateBillingCycle: Boolean = false,
    @Json(name = "native-sbp-available") val nativeSbpAvailable: Boolean = false,
    @Json(name = "hide-discounts") val hideDiscounts: Boolean = false,
    @Json(name = "calendar-on-map-available") val calendarOnMapAvailable: Boolean = false,
    @Json(name = "trial-subscription") val trialSubscription: Boolean = false,
    @Json(name = "freezing-available") val freezingAvailable: Boolean = false,
    @Json(name = "trial-buy-credits-available") val trialBuyCreditsAvailable: Boolean = false
) : Serializable
