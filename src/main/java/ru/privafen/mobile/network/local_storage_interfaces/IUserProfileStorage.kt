/*
 * Contract for per-user persisted state: the auth token and user id, profile and billing data,
 * cached bookings and reviewed classes, features, trial and subscription lists, onboarding
 * answers, and many flags recording whether a popup or screen was shown. Most entries are a save
 * or set method paired with a get or is method; a few are plain var properties. Saving the token
 * is a suspend call, and logout and saveUserId report completion through callbacks rather than
 * return values.
 */
package ru.privafen.mobile.network.local_storage_interfaces

import ru.privafen.mobile.network.api.models.billing.ClientBillingResponse
import ru.privafen.mobile.network.api.models.billing.UserDataHelper
import ru.privafen.mobile.network.api.models.bookings.UserBookingsResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.entities.StudioMayorShowedPopupEntity
import ru.privafen.mobile.network.api.models.features.CorpPopup
import ru.privafen.mobile.network.api.models.features.FeaturesExtended
import ru.privafen.mobile.network.api.models.features.FeaturesResponse
import ru.privafen.mobile.network.api.models.features.FeaturesVariants
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingData
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGoal
import ru.privafen.mobile.network.api.models.search.LastSearchInfo
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.models.user.UserProfile
import ru.privafen.mobile.network.models.auth.AuhtTypeDataResponse

interface IUserProfileStorage {
    // token
    suspend fun saveToken(token: String?, completeIfChangedAction: suspend () -> Unit)

    /**
     * Counterpart of saveToken; saveToken and its callback are both suspend, so writing needs a
     * coroutine while reading here does not.
     */
    fun getToken(): String?

    // ID
    fun saveUserId(userId: String?, completeAction: (() -> Unit)?)

    /**
     * Nullable like its setter, which also accepts a null completion callback.
     */
    fun getUserId(): String?

    // User info
    fun saveUserInfo(data: UserInfo)

    /**
     * Non-null return, unlike most getters here, so callers need no null check.
     */
    fun getUserInfo(): UserInfo

    // city of the profile
    fun saveUserProfile(profile: UserProfile)

    // User DataHelper
    fun getUserDataHelper(): UserDataHelper

    // logout
    fun logout(completeAction: () -> Unit)

    fun isAuthorized(): Boolean

    // isFirstBuy
    fun setFirstBuyFlag(isFirstBuy: Boolean)

    fun isFirstBuy(): Boolean

    // user bookings response
    fun saveUserBookingsResponse(response: UserBookingsResponse?)

    /**
     * Bookings and past classes with review share the UserBookingsResponse type but use separate
     * method pairs.
     */
    fun getUserBookingsResponse(): UserBookingsResponse?

    // past classes with review
    fun saveUserPastClassWithReview(response: UserBookingsResponse?)

    fun getUserPastClassWithReview(): UserBookingsResponse?

    // client billing
    fun saveClientBillingData(value: ClientBillingResponse)

    fun getClientBillingData(): ClientBillingResponse

    // referral friends
    var referralFriendsCount: Int

    // classes with reviews
    fun setCountGoodReviews(value: Int)

    fun getCountGoodReviews(): Int

    /**
     * Both schedule lists are nullable vars, so null can be assigned and every read needs a null
     * check.
     */
    var scheduleReviewedList: List<ClassModel>?

    var scheduleApiForReviewList: List<ClassModel>?

    // auth params
    fun getIdAuthTypes(): AuhtTypeDataResponse?

    fun saveIdAuthTypes(data: AuhtTypeDataResponse)

    // geo
    fun saveLastSearchInfo(list: List<LastSearchInfo>)

    /**
     * Non-null return, so callers can iterate even before any save.
     */
    fun getLastSearchInfo(): List<LastSearchInfo>

    fun setSelectedAutomaticallyCityId(value: String?)

    fun getSelectedAutomaticallyCityId(): String?

    // subscription services & credits
    fun saveSubscriptionServices(list: List<Service>?)

    /**
     * A null result alone does not show whether anything was saved; haveSavedSubscriptionService
     * answers that.
     */
    fun getSubscriptionServices(): List<Service>?

    /**
     * Whether a list was saved at all, even one that does not parse.
     */
    fun haveSavedSubscriptionService(): Boolean

    fun saveSubscriptionCredits(list: List<Service>?)

