/*
 * Persists the signed-in user's profile, flags, cached server responses and onboarding answers in
 * two Android SharedPreferences files, turning objects into JSON through adapters from the base
 * class. The "profile_preferences" file is wiped by logout. The "profile_constant_preferences"
 * file survives logout and is wiped only when a different user constant id is saved. User info,
 * billing data and both feature sets are also held in companion-level fields shared by every
 * UserSession instance, so a save through one instance is seen by reads through any other.
 * saveUserInfo and clearCache push changes into companion flows for observers; logout does not
 * reset those fields, so clearCache has to follow it.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import pricing.PriceFormatter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.registration.sign_up.SignUpViewModel
import ru.dalsania.privafen.util.cityOrDefault
import ru.dalsania.privafen.util.getCityTitle
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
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
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.privafen.mobile.network.api.models.user.RecurrentData
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.models.user.UserProfile
import ru.privafen.mobile.network.api.models.promo.model.PromoDiscountItem
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ru.privafen.mobile.network.models.auth.AuhtTypeDataResponse
import logging.Logger

/**
 * Хранилище данных профиля пользователя в SharedPreferences (JSON через Moshi)
 */
class UserSession : JsonStorageBase(), IUserProfileStorage {

    /**
     * Companion state exists once per process and is shared by all instances, so code can create
     * UserSession() freely and still reach the same caches and flows.
     */
    companion object {
        /**
         * Receives the id of cityOrDefault from saveUserInfo, and only when that id differs from
         * the one in the previous user info.
         */
        val userIdFlow = MutableStateFlow<Int?>(null)
        /**
         * With replay 1 and DROP_OLDEST, tryEmit never fails, and a collector that subscribes
         * later still receives the last emitted value.
         */
        val creditsModeEvents = MutableSharedFlow<Boolean>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Configured like creditsModeEvents; saveUserInfo emits true into it whenever the gender
         * field changes.
         */
        val genderChangedEvents = MutableSharedFlow<Boolean>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Starts with whatever user info is stored when the companion is first touched;
         * saveUserInfo and clearCache are the writers shown here.
         */
        private val mutableUserInfoFlow = MutableStateFlow(UserSession().getUserInfo())
        val userInfoFlow: StateFlow<UserInfo> get() = mutableUserInfoFlow

        // Preloaded bookmarks and dictionaries were reloaded.
        private val preloadedDataFlow = MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Returns the mutable flow itself, so callers both emit into it and collect from it. With
         * no replay, an emission reaches only collectors active at that moment, and the one-slot
         * buffer drops the older pending value instead of suspending.
         */
        fun preloadedDataUpdated(): MutableSharedFlow<Unit> = preloadedDataFlow

        /**
         * Filled by getUserInfo on first read and overwritten by saveUserInfo, so later reads skip
         * the preferences file until clearCache.
         */
        private var userInfoCache: UserInfo? = null
        /**
         * Filled and overwritten in the same way by getClientBillingData and
         * saveClientBillingData.
         */
        private var clientBillingCache: ClientBillingResponse? = null
        /**
         * A null here means not loaded, so when preferences hold no variants, every
         * getFeaturesVariants call reads the file again.
         */
        private var featuresVariantsCache: FeaturesVariants? = null
        private var featuresExtendedCache: FeaturesExtended? = null
        /**
         * Compared by saveUserId to decide whether its callback runs. Because it starts at null,
         * the first save in each process, or the first after clearCache, counts as a change.
         */
        private var currentUserId: String? = null

        /**
         * Drops the in-memory copies after logout, so reads go to the cleared preferences again.
         */
        fun clearCache() {
            userInfoCache = null
            clientBillingCache = null
            featuresVariantsCache = null
            featuresExtendedCache = null
            currentUserId = null
            // Runs after the caches are nulled, so getUserInfo re-reads preferences; once
            // user_info is gone it yields a default UserInfo(), and observers receive that.
            mutableUserInfoFlow.value = UserSession().getUserInfo()
        }
    }

    /**
     * Android returns the same instance for the same file name, so all edits here go to one shared
     * in-memory map.
     */
    fun getProfilePreferences(): SharedPreferences =
        getContext().getSharedPreferences("profile_preferences", Context.MODE_PRIVATE)

    /**
     * A missing key gives an empty list, and a parse failure is logged and also gives an empty
     * list, so callers never receive null.
     */
    fun getCorpSuccessActivationPopups(): List<CorpPopup> {
        val preferences = getProfilePreferences()
        val json = preferences.getString("corp_success_activation_showed", null)
        return try {
            json?.let {
                parameterizedAdapter<List<CorpPopup>>(List::class.java, CorpPopup::class.java).fromJson(it)
            } ?: emptyList()
        } catch (e: Exception) {
            Logger.logException(e)
            emptyList()
        }
    }

