/*
 * Wraps the account part of the network API and keeps the app's account state current.
 * Construction starts background coroutines on the IO dispatcher: they collect the companion's
 * shared flows (user refresh, bookmarks, login), watch for features requests, preload data and
 * poll the unread notification count. User info, addresses and personal filters are cached here.
 * Most write calls clear the matching cache or emit needUpdateUserInfoFlow only after the request
 * succeeds, so a failed request leaves the cache as it was. A login event sent through
 * loginUserFlow makes the service send pending onboarding data, then load the popup and preload
 * user data.
 */
package ru.dalsania.privafen.network.services.account

import android.graphics.BitmapFactory

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import logging.Logger

import org.json.JSONObject


import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.network.services.dictionaries.DictionariesService
import ru.dalsania.privafen.util.getCityId
import app.profile.HomePrefsStorage
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.main.profile.bookings.BookingsResponseMapper
import ru.dalsania.privafen.ui.main.review_send.SendReviewActivity
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData
import ru.privafen.mobile.network.api.models.SuccessResponse
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.api.models.bookings.UserBookingsResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ClassesWithBookingsResponse
import ru.privafen.mobile.network.api.models.credits.CreditsHistoryResponse
import ru.privafen.mobile.network.api.models.features.FeaturesResponse
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesResponse
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse
import ru.privafen.mobile.network.api.models.popup.PopupResponse
import ru.privafen.mobile.network.api.models.promocode.PromoCodeItem
import ru.privafen.mobile.network.api.models.subscribes.UpdateSubscribesRequest
import ru.privafen.mobile.network.api.models.user.MayorVisibility
import ru.privafen.mobile.network.api.models.user.User
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.models.user.convertToNetworkApi
import ru.privafen.mobile.network.api.models.user.notification.UserShortInfo
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ru.privafen.mobile.network.models.my_addresses.MyAddressesRequest as NetworkMyAddressesRequest
import ru.privafen.mobile.network.models.onboarding.OnBoardingData as NetworkOnBoardingData
import ru.privafen.mobile.network.models.personal_filter.ParamReqSavePersonalFilter as NetworkParamReqSavePersonalFilter
import ru.privafen.mobile.network.models.user.Privacy
import ru.privafen.mobile.network.models.user.User as NetworkUser
import ru.privafen.mobile.network.models.verify_email.VerifyEmailParam

/**
 * Only dictionariesService is kept as a property here, so the methods reach networkMain and
 * userProfileStorage through BaseService.
 */