    /**
     * Credits mirror services: a nullable getter plus haveSavedSubscriptionCredits to check
     * whether a list was saved.
     */
    fun getSubscriptionCredits(): List<Service>?

    fun haveSavedSubscriptionCredits(): Boolean

    // stories mode
    fun saveStoriesOtherMode(value: HomeStoriesData?)

    fun getStoriesOtherMode(): HomeStoriesData?

    // bookings firsts
    fun setIsFirstBooking(value: Boolean)

    fun getIsFirstBooking(): Boolean

    // adjust
    fun saveDeviceIdAdjust(value: String)

    /**
     * Nullable, although saveDeviceIdAdjust takes a non-null String, so null cannot be written
     * through this interface.
     */
    fun getDeviceIdAdjust(): String?

    // features
    fun saveFeatures(response: FeaturesResponse?)

    /**
     * Variants and extended features each have their own getter and setter, alongside
     * saveFeatures, which takes a whole FeaturesResponse.
     */
    fun getFeaturesVariants(): FeaturesVariants?

    fun getFeaturesExtended(): FeaturesExtended?

    fun saveFeaturesVariants(value: FeaturesVariants?)

    fun saveFeaturesExtended(value: FeaturesExtended?)

    // trial subscription
    fun saveTrialData(data: TrialSubscriptionResponse?)

    fun getTrialData(): TrialSubscriptionResponse?

    // onboarding
    // gender
    fun setOnboardingGender(gender: OnBoardingGender?)

    /**
     * Onboarding answers are set by gender, categories, goal, level and address setters; only
     * gender, categories and address have getters of their own.
     */
    fun getOnboardingGender(): OnBoardingGender?

    // categories
    fun setCategories(categories: List<Int>)

    /**
     * Returns String? while setCategories takes a List<Int>, so callers get the categories as
     * text, not as the list they wrote.
     */
    fun getOnboardingCategories(): String?

    // goal
    fun setOnboardingGoal(goal: OnBoardingGoal?)

    // level
    fun setLevel(level: Int?)

    // address
    fun saveOnboardingAddress(data: GeoAddressData?)

    fun getOnboardingAddress(): GeoAddressData?

    fun getIsNeedToAddToCalendarAutomatically(): Boolean

    fun setIsNeedToAddToCalendarAutomatically(isNeed: Boolean)

    // onboarding data
    fun getOnboardingData(): OnBoardingData?

    // onboarding reset params
    fun clearOnboardingData()

    // day the update dialog was last seen
    fun setDayOfLastSeenUpdateDialog(value: Long)

    fun getDayOfLastSeenUpdateDialog(): Long


    // promo activated flag
    fun setPromoActivated()

    /**
     * setPromoActivated takes no argument, so this interface can set the promo flag but cannot
     * clear it.
     */
    fun isPromoActivated(): Boolean

    // ultra flags
    fun setUltraUserEnabled(value: Boolean)

    fun isUltraUserEnabled(): Boolean

    fun setCityNotUltraAfterActivationShowed(value: Boolean)

    fun isCityNotUltraAfterActivationShowed(): Boolean

    fun setAutoActivatedOfferShowed(value: Boolean)

    fun isAutoActivatedOfferShowed(): Boolean

    fun setUltraActivatedPopupShowed(value: Boolean)

    fun isUltraActivatedPopupShowed(): Boolean

    fun setUltraExplanationPopupShowed(value: Boolean)

    fun isUltraExplanationPopupShowed(): Boolean

    // sber success activation popup
    fun saveSberSuccessActivationShowed(value: Boolean)

    fun isSberSuccessActivationShowed(): Boolean

    // corp success activation popup
    fun saveCorpSuccessActivationShowed(data: CorpPopup)

    /**
     * Takes a CorpPopup, so the shown state is checked for that popup's data rather than as one
     * flag, matching saveCorpSuccessActivationShowed.
     */
    fun isCorpSuccessActivationShowed(data: CorpPopup): Boolean

    // upgrade screen shown
    fun saveUpgradeShownFirstTime(value: Boolean)

    fun isUpgradeShownFirstTime(): Boolean

    // studio mayor popups
    var studioMayorList: List<StudioMayorShowedPopupEntity>?

    // vpn
    fun setVpnRecommendedShowed(value: Boolean)

    fun isVpnRecommendedShowed(): Boolean

    // mayor privacy description
    fun setMayorPrivacyDescriptionShowed(value: Boolean)

    fun isMayorPrivacyDescriptionShowed(): Boolean
}