    /**
     * The default "" means a user with no stored id gets an empty string, so the !! does not throw
     * for a missing key.
     */
    override fun getUserId(): String = getProfilePreferences().getString("user_id", "")!!

    /**
     * Kept apart from the profile file so its values survive logout; updateUserConstantId is the
     * one method here that clears it.
     */
    fun getProfileConstantPreferences(): SharedPreferences =
        getContext().getSharedPreferences("profile_constant_preferences", Context.MODE_PRIVATE)

    /**
     * Empty when no token is stored; isAuthorized relies on exactly that.
     */
    override fun getToken(): String = requireNotNull(getProfilePreferences().getString("token", ""))

    override fun isAuthorized(): Boolean = getToken() != ""

    /**
     * Defaults to true, so a user with no record counts as making a first booking.
     */
    override fun getIsFirstBooking(): Boolean = getProfilePreferences().getBoolean("first_book", true)

    override fun setIsFirstBooking(value: Boolean) {
        val editor = getProfilePreferences().edit()
        editor.putBoolean("first_book", value)
        editor.apply()
    }

    /**
     * False until the flag is explicitly saved.
     */
    override fun getIsNeedToAddToCalendarAutomatically(): Boolean =
        getProfilePreferences().getBoolean("need_to_add_to_calendar", false)

    override fun setIsNeedToAddToCalendarAutomatically(value: Boolean) {
        val editor = getProfilePreferences().edit()
        editor.putBoolean("need_to_add_to_calendar", value)
        editor.apply()
    }

    /**
     * 0 when the value was never saved.
     */
    override fun getDayOfLastSeenUpdateDialog(): Long = getProfilePreferences().getLong("day_of_seen_update_dialog", 0)

    override fun setDayOfLastSeenUpdateDialog(value: Long) {
        val editor = getProfilePreferences().edit()
        editor.putLong("day_of_seen_update_dialog", value)
        editor.apply()
    }

    /**
     * Compares with the stored constant id. For example, stored "42" and new "42" changes nothing.
     * New "43" wipes every key in the constant file, including the ultra flags and the referral
     * count, and then stores "43". Null compared with null also changes nothing.
     */
    fun updateUserConstantId(userConstantId: String?) {
        if (userConstantId != getUserConstantId()) {
            val editor = getProfileConstantPreferences().edit()
            editor.clear()
            editor.apply()
            saveUserConstantId(userConstantId)
        }
    }

    /**
     * Order matters: the constant file is reset first, then user_id is written, then the in-memory
     * id decides the callback. Example: with currentUserId null, saving "7" runs the callback;
     * saving "7" again does not; saving "8" runs it again.
     */
    override fun saveUserId(userId: String?, completeAction: (() -> Unit)?) {
        updateUserConstantId(userId)
        val editor = getProfilePreferences().edit()
        editor.putString("user_id", userId)
        editor.apply()

        if (userId != currentUserId) {
            currentUserId = userId
            completeAction?.invoke()
        }
    }

    /**
     * Null when no constant id has been stored yet.
     */
    fun getUserConstantId() = getProfileConstantPreferences().getString("user_constant_id", null)

    fun saveUserConstantId(userConstantId: String?) {
        val editor = getProfileConstantPreferences().edit()
        editor.putString("user_constant_id", userConstantId)
        editor.apply()
    }

    override fun isMayorPrivacyDescriptionShowed(): Boolean = getProfilePreferences().getBoolean("mayor_privacy_info_showed", false)

    override fun setMayorPrivacyDescriptionShowed(value: Boolean) {
        val editor = getProfilePreferences().edit()
        editor.putBoolean("mayor_privacy_info_showed", value)
        editor.apply()
    }

    override fun isAutoActivatedOfferShowed(): Boolean = getProfilePreferences().getBoolean("is_auto_activated_offer_showed", false)

    override fun setAutoActivatedOfferShowed(value: Boolean) {
        val editor = getProfilePreferences().edit()
        editor.putBoolean("is_auto_activated_offer_showed", value)
        editor.apply()
    }

    /**
     * Stored in the constant file, so it outlives logout but resets when a different user's
     * constant id is saved; the same holds for the other ultra, VPN and city flags below.
     */
    override fun isUltraActivatedPopupShowed(): Boolean = getProfileConstantPreferences().getBoolean("is_ultra_activated_popup_showed", false)

    override fun setUltraActivatedPopupShowed(value: Boolean) {
        val editor = getProfileConstantPreferences().edit()
        editor.putBoolean("is_ultra_activated_popup_showed", value)
        editor.apply()
    }

    override fun isUltraUserEnabled(): Boolean = getProfileConstantPreferences().getBoolean("is_ultra_user_enabled", false)

    override fun setUltraUserEnabled(value: Boolean) {
        val editor = getProfileConstantPreferences().edit()
        editor.putBoolean("is_ultra_user_enabled", value)
        editor.apply()
    }

