/*
 * Holds the optional feature blocks read from one JSON object. Moshi's @Json binds each property
 * to its hyphenated key. The nested feature types are defined alongside it, and the stories
 * payload is reused from the home models.
 */
package ru.privafen.mobile.network.api.models.features

import com.squareup.moshi.Json
import java.io.Serializable
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData

/**
 * Every property is nullable, so a missing block reads as null instead of failing. Only
 * accrualDuration has a non-null default, 6, which applies when its key is absent; an explicit
 * JSON null still gives null. Because the class is Serializable, the whole object can be written
 * out only if every nested block type is Serializable too.
 */
data class FeaturesExtended(
    @Json(name = "referral-program") val referralProgram: ReferralProgram? = null,
    @Json(name = "top-bar-promo") val topBarPromo: TopBarPromo? = null,
    @Json(name = "studio-mayor") val studioMayor: StudioMayor? = null,
    @Json(name = "gift-certificate") val giftCertificate: GiftCertificate? = null,
    @Json(name = "first-month-service") val firstMonthService: FirstMonthService? = null,
    @Json(name = "fit-stars-collaboration") val fitstarsCollaboration: FitstarsCollaboration? = null,
    @Json(name = "studios-subscription-offer") val studiosSubscriptionOffer: StudiosSubscriptionsOffer? = null,
    @Json(name = "upgrade-subscription") val upgradeSubscription : UpgradeSubscription? = null,
    @Json(name = "sber-popup") val sberPopup : SberPopup? = null,
    @Json(name = "corp-popup") val corpPopup : CorpPopup? = null,
    @Json(name = "ultra") val ultra : Ultra? = null,
    @Json(name = "privafen3") val isPrivafen3User : IsPrivafen3User? = null,
    @Json(name = "privafen-plus") val privafenPlus : PrivafenPlusFeatureData? = null,
    @Json(name = "welcome-offer") val welcomeOffer: WelcomeOffer? = null,
    @Json(name = "first-booking-discount") val firstBookingDiscount: FirstBookingDiscount? = null,
    @Json(name = "paper-certificate-availability") val paperCertificateAvailability: PaperCertificateAvailability? = null,
    @Json(name = "cashback-info") val cashbackInfo: CashbackInfo? = null,
    @Json(name = "accrual-duration") val accrualDuration: Int? = 6,
    @Json(name = "schedule-prices") val schedulePrices: SchedulePrices? = null,
    @Json(name = "not-viewed-story") val notViewedStory : HomeStoriesData? = null,
    @Json(name = "one-time-packages-promotion") val promo1409: Promo1409? = null,
    @Json(name = "new-user-discount") val newUserDiscount: UserDiscount? = null,
) : Serializable