class AccountService(
    networkMain: NetworkMain,
    private val dictionariesService: DictionariesService,
    userProfileStorage: IUserProfileStorage
): BaseService(networkMain, userProfileStorage) {

    /**
     * These flows live on the companion, so any code can emit to them without holding a reference
     * to the service.
     */
    companion object {
        /**
         * A non-null developer token wins; otherwise the token comes from a new UserSession.
         */
        fun getUserToken(): String {
            val token = DeveloperPreferences.customAccessToken
            return token ?: UserSession().getToken()
        }

        /**
         * With replay 0, an event emitted while no collector is subscribed is lost. While the
         * login collector is busy, one event waits in the buffer, and any further event is
         * dropped.
         */
        val loginUserFlow = MutableSharedFlow<Any>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )
        /**
         * With replay 1 and DROP_OLDEST, tryEmit never fails, and the latest request is replayed
         * to a collector that subscribes later.
         */
        val needUpdateUserInfoFlow = MutableSharedFlow<Boolean>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        // A request to reload the bookmarks list.
        val loadBookmarksFlow = MutableSharedFlow<Boolean>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        /**
         * Holds the latest features event, which notifyUpdate sends as an UpdateProfileEvent, and
         * replays it to a late collector.
         */
        val needUpdateFeaturesFlow = MutableSharedFlow<Any>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Both flows use replay 1 with DROP_OLDEST, so both tryEmit calls succeed even when no
         * collector is active.
         */
        fun notifyUpdate(withPopup: Boolean) {
            needUpdateUserInfoFlow.tryEmit(true)
            needUpdateFeaturesFlow.tryEmit(UpdateProfileEvent(withPopup))
        }
    }

    /**
     * Holds the current poll iteration, so that a restart can cancel it before launching the next
     * one.
     */
    private var loadNotificatonJob: Job? = null

    /**
     * Filled by getMyAddresses. It has no expiry and is cleared only by address writes and
     * clearCache.
     */
    private var myAddressesCache: MyAddressesResponse? = null

    /**
     * Zero until the first store. The getter reads it only after the setter has stamped it.
     */
    private var savedUserCacheTime: Long = 0L

    // Cached user info is valid for three minutes after it was stored
    var userInfoCache: UserInfo? = null
        get() = if (System.currentTimeMillis() - savedUserCacheTime < 180000L) field else null
        set(value) {
            // Setting the value, null included, stamps the time. Example: a value stored at t is
            // returned up to t+179999 ms, and from t+180000 the getter returns null while the
            // field still holds it.
            field = value
            savedUserCacheTime = System.currentTimeMillis()
        }

    /**
     * Keyed by the method string, so removing one method's entry leaves the other methods' cached
     * filters in place.
     */
    private val personalFilterCache = mutableMapOf<String, PersonalFilterResponse>()

    // True until the first features request has finished.
    var isInitLoadFeatures = true

    /**
     * Each launch gets its own scope that is not stored, so nothing here cancels them. They start
     * concurrently, so the order written here does not order their execution.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            // Each request drops the cached user and, while authorized, stores the reloaded one
            // (AuthStateCollector). This runs on another coroutine, so callers that emit here do
            // not wait for it.
            needUpdateUserInfoFlow.collect(AuthStateCollector(this@AccountService, userProfileStorage))
        }
        // Sends onboarding data left over from before sign-in when the app starts with a stored
        // session.
        CoroutineScope(Dispatchers.IO).launch {
            if (userProfileStorage.isAuthorized()) {
                sendOnboardingDataIfNeed()
            }
        }
        // Each non-null user id reloads the bookmarks and dictionaries for that user.
        CoroutineScope(Dispatchers.IO).launch {
            UserSession.userIdFlow.filterNotNull().collect {
                updatePreloadedData()
            }
        }
        // The buffer of one with DROP_OLDEST collapses reload requests that arrive during a load
        // into a single pending reload.
        CoroutineScope(Dispatchers.IO).launch {
            loadBookmarksFlow.collect {
                loadBookmarks()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Each features request (sign-in, start, a purchase) stores the features and the trial offer anew.
            FeaturesUpdateWatcher(networkMain, userProfileStorage, this@AccountService).watch()
        }
        // Called synchronously, so the first count request is launched during construction.
        runLoadNotificationCountCycle()
        CoroutineScope(Dispatchers.IO).launch {
            preloadUserData()
        }
        CoroutineScope(Dispatchers.IO).launch {
            // A login first sends pending onboarding data, then loads the popup for the new
            // account and, as a start with a stored session does, its user data (the class to review).
            loginUserFlow.collect {
                sendOnboardingDataIfNeed()
                loadPopup()
                preloadUserData()
            }
        }
    }

    /**
     * Serializes getUser, so a second concurrent caller waits and then receives the value that the
     * first caller cached.
     */
    private val mutexUserInfo = Mutex()

    /**
     * Maps the last unreviewed booking to a class model and publishes it as the pending review.
     * When mapping yields no model, the previous pending value is kept. A parse error or a null
     * conversion (via !!) is caught and logged.
     */
    private suspend fun getLastNonReviewedClass() {
        if (!userProfileStorage.isAuthorized()) {
            return
        }
        try {
            val response = networkMain.networkApi.getLastNonReviewed("schedule-item,schedule-item.studio", 0)
            val booking = FmJsonConverter.convert(JSONObject(response), Booking::class.java)!!
            val model = BookingsResponseMapper.mapToClassModels(UserBookingsResponse(listOf(booking))).firstOrNull()
            if (model != null) {
                SendReviewActivity.pendingReviewState.value = model
            }
        } catch (e: Exception) {
            Logger.logError("error getLastNonReviewedClass = $e")
        }
    }

    /**
     * The city comes from the stored user info. On success the store's items are replaced with the
     * response data, and on failure they stay as they were.
     */
    private suspend fun loadBookmarks() {
        if (!userProfileStorage.isAuthorized()) {
            return
        }
        try {
            val response = networkMain.networkApi.getBookmarksList(
                userProfileStorage.getUserInfo().getCityId(),
                "booking,studio,studio.geo-points,instructor,studio.main-geo-point"
            )
            ClassesStore.setItems(
                FmJsonConverter.convert(JSONObject(response), ClassesWithBookingsResponse::class.java)!!.data
            )
        } catch (e: Exception) {
            Logger.logError("error loadBookmarks = $e")
        }
    }

    /**
     * The three loads have separate try blocks, so a failure in one does not skip the others. The
     * city id is read outside them, so an error there propagates to the caller.
     */
    private suspend fun loadDictionaries() {
        val cityId = userProfileStorage.getUserInfo().getCityId()
        try {
            dictionariesService.getCity(cityId)
        } catch (e: Exception) {
            Logger.logError("error loadDictionaries GeoPoints = $e")
        }
        try {
            dictionariesService.getCountries()
        } catch (e: Exception) {
            Logger.logError("error loadDictionaries CountriesCoroutine = $e")
        }
        try {
            dictionariesService.getClassesTypes(cityId)
        } catch (e: Exception) {
            Logger.logError("error loadDictionaries ClassesTypes = $e")
        }
    }

    /**
     * A failed request is only logged, and the next cycle tries again.
     */
    private suspend fun loadNotificationCount() {
        if (!userProfileStorage.isAuthorized()) {
            return
        }
        try {
            val response = networkMain.networkApi.getNotificationCount()
            val info = FmJsonConverter.convert(JSONObject(response), UserShortInfo::class.java)!!
            AppDependencies.unreadNotificationsCountFlow.tryEmit(info.unreadCount)
        } catch (e: Exception) {
            Logger.logError("error loadNotificationCount = $e")
        }
    }

    /**
     * On any failure the exception is logged and the remote config repository is asked to fetch
     * with a null argument.
     */
    suspend fun loadPopup() {
        if (!userProfileStorage.isAuthorized()) {
            return
        }
        try {
            PopupManager.setPopupResponse(
                FmJsonConverter.convert(JSONObject(networkMain.networkApi.getPopup()), PopupResponse::class.java)!!
            )
        } catch (e: Exception) {
            Logger.logException(e)
            FirebaseRemoteConfigRepositoryImpl().fetchData(null)
        }
    }

    /**
     * Runs in order: bookmarks, dictionaries, then the last unreviewed class. Except for the city
     * lookup, each step catches its own errors.
     */
    suspend fun preloadUserData() {
        updatePreloadedData()
        getLastNonReviewedClass()
    }

    /**
     * Saves the stored onboarding address as type "other". The stored copy is cleared only after
     * myAddressNew succeeds, so a failure keeps it for the next attempt. myAddressNew also drops
     * the address cache.
     */
    private suspend fun sendMyOnboaringAddress() {
        if (!userProfileStorage.isAuthorized()) {
            return
        }
        val onboardingAddress = userProfileStorage.getOnboardingAddress() ?: return
        try {
            myAddressNew(
                MyAddressesRequest("other", onboardingAddress.lat, onboardingAddress.lng, onboardingAddress.address)
            )
            Logger.logInfo("saved onboarding address")
            userProfileStorage.saveOnboardingAddress(null)
        } catch (e: Exception) {
            Logger.logError("error sendMyOnboaringAddress = $e")
        }
    }

    /**
     * The address step catches its own errors, so a failure there does not stop the data send. The
     * stored data is cleared only after the server accepts it, and the method returns early when
     * nothing is stored.
     */
    suspend fun sendOnboardingDataIfNeed() {
        if (!userProfileStorage.isAuthorized()) {
            return
        }
        sendMyOnboaringAddress()
        val onboardingData = userProfileStorage.getOnboardingData() ?: return
        try {
            networkMain.networkApi.saveOnBoardingData(
                NetworkOnBoardingData(
                    onboardingData.categories,
                    onboardingData.gender
                )
            )
            userProfileStorage.clearOnboardingData()
        } catch (e: Exception) {
            Logger.logError("error sendOnboardingDataIfNeed = $e")
        }
    }

    suspend fun updatePreloadedData() {
        loadBookmarks()
        loadDictionaries()
    }

    /**
     * If the request throws, the exception reaches the caller and the user cache is left
     * untouched.
     */
    suspend fun addSubscriptionFreeze(fromDate: String, toDate: String): Any? {
        val result = networkMain.networkApi.addSubscriptionFreeze(fromDate, toDate)
        clearUserInfoCache()
        return result
    }

    /**
     * The wishlist action is tracked before the request, so it is recorded even when the request
     * fails. The refresh and the module event follow only a successful response. Example: title
     * "Yoga" and id 12 are sent as "Yoga(12)", and a null title gives "null(12)".
     */
    suspend fun addToFavorites(studioId: Int, studioTitle: String?): SuccessResponse {
        Analytic.trackAction(NewAnalyticActions.ADD_TO_WISHLIST)
        val response = FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.addToFavorites(studioId)),
            SuccessResponse::class.java
        )!!
        needUpdateUserInfoFlow.tryEmit(true)
        Analytic.sendModuleEvent("Favourite studio added", JSONObject().apply {
            put("studio_title", "$studioTitle($studioId)")
            put("studio_id", studioId)
        })
        return response
    }

    /**
     * Resets all three caches. Assigning null to userInfoCache also re-stamps its time.
     */
    fun clearCache() {
        userInfoCache = null
        myAddressesCache = null
        personalFilterCache.clear()
    }

    /**
     * Changes only the locally stored code and makes no request.
     */
    fun clearCorporateCode() {
        HomePrefsStorage.setCorporateCode(null)
    }

    fun clearUserInfoCache() {
        userInfoCache = null
    }

    /**
     * A null conversion fails at !! with a NullPointerException that reaches the caller, like
     * every other parse in the methods below.
     */
    suspend fun getCreditsHistory(): CreditsHistoryResponse {
        val response = networkMain.networkApi.getCreditsHistory()
        return FmJsonConverter.convert(JSONObject(response), CreditsHistoryResponse::class.java)!!
    }

    suspend fun getStoryData(storyGroupId: Int): HomeStoriesData {
        val response = networkMain.networkApi.getStoryData(storyGroupId)
        return FmJsonConverter.convert(JSONObject(response), HomeStoriesData::class.java)!!
    }

    /**
     * Runs without being awaited. On success the stories are queued as a popup, and any failure is
     * only logged.
     */
    fun loadStoryDataAndShowAutomatically(storyGroupId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val storiesData = getStoryData(storyGroupId)
                PopupManager.addPopup(PopupManager.PopupData.PopupStories(storyGroupId, storiesData))
            } catch (e: Exception) {
                Logger.logError("error loadStoryDataAndShowAutomatically = $e")
            }
        }
    }

    suspend fun getFeatures(): FeaturesResponse {
        val response = networkMain.networkApi.getFeatures()
        return FmJsonConverter.convert(JSONObject(response), FeaturesResponse::class.java)!!
    }

    /**
     * Any failure, including a null conversion, is logged and turned into a null result.
     */
    suspend fun getIncomingInvite(): ClassModel? {
        try {
            val response = networkMain.networkApi.getIncomingInvite("instructor,studio")
            return FmJsonConverter.convert(JSONObject(response), ClassModel::class.java)!!
        } catch (e: Exception) {
            Logger.logError("error getIncomingInvite = $e")
        }
        return null
    }

    /**
     * Unlike user info, this cache has no time limit. It lasts until an address write or
     * clearCache clears it.
     */
    suspend fun getMyAddresses(): MyAddressesResponse {
        myAddressesCache?.let { return it }
        val response = networkMain.networkApi.getMyAddresses()
        val addresses = FmJsonConverter.convert(JSONObject(response), MyAddressesResponse::class.java)!!
        myAddressesCache = addresses
        return addresses
    }

    /**
     * Example: the first getPersonalFilters("x") fetches and stores the result under "x", and
     * later calls with "x" return it without a request.
     */
    suspend fun getPersonalFilters(method: String): PersonalFilterResponse {
        personalFilterCache[method]?.let { return it }
        val response = networkMain.networkApi.getPersonalFilters(method)
        val filters = FmJsonConverter.convert(JSONObject(response), PersonalFilterResponse::class.java)!!
        personalFilterCache[method] = filters
        return filters
    }

    /**
     * Runs under the mutex. forced clears the cache first, so a request is always made. Otherwise
     * the expiring getter decides: a value stored 2 minutes ago is returned, and one stored 4
     * minutes ago triggers a refetch.
     */
    suspend fun getUser(forced: Boolean): UserInfo = mutexUserInfo.withLock {
        if (forced) {
            userInfoCache = null
        }
        userInfoCache ?: FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.getUser()),
            UserInfo::class.java
        )!!.also { userInfoCache = it }
    }

    /**
     * Converts to the network request model. The cache is cleared only when the request succeeds.
     */
    suspend fun myAddressChange(id: Int, data: MyAddressesRequest): Any? {
        val result = networkMain.networkApi.myAddressChange(
            id,
            NetworkMyAddressesRequest(data.type, data.lat, data.lng, data.address)
        )
        myAddressesCache = null
        return result
    }

    suspend fun myAddressNew(data: MyAddressesRequest): Any? {
        val result = networkMain.networkApi.myAddressNew(
            NetworkMyAddressesRequest(data.type, data.lat, data.lng, data.address)
        )
        myAddressesCache = null
        return result
    }

    /**
     * Unlike addToFavorites, no analytics action is tracked. The refresh and the event follow only
     * a successful response.
     */
    suspend fun removeFromFavorites(studioId: Int, studioTitle: String?): SuccessResponse {
        val response = FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.removeFromFavorites(studioId)),
            SuccessResponse::class.java
        )!!
        needUpdateUserInfoFlow.tryEmit(true)
        Analytic.sendModuleEvent("Favourite studio removed", JSONObject().apply {
            put("studio_title", "$studioTitle($studioId)")
            put("studio_id", studioId)
        })
        return response
    }

    suspend fun removeMyAddresses(id: Int): Any? {
        val result = networkMain.networkApi.removeMyAddresses(id)
        myAddressesCache = null
        return result
    }

    /**
     * Drops the cache entry for method only, so the ids should belong to that method's filters for
     * the cache to stay consistent.
     */
    suspend fun removePersonalFilters(ids: String, method: String): Any? {
        val result = networkMain.networkApi.removePersonalFilters(ids)
        personalFilterCache.remove(method)
        return result
    }

    suspend fun removeSubscriptionFreeze(id: Int): Any? {
        val result = networkMain.networkApi.removeSubscriptionFreeze(id)
        clearUserInfoCache()
        return result
    }

    /**
     * Touches no cache.
     */
    suspend fun resetPassword(email: String) = networkMain.networkApi.resetPassword(email)

    // Reloads the unread notification count once a minute
    fun runLoadNotificationCountCycle() {
        // Cancelling first keeps a single loop running. An outside call restarts the cycle with an
        // immediate load, and the recursive call at the end cancels only the finished iteration.
        loadNotificatonJob?.cancel()
        loadNotificatonJob = CoroutineScope(Dispatchers.IO).launch {
            loadNotificationCount()
            delay(60000L)
            runLoadNotificationCountCycle()
        }
    }

    /**
     * Invalidates only the cache entry for data.method.
     */
    suspend fun savePersonalFilters(data: ParamReqSavePersonalFilter): Any? {
        val result = networkMain.networkApi.savePersonalFilters(
            NetworkParamReqSavePersonalFilter(data.name, data.method, data.params)
        )
        personalFilterCache.remove(data.method)
        return result
    }

    /**
     * Returns the parsed promo item but does not store the code in HomePrefsStorage.
     */
    suspend fun sendCorporateCode(corporateCode: String): PromoCodeItem {
        val response = networkMain.networkApi.sendCorporateCode(corporateCode)
        return FmJsonConverter.convert(JSONObject(response), PromoCodeItem::class.java)!!
    }

    suspend fun sendEmailCode(email: String) = networkMain.networkApi.sendEmailCode(email)

    suspend fun sendPhoneCode(phone: String) = networkMain.networkApi.sendPhoneCode(phone)

    /**
     * Copies the fields into a new request and returns the raw response string.
     */
    suspend fun updateSubscribes(data: UpdateSubscribesRequest): String {
        val response = networkMain.networkApi.updateSubscribes(
            UpdateSubscribesRequest(data.sms, data.email, data.push)
        )
        clearUserInfoCache()
        return response
    }

    /**
     * Does not clear the cache itself; it emits needUpdateUserInfoFlow, which the init collector
     * handles on another coroutine. A getUser call made right after this one may therefore still
     * see the cached user.
     */
    suspend fun updateUser(user: User): UserInfo {
        val response = networkMain.networkApi.updateUser(
            NetworkUser(
                user.genderId,
                cityId = user.cityId,
                birthDate = user.birthDate,
                phone = user.phone,
                subscribed = user.subscribed,
                photoUrl = user.photoUrl,
                email = user.email,
                name = user.name,
                surname = user.surname
            )
        )
        val info = FmJsonConverter.convert(JSONObject(response), UserInfo::class.java)!!
        needUpdateUserInfoFlow.tryEmit(true)
        return info
    }

    /**
     * A null visibility is passed on as null in Privacy.
     */
    suspend fun updateUserPrivacy(
        isStudioMayorVisible: MayorVisibility?,
        isAchievementsVisible: MayorVisibility?
    ): UserInfo {
        val privacy = Privacy(
            isStudioMayorVisible?.convertToNetworkApi(),
            isAchievementsVisible?.convertToNetworkApi()
        )
        val response = networkMain.networkApi.updateUserPrivacy(privacy)
        val info = FmJsonConverter.convert(JSONObject(response), UserInfo::class.java)!!
        clearUserInfoCache()
        return info
    }

    suspend fun uploadUserImage(file: File): UserInfo {
        // Only the image bounds are decoded to send the crop size
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, for example 800 and
        // 600. The crop then covers the whole image from (0, 0). If the file cannot be decoded,
        // both stay -1.
        BitmapFactory.decodeFile(file.absolutePath, options)
        val response = networkMain.networkApi.setUserImage(
            "photo" to "photo.jpeg",
            file.readBytes(),
            "x" to 0,
            "y" to 0,
            "w" to options.outWidth,
            "h" to options.outHeight
        )
        val info = FmJsonConverter.convert(JSONObject(response), UserInfo::class.java)!!
        clearUserInfoCache()
        return info
    }

    /**
     * The refresh is emitted only after the verification request returns without throwing.
     */
    suspend fun verifyEmailCode(email: String, code: String, needSubscribe: Boolean) =
        networkMain.networkApi.verifyEmailCode(VerifyEmailParam(email, code, needSubscribe))
            .also { needUpdateUserInfoFlow.tryEmit(true) }

    /**
     * Unlike verifyEmailCode, this emits no user refresh and clears no cache.
     */
    suspend fun verifyPhoneCode(code: String) = networkMain.networkApi.verifyPhoneCode(code)
}