    override fun isUltraExplanationPopupShowed(): Boolean = getProfileConstantPreferences().getBoolean("is_ultra_explanation_popup_showed", false)

    override fun setUltraExplanationPopupShowed(value: Boolean) {
        val editor = getProfileConstantPreferences().edit()
        editor.putBoolean("is_ultra_explanation_popup_showed", value)
        editor.apply()
    }

    override fun isVpnRecommendedShowed(): Boolean = getProfileConstantPreferences().getBoolean("is_vpn_recommended_showed", false)

    override fun setVpnRecommendedShowed(value: Boolean) {
        val editor = getProfileConstantPreferences().edit()
        editor.putBoolean("is_vpn_recommended_showed", value)
        editor.apply()
    }

    override fun isCityNotUltraAfterActivationShowed(): Boolean = getProfileConstantPreferences().getBoolean("is_city_not_ultra_after_activation_showed", false)

    override fun setCityNotUltraAfterActivationShowed(value: Boolean) {
        val editor = getProfileConstantPreferences().edit()
        editor.putBoolean("is_city_not_ultra_after_activation_showed", value)
        editor.apply()
    }

    /**
     * Reads the current list through the lenient getter, so an unreadable stored list is treated
     * as empty and replaced by one holding only data.
     */
    override fun saveCorpSuccessActivationShowed(data: CorpPopup) {
        val current = getCorpSuccessActivationPopups()

        // distinct keeps the first occurrence according to CorpPopup equality, and takeLast(10)
        // keeps the ten latest entries.
        val updated = (current + data)
            .distinct()
            .takeLast(10)

        // An entry already present keeps its old position, so adding it again does not protect it
        // from takeLast. With ten stored, a new distinct popup pushes out the oldest one.
        try {
            val json = parameterizedAdapter<List<CorpPopup>>(List::class.java, CorpPopup::class.java).toJson(updated)
            val editor = getProfilePreferences().edit()
            editor.putString("corp_success_activation_showed", json)
            editor.apply()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Uses CorpPopup equality, the same comparison distinct applies when saving.
     */
    override fun isCorpSuccessActivationShowed(data: CorpPopup): Boolean {
        return getCorpSuccessActivationPopups().contains(data)
    }

    /**
     * Only ever sets true; the flag returns to false only when logout clears the profile file.
     */
    override fun setPromoActivated() {
        val editor = getProfilePreferences().edit()
        editor.putBoolean("first_promo_activated", true)
        editor.apply()
    }

    override fun isPromoActivated(): Boolean =
        getProfilePreferences().getBoolean("first_promo_activated", false)

    // The promo shown by PromoActivity; that screen opens only for a stored promo.
    fun getPromo(): PromoDiscountItem = requireNotNull(
        getProfilePreferences().getString("promo", null)?.let { adapterFor(PromoDiscountItem::class.java).fromJson(it) }
    )

    /**
     * There is no try here, so malformed JSON reaches the caller as an exception, unlike the list
     * getters that fall back to an empty list.
     */
    override fun getUserBookingsResponse(): UserBookingsResponse? {
        val preferences = getProfilePreferences()
        val json = preferences.getString("user_bookings_response", null)
        return json?.let { adapterFor(UserBookingsResponse::class.java).fromJson(it) }
    }

    override fun saveUserBookingsResponse(response: UserBookingsResponse?) {
        val editor = getProfilePreferences().edit()
        editor.putString("user_bookings_response", adapterFor(UserBookingsResponse::class.java).toJson(response))
        editor.apply()
    }

    /**
     * Uses the "_2" key, separate from user_bookings_response; the two entries are saved
     * independently.
     */
    override fun getUserPastClassWithReview(): UserBookingsResponse? = getProfilePreferences().getString("user_past_classes_response_2", null)
        ?.let { adapterFor(UserBookingsResponse::class.java).fromJson(it) }

    /**
     * Same fallback as the corp popup list: missing or unreadable data gives an empty list.
     */
    override fun getLastSearchInfo(): List<LastSearchInfo> {
        val preferences = getProfilePreferences()
        val json = preferences.getString("last_search_info", null)
        return try {
            json?.let {
                parameterizedAdapter<List<LastSearchInfo>>(List::class.java, LastSearchInfo::class.java).fromJson(it)
            } ?: emptyList()
        } catch (e: Exception) {
            Logger.logException(e)
            emptyList()
        }
    }

    /**
     * Example of the dedupe: [A, B, A] reversed is [A, B, A], distinct gives [A, B], and reversing
     * again gives [B, A], so the repeated item sits at its latest position. The list length is not
     * capped here.
     */
    override fun saveLastSearchInfo(list: List<LastSearchInfo>) {
        try {
            // из повторов остаётся последнее вхождение, порядок сохраняется
            val uniqueList = list.asReversed().distinct().asReversed()
            val json = parameterizedAdapter<List<LastSearchInfo>>(List::class.java, LastSearchInfo::class.java)
                .toJson(uniqueList)
            val editor = getProfilePreferences().edit()
            editor.putString("last_search_info", json)
            editor.apply()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun saveUserPastClassWithReview(response: UserBookingsResponse?) {
        val editor = getProfilePreferences().edit()
        editor.putString("user_past_classes_response_2", adapterFor(UserBookingsResponse::class.java).toJson(response))
        editor.apply()
    }

    /**
     * Serves from the shared cache when it is set; saveFeaturesVariants updates the cache and the
     * file together.
     */
    override fun getFeaturesVariants(): FeaturesVariants? {
        featuresVariantsCache?.let { return it }

        val preferences = getProfilePreferences()
        val json = preferences.getString("features_variants", null)
        val result = json?.let { adapterFor(FeaturesVariants::class.java).fromJson(it) }
        featuresVariantsCache = result
        return result
    }

    /**
     * A parse failure is logged and treated as no data. The resulting null counts as not loaded,
     * so the next call tries to parse again.
     */
    override fun getFeaturesExtended(): FeaturesExtended? {
        featuresExtendedCache?.let { return it }

        val preferences = getProfilePreferences()
        val json = preferences.getString("features_extended", null)
        val result = try {
            json?.let { adapterFor(FeaturesExtended::class.java).fromJson(it) }
        } catch (e: Exception) {
            Logger.logError("error convert features $e")
            null
        }
        featuresExtendedCache = result
        return result
    }

    /**
     * Parse errors are not caught here.
     */
    override fun getIdAuthTypes(): AuhtTypeDataResponse? {
        val preferences = getProfilePreferences()
        val json = preferences.getString("auth_types", null)
        return json?.let { adapterFor(AuhtTypeDataResponse::class.java).fromJson(it) }
    }

    /**
     * The value is written before the event, so a listener that reacts by calling getIdAuthTypes
     * gets the new data. The tryEmit result is ignored; if the flow cannot take the value without
     * suspending, the value is not delivered.
     */
    override fun saveIdAuthTypes(data: AuhtTypeDataResponse) {
        val json = adapterFor(AuhtTypeDataResponse::class.java).toJson(data)
        val editor = getProfilePreferences().edit()
        editor.putString("auth_types", json)
        editor.apply()

        SignUpViewModel.authTypesEvents().tryEmit(data)
    }

    override fun isUpgradeShownFirstTime(): Boolean =
        getProfilePreferences().getBoolean("upgrade_shown_first_time", false)

    override fun saveUpgradeShownFirstTime(value: Boolean) {
        val editor = getProfilePreferences().edit()
        editor.putBoolean("upgrade_shown_first_time", value)
        editor.apply()
    }

    /**
     * False until saveSberSuccessActivationShowed writes the key.
     */
    override fun isSberSuccessActivationShowed(): Boolean =
        getProfilePreferences().getBoolean("sber_success_activation_showed", false)

    /**
     * Each get parses the stored JSON anew and returns a fresh list, so changes persist only when
     * a whole list is assigned back.
     */
    override var studioMayorList: List<StudioMayorShowedPopupEntity>?
        get() {
            val preferences = getProfilePreferences()
            val json = preferences.getString("mayor_studio_list", null)
            return json?.let {
                parameterizedAdapter<List<StudioMayorShowedPopupEntity>>(
                    List::class.java,
                    StudioMayorShowedPopupEntity::class.java
                ).fromJson(it)
            }
        }
        set(value) {
            val json = parameterizedAdapter<List<StudioMayorShowedPopupEntity>>(
                List::class.java,
                StudioMayorShowedPopupEntity::class.java
            ).toJson(value)
            val editor = getProfilePreferences().edit()
            editor.putString("mayor_studio_list", json)
            editor.apply()
        }

    /**
     * The for-review and reviewed schedules use two separate keys with the same ClassModel list
     * format.
     */
    override var scheduleApiForReviewList: List<ClassModel>?
        get() {
            val preferences = getProfilePreferences()
            val json = preferences.getString("saved_schedule_api_for_review", null)
            return json?.let {
                parameterizedAdapter<List<ClassModel>>(List::class.java, ClassModel::class.java).fromJson(it)
            }
        }
        set(value) {
            val json = parameterizedAdapter<List<ClassModel>>(List::class.java, ClassModel::class.java).toJson(value)
            val editor = getProfilePreferences().edit()
            editor.putString("saved_schedule_api_for_review", json)
            editor.apply()
        }

    override var scheduleReviewedList: List<ClassModel>?
        get() {
            val preferences = getProfilePreferences()
            val json = preferences.getString("saved_schedule_reviewed", null)
            return json?.let {
                parameterizedAdapter<List<ClassModel>>(List::class.java, ClassModel::class.java).fromJson(it)
            }
        }
        set(value) {
            val json = parameterizedAdapter<List<ClassModel>>(List::class.java, ClassModel::class.java).toJson(value)
            val editor = getProfilePreferences().edit()
            editor.putString("saved_schedule_reviewed", json)
            editor.apply()
        }

    override fun getSelectedAutomaticallyCityId(): String? = getProfilePreferences().getString("selected_city_automatically_id", null)

    override fun setSelectedAutomaticallyCityId(value: String?) {
        val editor = getProfilePreferences().edit()
        editor.putString("selected_city_automatically_id", value)
        editor.apply()
    }

    /**
     * A missing entry yields an empty response that is cached like a real one; stored JSON that
     * parses to null makes requireNotNull throw.
     */
    override fun getClientBillingData(): ClientBillingResponse {
        clientBillingCache?.let { return it }

        val preferences = getProfilePreferences()
        val json = preferences.getString("client_billing", null)
        val result = json?.let { requireNotNull(adapterFor(ClientBillingResponse::class.java).fromJson(it)) }
            ?: ClientBillingResponse(emptyList())

        clientBillingCache = result
        return result
    }

    /**
     * Null when nothing was saved; haveSavedSubscriptionService checks the same key.
     */
    override fun getSubscriptionServices(): List<Service>? {
        val preferences = getProfilePreferences()
        val json = preferences.getString("subscription_services_list", null)
        return json?.let { parameterizedAdapter<List<Service>>(List::class.java, Service::class.java).fromJson(it) }
    }

    override fun getSubscriptionCredits(): List<Service>? {
        val preferences = getProfilePreferences()
        val json = preferences.getString("subscription_credits_list", null)
        return json?.let { parameterizedAdapter<List<Service>>(List::class.java, Service::class.java).fromJson(it) }
    }

    override fun saveSubscriptionServices(list: List<Service>?) {
        val json = parameterizedAdapter<List<Service>>(List::class.java, Service::class.java).toJson(list)
        val editor = getProfilePreferences().edit()
        editor.putString("subscription_services_list", json)
        editor.apply()
    }

    override fun saveSubscriptionCredits(list: List<Service>?) {
        val json = parameterizedAdapter<List<Service>>(List::class.java, Service::class.java).toJson(list)
        val editor = getProfilePreferences().edit()
        editor.putString("subscription_credits_list", json)
        editor.apply()
    }

    /**
     * Checks only that the key exists, not whether its content parses.
     */
    override fun haveSavedSubscriptionService(): Boolean {
        val preferences = getProfilePreferences()
        return preferences.getString("subscription_services_list", null) != null
    }

    override fun haveSavedSubscriptionCredits(): Boolean {
        val preferences = getProfilePreferences()
        return preferences.getString("subscription_credits_list", null) != null
    }

    /**
     * A missing key makes the !! throw; that exception, like any parse error, is caught and turned
     * into null.
     */
    override fun getStoriesOtherMode(): HomeStoriesData? = try {
        val preferences = getProfilePreferences()
        adapterFor(HomeStoriesData::class.java).fromJson(preferences.getString("saved_stories_other_mode", null)!!)
    } catch (ex: Exception) {
        null
    }

    /**
     * Any failure while turning the value into JSON is swallowed before the edit is applied, so
     * the previous stored value stays in place.
     */
    override fun saveStoriesOtherMode(value: HomeStoriesData?) {
        try {
            val editor = getProfilePreferences().edit()
            editor.putString("saved_stories_other_mode", adapterFor(HomeStoriesData::class.java).toJson(value))
            editor.apply()
        } catch (ex: Exception) {
        }
    }

    /**
     * Kept in the constant file, so it survives logout.
     */
    override var referralFriendsCount: Int
        get() = getProfileConstantPreferences().getInt("referral_friends_count", 0)
        set(value) {
            val editor = getProfileConstantPreferences().edit()
            editor.putInt("referral_friends_count", value)
            editor.apply()
        }

    override fun getCountGoodReviews(): Int = getProfilePreferences().getInt("count_good_reviews", 0)

    override fun setCountGoodReviews(value: Int) {
        val editor = getProfilePreferences().edit()
        editor.putInt("count_good_reviews", value)
        editor.apply()
    }

    override fun isFirstBuy() = getProfilePreferences().getBoolean("isFirstBuy", false)

    override fun setFirstBuyFlag(value: Boolean) {
        val editor = getProfilePreferences().edit()
        editor.putBoolean("isFirstBuy", value)
        editor.apply()
    }

    /**
     * The elvis also maps a null string to "", so callers always get a non-null value.
     */
    override fun getDeviceIdAdjust(): String = getProfilePreferences().getString("device_id_adjust", "") ?: ""

    override fun saveDeviceIdAdjust(value: String) {
        val editor = getProfilePreferences().edit()
        editor.putString("device_id_adjust", value)
        editor.apply()
    }

    /**
     * Writes only the city id and name; coordinates come separately through saveCityCoords, and
     * getSavedCity combines all three.
     */
    override fun saveUserProfile(profile: UserProfile) {
        val editor = getProfilePreferences().edit()
        editor.putInt("cityId", profile.cityId)
        editor.putString("cityName", profile.cityName)
        editor.apply()
    }

    fun saveCityCoords(coords: String) {
        val editor = getProfilePreferences().edit()
        editor.putString("cityCoords", coords)
        editor.apply()
    }

    /**
     * Reads the title from the cached user info, not from the cityName key that saveUserProfile
     * writes.
     */
    fun getCityName(): String = getUserInfo().getCityTitle()

    /**
     * A missing key and a parse failure both give null.
     */
    override fun getTrialData(): TrialSubscriptionResponse? {
        val json = getProfilePreferences().getString("trial_data", null)
        return try {
            json?.let { adapterFor(TrialSubscriptionResponse::class.java).fromJson(it) }
        } catch (e: Exception) {
            null
        }
    }

    override fun saveTrialData(data: TrialSubscriptionResponse?) {
        val editor = getProfilePreferences().edit()
        editor.putString("trial_data", adapterFor(TrialSubscriptionResponse::class.java).toJson(data))
        editor.apply()
    }

    /**
     * Each missing key falls back to its own default (id 1, the R.string.moscow_name resource, or
     * the fixed coordinate string), so a partly saved city mixes stored and default values.
     */
    fun getSavedCity(): City {
        val cityId = getProfilePreferences().getInt("cityId", 1)
        val cityName = getProfilePreferences()
            .getString("cityName", getContext().getString(R.string.moscow_name))
            ?: getContext().getString(R.string.moscow_name)
        val cityCoords = getProfilePreferences()
            .getString("cityCoords", "55.751574, 37.57385")
            ?: "55.751574, 37.57385"

        return City(
            id = cityId,
            title = cityName,
            centerCoordinates = cityCoords
        )
    }

    /**
     * Clears only the profile file. The constant file and the companion caches stay as they are,
     * so clearCache is needed before reads stop returning the previous user's cached values.
     * completeAction runs after apply, when the in-memory map is already empty, though the disk
     * write may still be pending.
     */
    override fun logout(completeAction: () -> Unit) {
        val editor = getProfilePreferences().edit()
        editor.clear()
        editor.apply()

        completeAction()
    }

    /**
     * A new helper object is built on each call. Every method re-reads the billing data and the
     * current rubles mode, so results follow the latest saved billing and the latest mode.
     */
    override fun getUserDataHelper(): UserDataHelper = object : UserDataHelper {
        // Example: unlocked accounts with 3 and 9 credits give 9; with no unlocked accounts the
        // result is 0.
        override fun maxCreditsInOneAccount(): Int =
            getClientBillingData().data
                .filter { !it.isLocked(PriceFormatter.isRublesMode()) }
                .map { it.actualCreditsCount }.maxOrNull() ?: 0

        // Can be negative: needing 5 with 8 on the account gives -3. An unknown accountId counts
        // as 0, so needing 5 gives 5. Locked accounts are not excluded here.
        override fun countCreditsToRefill(needCount: Int, accountId: String): Int =
            needCount - (getClientBillingData().data.find { it.id == accountId }?.actualCreditsCount ?: 0)

        override fun getPersonalData(): ClientBillingData? =
            getClientBillingData().getPersonalData(
                PriceFormatter.isRublesMode()
            )

        // Null when there is no personal data or when it has no recurrent part.
        override fun getPersonalDataRecurrent(): RecurrentData? = getPersonalData()?.recurrent

        // Takes the first personal account that is unlocked in the current mode, or 0 if there is
        // none.
        override fun getPersonalActualCredits(): Int =
            getClientBillingData().data.find { it.isPersonal() && !it.isLocked(
                PriceFormatter.isRublesMode()
            ) }?.actualCreditsCount ?: 0

        // Example: 2 personal credits, a need of 3 and recurrent enabled give true. With recurrent
        // disabled or absent, or with 3 credits, the result is false.
        override fun needRefillCredits(needCount: Int): Boolean {
            if (getPersonalActualCredits() < needCount) {
                val personalBillingData = getClientBillingData().getPersonalData(
                    PriceFormatter.isRublesMode()
                )

                if (personalBillingData?.recurrent?.enabled == true) return true
            }

            return false
        }

        override fun havePersonal(): Boolean =
            getClientBillingData().havePersonal(
                PriceFormatter.isRublesMode()
            )

        override fun haveCorporate(): Boolean =
            getClientBillingData().haveCorporate(
                PriceFormatter.isRublesMode()
            )

        override fun getCorporateActualCredits(): Int =
            getClientBillingData().data.sumOf {
                // Whether an account counts as locked depends on
                // PriceFormatter.isRublesMode() at the time of each call, so the totals can
                // change when that mode changes.
                if (it.isCorporate() && !it.isLocked(PriceFormatter.isRublesMode())) {
                    it.actualCreditsCount
                } else {
                    0
                }
            }

        // Sums every unlocked account regardless of type; for example, unlocked accounts with 4
        // and 6 credits plus a locked one with 10 give 10.
        override fun getFullActualCredits(): Int =
            getClientBillingData().data
                .filter { !it.isLocked(PriceFormatter.isRublesMode()) }
                .sumOf { it.actualCreditsCount }

        // False when there is no personal data.
        override fun havePersonalSubscriptionRecurrent(): Boolean {
            return getPersonalData()?.haveSubscriptionRecurrent() ?: false
        }
    }

    /**
     * Saved as two separate entries; the extended save also runs handlePrivafen3Mode, so storing
     * features can start a story load.
     */
    override fun saveFeatures(response: FeaturesResponse?) {
        saveFeaturesVariants(response?.features)
        saveFeaturesExtended(response?.featuresExtended)
    }

    /**
     * Missing JSON, unreadable JSON and JSON that parses to null all give a default UserInfo().
     * That default is cached too, so later calls return it without reading the file until
     * saveUserInfo or clearCache.
     */
    override fun getUserInfo(): UserInfo {
        userInfoCache?.let { return it }

        val preferences = getProfilePreferences()
        val json = preferences.getString("user_info", null)
        val result = json?.let {
            try {
                adapterFor(UserInfo::class.java).fromJson(it) ?: UserInfo()
            } catch (e: Exception) {
                UserInfo()
            }
        } ?: UserInfo()

        userInfoCache = result
        return result
    }

    /**
     * Acts only when the mode is enabled, extended features are present, isPrivafen3User is
     * non-null, a switch is requested, the user is authorized and a story id exists.
     */
    fun handlePrivafen3Mode(featureExtended: FeaturesExtended?) {
        // Called on every saveFeaturesExtended, so each save that still carries a switch request
        // repeats the popup change and the story load.
        if (!PriceFormatter.isPrivafen3Enabled() || featureExtended == null) return

        val privafen3User = featureExtended.isPrivafen3User
        if (privafen3User == null) return

        if (privafen3User.needSwitchToCreditsMode && isAuthorized()) {
            privafen3User.storyGroupId?.let { storyId ->
                PopupManager.popupsDisabled = true
                // Popups are switched off just before the story load is requested.
                PrivafenApp.instance.privafenService.loadStoryDataAndShowAutomatically(storyId)
            }
        }
    }

    /**
     * The old value is read first because the comparisons below need it before the cache is
     * overwritten.
     */
    override fun saveUserInfo(data: UserInfo) {
        val oldUserInfo = getUserInfo()
        // True when either the account subscriptions in settings or privafenPlus differ, compared
        // with ==; when both values are null in the old and the new info, they count as equal.
        val hasSubscriptionBalanceKeysChanged =
            !(oldUserInfo.settings?.accountSubscribes == data.settings?.accountSubscribes && oldUserInfo.privafenPlus == data.privafenPlus)

        val hasGenderChanged = oldUserInfo.gender != data.gender

        // Clears the shown flag when the new data is not an ultra user, so a later switch to ultra
        // finds the flag false again.
        if (!data.getIsUltraUserUseCase() && isUltraActivatedPopupShowed()) {
            setUltraActivatedPopupShowed(false)
        }

        // The cache is set before the file write, so any read right after this call sees the new
        // data.
        userInfoCache = data

        val editor = getProfilePreferences().edit()
        editor.putString("user_info", adapterFor(UserInfo::class.java).toJson(data))
        editor.apply()

        // Compared through cityOrDefault, so two infos that both lack a city and resolve to the
        // same default produce no emission.
        if (data.cityOrDefault.id != oldUserInfo.cityOrDefault.id) {
            userIdFlow.value = data.cityOrDefault.id
        }

        // Only true is ever emitted, so the value carries nothing beyond the event itself.
        if (hasSubscriptionBalanceKeysChanged) {
            creditsModeEvents.tryEmit(hasSubscriptionBalanceKeysChanged)
        }

        if (hasGenderChanged) {
            genderChangedEvents.tryEmit(hasGenderChanged)
        }

        // Set last, after the file write and the events. StateFlow skips values equal to its
        // current one, so saving an equal UserInfo does not notify collectors.
        mutableUserInfoFlow.value = data
    }

    override fun saveSberSuccessActivationShowed(value: Boolean) {
        val editor = getProfilePreferences().edit()
        editor.putBoolean("sber_success_activation_showed", value)
        editor.apply()
    }

    /**
     * The old token is read before the write, and the flag is true when the new token equals the
     * stored one. Example: with "a" stored, saving "a" skips the action and saving "b" runs it. A
     * null token removes the key, so getToken then returns "".
     */
    override suspend fun saveToken(token: String?, completeIfChangedAction: suspend () -> Unit) {
        val isUserChaged = getToken() == token
        val editor = getProfilePreferences().edit()
        editor.putString("token", token)
        editor.apply()

        if (!isUserChaged) {
            completeIfChangedAction.invoke()
        }
    }

    /**
     * Example: [3, 7] is stored as "3,7"; an empty list stores "", which getOnboardingData treats
     * as no categories.
     */
    override fun setCategories(categories: List<Int>) {
        val preferences = getProfilePreferences()
        val editor = preferences.edit()
        editor.putString("categories", categories.joinToString(","))
        editor.apply()
    }

    /**
     * The cache is set first, then the file, as in the other save methods that have caches.
     */
    override fun saveClientBillingData(value: ClientBillingResponse) {
        clientBillingCache = value
        val editor = getProfilePreferences().edit()
        editor.putString("client_billing", adapterFor(ClientBillingResponse::class.java).toJson(value))
        editor.apply()
    }

    override fun saveFeaturesVariants(value: FeaturesVariants?) {
        featuresVariantsCache = value
        val editor = getProfilePreferences().edit()
        editor.putString("features_variants", adapterFor(FeaturesVariants::class.java).toJson(value))
        editor.apply()
    }

    /**
     * Runs handlePrivafen3Mode after persisting, with the same value that was saved.
     */
    override fun saveFeaturesExtended(value: FeaturesExtended?) {
        featuresExtendedCache = value
        val editor = getProfilePreferences().edit()
        editor.putString("features_extended", adapterFor(FeaturesExtended::class.java).toJson(value))
        editor.apply()
        handlePrivafen3Mode(value)
    }

    /**
     * Returns the raw comma-separated string, or null when never set.
     */
    override fun getOnboardingCategories(): String? {
        val preferences = getProfilePreferences()
        return preferences.getString("categories", null)
    }

    /**
     * Example: "3,7" gives [3, 7], and a missing key or "" gives an empty list. A non-numeric
     * piece makes toInt throw, and that is not caught here.
     */
    override fun getOnboardingData(): OnBoardingData? {
        val categories = getProfilePreferences().getString("categories", "")
            ?.takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.map { it.toInt() } ?: emptyList()

        val genderId = getOnboardingGender()?.id

        // Null only when there are no categories and no gender id.
        return if (categories.isNotEmpty() || genderId != null) {
            OnBoardingData(
                categories = categories,
                gender = genderId
            )
        } else {
            null
        }
    }

    /**
     * Null removes the key instead of storing a marker value.
     */
    override fun setOnboardingGoal(goal: OnBoardingGoal?) {
        val editor = getProfilePreferences().edit()
        if (goal == null) editor.remove("onboarding_goal") else editor.putInt("onboarding_goal", goal.id)
        editor.apply()
    }

    /**
     * As with the goal, null removes the key.
     */
    override fun setLevel(level: Int?) {
        val editor = getProfilePreferences().edit()
        if (level == null) editor.remove("onboarding_level") else editor.putInt("onboarding_level", level)
        editor.apply()
    }

    /**
     * A missing or unreadable address gives null.
     */
    override fun getOnboardingAddress(): GeoAddressData? {
        val preferences = getProfilePreferences()
        val json = preferences.getString("onboarding_address", null)
        val jsonAdapter = adapterFor(GeoAddressData::class.java)
        return try {
            json?.let { jsonAdapter.fromJson(it) }
        } catch (e: Exception) {
            null
        }
    }

    override fun saveOnboardingAddress(value: GeoAddressData?) {
        val editor = getProfilePreferences().edit()
        editor.putString("onboarding_address", adapterFor(GeoAddressData::class.java).toJson(value))
        editor.apply()
    }

    /**
     * Resets categories to "", writes the gender entry from null and removes the automatically
     * selected city id; the goal, level and address entries are left in place.
     */
    override fun clearOnboardingData() {
        setCategories(emptyList())
        setOnboardingGender(null)
        setSelectedAutomaticallyCityId(null)
    }

    /**
     * A missing key or any parse error gives null.
     */
    override fun getOnboardingGender(): OnBoardingGender? {
        val preferences = getProfilePreferences()
        val json = preferences.getString("onboarding_gender", null)
        val jsonAdapter = adapterFor(OnBoardingGender::class.java)
        return try {
            json?.let { jsonAdapter.fromJson(it) }
        } catch (e: Exception) {
            null
        }
    }

    override fun setOnboardingGender(value: OnBoardingGender?) {
        val editor = getProfilePreferences().edit()
        editor.putString("onboarding_gender", adapterFor(OnBoardingGender::class.java).toJson(value))
        editor.apply()
    }
}
