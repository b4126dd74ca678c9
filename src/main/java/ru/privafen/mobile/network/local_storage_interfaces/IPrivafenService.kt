/*
 * Declares one contract through which callers reach the app's backend operations: sign-in and
 * accounts, bookings and invites, schedules, studios, courses, payments and subscriptions,
 * addresses, notifications, stories and onboarding. Most members are suspend functions, so they
 * must be called from a coroutine. Seven are plain functions (the two cache clears, the metro map
 * fetch, the storage and feature accessors, the story display and the notification reload), and
 * these run on the caller's thread. Many write operations return Any or Any?, so their callers get
 * no typed result to inspect.
 */
package ru.privafen.mobile.network.local_storage_interfaces

import java.io.File

import ru.privafen.mobile.network.api.models.MetaResponse
import ru.privafen.mobile.network.api.models.SuccessResponse
import ru.privafen.mobile.network.api.models.trial_subscription.ChangeRecurentEarlyForTrialEventData
import ru.privafen.mobile.network.api.models.achievements.AchievementsResponse
import ru.privafen.mobile.network.api.models.additional_payment.AdditionalPaymentInfoResponse
import ru.privafen.mobile.network.api.models.billing.ClientBillingResponse
import ru.privafen.mobile.network.api.models.book.BookData
import ru.privafen.mobile.network.api.models.book.ScheduleFinalPriceResponse
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.api.models.bookings.UserBookingsResponse
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeProfileDataResponse
import ru.privafen.mobile.network.api.models.checkin.CheckinResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ClassesGroupByCategoryResponse
import ru.privafen.mobile.network.api.models.classes.ClassesWithBookingsResponse
import ru.privafen.mobile.network.api.models.classes.ScheduleByClassResponse
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassResponse
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByStudioResponse
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByTimeResponse
import ru.privafen.mobile.network.api.models.classes_types.ClassTypesCollectionsMode
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesResponse
import ru.privafen.mobile.network.api.models.concierge.PayConciergeData
import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.mobile.network.api.models.course.CourseResponse
import ru.privafen.mobile.network.api.models.credits.AddCreditOptionResponse
import ru.privafen.mobile.network.api.models.credits.CreditsHistoryResponse
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.mobile.network.api.models.entities.sign_up.SignUpData
import ru.privafen.mobile.network.api.models.features.FeaturesResponse
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.geo.GeoAddressResponse
import ru.privafen.mobile.network.api.models.geo.GeoTipsVariant
import ru.privafen.mobile.network.api.models.gift.CertificateDeliveryResponse
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.gift.GiftsResponse
import ru.privafen.mobile.network.api.models.home.blocks.HomeBlocksResponse
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsResponse
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesResponse
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesResponse
import ru.privafen.mobile.network.api.models.notification.FitNotificationList
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategoriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGoal
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingLevelResponse
import ru.privafen.mobile.network.api.models.payment.PaymentMethod
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryResponse
import ru.privafen.mobile.network.api.models.payment.verification.body.Verification3dsBody
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse
import ru.privafen.mobile.network.api.models.popup.PopupItemData
import ru.privafen.mobile.network.api.models.promocode.PromoCodeItem
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.reviews.ReviewPostData
import ru.privafen.mobile.network.api.models.reviews.StudioReviewsResponse
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesDataResponse
import ru.privafen.mobile.network.api.models.search.SingleSearchData
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.select_city.SelectCityResponse
import ru.privafen.mobile.network.api.models.services.ServicesResponse
import ru.privafen.mobile.network.api.models.services.info.ServicesInfo
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.models.signup.ResendCodeResponse
import ru.privafen.mobile.network.api.models.signup.SignUpResponse
import ru.privafen.mobile.network.api.models.signup.SocialLoginData
import ru.privafen.mobile.network.api.models.social_auth.SocialRegisterData
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.StudiosGroupsResponses
import ru.privafen.mobile.network.api.models.studios.StudiosResponse
import ru.privafen.mobile.network.api.models.subscribes.UpdateSubscribesRequest
import ru.privafen.mobile.network.api.models.user.MayorVisibility
import ru.privafen.mobile.network.api.models.user.User
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest
import ru.privafen.mobile.network.models.auth.AuhtTypeDataResponse
import ru.privafen.mobile.network.models.book.ParamScheduleFinalPrice
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorParam
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorResponse
import ru.privafen.mobile.network.models.sign_up.SocialRegisterDataNew
import ru.privafen.mobile.network.models.subscribes.MovePaymentParamReq
import ru.privafen.mobile.network.models.support.SupportInfo

/**
 * Overrides in Kotlin cannot redeclare default arguments. The defaults written below are therefore
 * the ones every caller gets, whether it calls through this interface or through an implementing
 * class.
 */
interface IPrivafenService {
    /**
     * step defaults to null, so activatePromoCode("CODE") is the same call as
     * activatePromoCode("CODE", null).
     */
    suspend fun activatePromoCode(promoCode: String, step: Int?=null): PromoCodeItem
    suspend fun activateWelcomeOffer(): SuccessPaymentResponse
    /**
     * The cryptogram is passed as an opaque String together with a PaymentMethod. The Any result
     * carries no type a caller could branch on.
     */
    suspend fun addCardToServer(cryptogram: String, method: PaymentMethod): Any
    /**
     * Both dates are plain Strings, so the type does not check their format. The result is Any?,
     * so callers must accept null.
     */
    suspend fun addSubscriptionFreeze(fromDate: String, toDate: String): Any?
    suspend fun addToFavorites(studioId: Int, studioTitle: String?): SuccessResponse
    suspend fun bookClass(bookData: BookData): Booking
    /**
     * Takes the same BookData type as bookClass, so one instance can be passed to this check and
     * then to bookClass.
     */
    suspend fun bookClassValidate(bookData: BookData): Any
    /**
     * Invites are created and deleted by a Long id. The incoming-invite methods below instead work
     * from a String code.
     */
    suspend fun bookingCreateInvite(id: Long): Any
    suspend fun bookingDeleteInvite(id: Long): Any
    /**
     * Handle, confirm and reject all take only the invite code. Nothing in these signatures ties a
     * code back to a booking id.
     */
    suspend fun bookingHandleInvite(code: String): Any
    suspend fun bookingIncomingInviteConfirm(code: String): Any
    suspend fun bookingIncomingInviteReject(code: String): Any
    suspend fun changeCard(data: ChangeCardData): Any
    suspend fun changeCourseFavorite(courseId: Int): Any
    suspend fun changePlusCard(data: ChangeCardData): Any
    /**
     * Overloaded with the next method. A call with no arguments selects this one, while
     * chargeRecurrent(null) selects the nullable-parameter overload.
     */
    suspend fun chargeRecurrent(): Any
    suspend fun chargeRecurrent(data: ChangeRecurentEarlyForTrialEventData?): Any
    /**
     * transactionId is a Long and issuerId may be null. The result has the same
     * SuccessPaymentResponse type that the create-payment methods return.
     */
    suspend fun checkPaymentTransaction(transactionId: Long, issuerId: String?): SuccessPaymentResponse
    /**
     * Not a suspend function, so it can be called outside a coroutine. It is declared separately
     * from clearDictionaryCache, so the two can be invoked independently.
     */
    fun clearCache()
    fun clearDictionaryCache()
    suspend fun createGiftPayment(data: GiftSubscriptionData): SuccessPaymentResponse
    suspend fun createPayment(data: SubscriptionData): SuccessPaymentResponse
    suspend fun createSchedulePayment(data: SchedulePayment): SuccessPaymentResponse
    suspend fun deactivateAccount(): Any
    suspend fun deeplinkGenerator(param: DeeplinkGeneratorParam): DeeplinkGeneratorResponse
    /**
     * Returns UserInfo rather than Any, so the caller receives a user model after the card
     * removal.
     */
    suspend fun deleteLinkedCard(id: Int): UserInfo
    suspend fun disablePlus(): Any
    suspend fun enablePlus(data: PrivafenPlusPayData): SuccessPaymentResponse
    /**
     * serviceId is a String here, whereas switchSubscription takes its serviceId as an Int.
     */
    suspend fun enableRecurrent(serviceId: String, data: RecurentCardData): SuccessPaymentResponse
    suspend fun getAchievements(includeGroup: Boolean): AchievementsResponse
    suspend fun getAdditionalPaymentInfo(param: AdditionalPaymentInfoRequest): AdditionalPaymentInfoResponse
    suspend fun getBooking(id: Long): Booking
    suspend fun getBookingAvailabilityWithClientBilling(scheduleId: Long): ClientBillingResponse
    suspend fun getClientBilling(): ClientBillingResponse
    suspend fun getBookingCreditOptions(scheduleId: Long, accountId: String): AddCreditOptionResponse
    suspend fun getCertificateDeliveryCost(address: String): CertificateDeliveryResponse
    suspend fun getChallenges(): ChallengeProfileDataResponse
    suspend fun getCities(): SelectCityResponse
    suspend fun getCity(cityId: Int): City
    /**
     * type defaults to 1 when omitted.
     */
    suspend fun getClassItem(classId: Long, type: Int=1): ClassModel
    /**
     * include defaults to "children". Passing null explicitly replaces that default with null
     * instead of restoring it.
     */
    suspend fun getClassTypesCollections(mode: ClassTypesCollectionsMode, include: String?="children"): ClassesTypesResponse
    /**
     * Only cityId is required. The category, courses-only and studio filters all default to null.
     */
    suspend fun getClassesTypes(cityId: Int, categoryId: String?=null, coursesOnly: Int?=null, studioId: Int?=null): ClassesTypesResponse
    suspend fun getCountries(): CountriesResponse
    suspend fun getCourse(id: Int): CourseModel
    /**
     * creditsRange is a List<Int>? here but a String? in getMyCourses, so the two callers must
     * build this argument in different forms.
     */
    suspend fun getCourses(page: Int, classTypeIds: String?=null, favorite: Int?=null, creditsRange: List<Int>?=null, intensity: String?=null, difficulty: String?=null, title: String?=null): CourseResponse
    suspend fun getCredits(cityId: Int): ServicesResponse
    suspend fun getCreditsHistory(): CreditsHistoryResponse
    /**
     * perPage defaults to 25, while getPastBookings defaults its page size to 20.
     */
    suspend fun getEventClasses(studioId: Int, cityId: Int, page: Int, perPage: Int=25): ClassesWithBookingsResponse
    suspend fun getFeatures(): FeaturesResponse
    suspend fun getGeoByCoords(lat: Double, lng: Double): GeoAddressData
    suspend fun getGeoSuggest(address: String): GeoAddressResponse
    suspend fun getGifts(cityId: Int): GiftsResponse
    suspend fun getHomeBlocks(cityId: Int): HomeBlocksResponse
    suspend fun getHomeCards(cityId: Int): HomeCardsResponse
    suspend fun getHomeClassTypes(cityId: Int): ClassesTypesResponse
    suspend fun getHomeStories(cityId: Int): HomeStoriesResponse
    suspend fun getIdAuthTypes(): AuhtTypeDataResponse
    /**
     * The result is nullable, so callers must handle a null ClassModel.
     */
    suspend fun getIncomingInvite(): ClassModel?
    suspend fun getMapStudiosGroups(cityId: Int, search: String?): StudiosGroupsResponses
    /**
     * Not a suspend function and returns String?. Whatever fetching it does happens synchronously
     * on the calling thread.
     */
    fun getMetroMapSvg(url: String): String?
    suspend fun getMtsAlertMessage(): Any
    suspend fun getMyAddresses(): MyAddressesResponse
    /**
     * Returns a List<GeoTipsVariant> directly instead of the MyAddressesResponse wrapper that
     * getMyAddresses returns.
     */
    suspend fun getMyAddressesCoroutinesForFilters(): List<GeoTipsVariant>
    suspend fun getMyCourses(page: Int, classTypeIds: String?=null, favorite: Int?=null, creditsRange: String?=null, intensity: String?=null, difficulty: String?=null, title: String?=null): CourseResponse
    suspend fun getNewChallenges(): ChallengeProfileDataResponse
    suspend fun getNextBookings(): UserBookingsResponse
    suspend fun getNotifications(): FitNotificationList
    suspend fun getOnBoardingCategories(): OnBoardingCategoriesResponse
    suspend fun getOnBoardingGender(): List<OnBoardingGender>
    suspend fun getOnBoardingGoals(): List<OnBoardingGoal>
    suspend fun getOnBoardingLevel(): OnBoardingLevelResponse
    suspend fun resetPassword(email: String): Any
    /**
     * needReview defaults to null, so an explicit true or false is a different call from leaving
     * it out.
     */
    suspend fun getPastBookings(currentPage: Int, perPage: Int=20, needReview: Boolean?=null): UserBookingsResponse
    suspend fun getPaymentHistory(): PaymentHistoryResponse
    suspend fun getPersonalFilters(method: String): PersonalFilterResponse
    suspend fun getPopupById(popupId: Int): PopupItemData
    suspend fun getReviews(studioId: Int, currentPage: Int): StudioReviewsResponse
    /**
     * search and categoryIds are nullable but have no default, so they must be passed
     * positionally. Only classIds may be omitted.
     */
    suspend fun getSchedule(dateFrom: String, dateTo: String, currentPage: Int, search: String?, categoryIds: String?, classIds: String?=null): ClassesWithBookingsResponse
    /**
     * force defaults to false and the result is nullable, so callers must handle a null response.
     */
    suspend fun getScheduleCategoriesAndClassTypePreview(city: Int, force: Boolean=false): ScheduleCategoriesDataResponse?
    suspend fun getScheduleFinalPrice(param: ParamScheduleFinalPrice): ScheduleFinalPriceResponse
    /**
     * studioId is a nullable String here, while most other studio lookups take an Int. The date
     * bounds are nullable in all three grouped queries.
     */
    suspend fun getScheduleGroupedByClass(studioId: String?, dateFrom: String?, dateTo: String?, currentPage: Int, search: String?, categoryIds: String?): ScheduleGroupByClassResponse
    suspend fun getScheduleGroupedByStudio(dateFrom: String?, dateTo: String?, currentPage: Int, search: String?, categoryIds: String?): ScheduleGroupByStudioResponse
    /**
     * classId is a required String here, while getSchedulesByClass takes its classId as a Long.
     */
    suspend fun getScheduleGroupedByTime(classId: String, dateFrom: String?, dateTo: String?, currentPage: Int, search: String?): ScheduleGroupByTimeResponse
    suspend fun getSchedulesByClass(studioId: Int, dateFrom: String?, dateTo: String?, instructorsIds: String?, classId: Long): ScheduleByClassResponse
    suspend fun getServices(cityId: Int): ServicesResponse
    suspend fun getServicesInfo(): ServicesInfo
    suspend fun getServicesUnsubscribe(cityId: Int): ServicesResponse
    suspend fun getStoryData(storyGroupId: Int): HomeStoriesData
    suspend fun getStudio(id: Int, include: String): Studio
    suspend fun getStudioClasses(studioId: Int, dateFrom: String, dateTo: String, cityId: Int, page: Int, instructorsIds: String?, classTypes: String?): ClassesWithBookingsResponse
    suspend fun getStudioClassesByCategory(cityId: Int, studioId: Int, dateFrom: String, dateTo: String, page: Int, instructorsIds: String?, itemsCount: Int): ClassesGroupByCategoryResponse
    /**
     * page and perPage are nullable but have no default, so each call must supply them. Every
     * filter after search defaults to null, except include, which defaults to a fixed
     * comma-separated string. The flag-like filters are Int? rather than Boolean. For example,
     * getStudios(cityId, 1, 20) sends only the city, the paging values and that include string.
     */
    suspend fun getStudios(cityId: Int, page: Int?, perPage: Int?, search: String?=null, classTypes: String?=null, categoryIds: String?=null, stations: String?=null, shower: Int?=null, shoes: Int?=null, parking: Int?=null, water: Int?=null, fourteens: Int?=null, sixteens: Int?=null, towel: Int?=null, studioIds: String?=null, isOnline: Int?=null, isNew: Int?=null, isFavorite: Int?=null, isPremium: Int?=null, isUltra: Int?=null, isDiscount: Int?=null, sortBy: String?=null, distance: Int?=null, lat: Double?=null, lng: Double?=null, include: String?="geo-points,event-schedule-item,event-schedule-item.booking", dogFriendly: Int?=null, cafe: Int?=null, genderAvailability: String?=null, fields: String?=null): StudiosResponse
    /**
     * Unlike the other schedule queries, search and categoryIds are non-null Strings here, so
     * callers must pass a value even when no filter applies.
     */
    suspend fun getStudiosByScheduleFilters(dateFrom: String, dateTo: String, cityId: Int, currentPage: Int, search: String, categoryIds: String): StudiosGroupsResponses
    /**
     * Returns MetaResponse rather than a list, and takes no city or page. genderAvailability is
     * the only argument with a default.
     */
    suspend fun getStudiosCountByFilter(classTypes: String?, categoryIds: String?, genderAvailability: String?=null): MetaResponse
    suspend fun getStudiosListInfo(cityId: Int): StudiosResponse
    suspend fun getSupportInfo(): SupportInfo
    suspend fun getTrainerReviews(instructorIds: String, studioId: Int, currentPage: Int): StudioReviewsResponse
    /**
     * forced defaults to false, so getUser() and getUser(false) are the same call.
     */
    suspend fun getUser(forced: Boolean=false): UserInfo
    /**
     * Not a suspend function. It hands out an IUserProfileStorage that callers can use directly.
     */
    fun getUserProfileStorageImpl(): IUserProfileStorage
    fun isFeaturesLoaded(): Boolean
    /**
     * Returns nothing and is not a suspend function, so a caller cannot wait on the story load
     * through this call. getStoryData returns the HomeStoriesData for a caller that needs it.
     */
    fun loadStoryDataAndShowAutomatically(storyGroupId: Int)
    suspend fun logoutId(): Any
    suspend fun movePayment(param: MovePaymentParamReq): Any
    suspend fun myAddressChange(id: Int, data: MyAddressesRequest): Any?
    suspend fun payConcierge(payData: PayConciergeData): Any
    suspend fun payForLessons(courseId: Int): Any
    /**
     * Takes the verification body and a URL, and returns a String instead of a response model.
     */
    suspend fun proceed3dsPayment(data: Verification3dsBody, url: String): String
    suspend fun refillCredits(data: SubscriptionData): SuccessPaymentResponse
    /**
     * A plain function with no result, so it returns without giving the caller an updated count.
     */
    fun reloadNotificationCount()
    suspend fun removeAutoPayment(): Any
    suspend fun removeBooking(bookingId: Long): Any
    suspend fun removeFromFavorites(studioId: Int, studioTitle: String?): SuccessResponse
    /**
     * Returns Any?, as do the other address and freeze removals. Callers must accept null from
     * each of them.
     */
    suspend fun removeMyAddresses(id: Int): Any?
    suspend fun removePersonalFilters(ids: String, method: String): Any?
    suspend fun removeSubscriptionFreeze(id: Int): Any?
    suspend fun resendRegisterCode(phone: String): ResendCodeResponse
    /**
     * positionInSec is a Long, while lessonId is an Int.
     */
    suspend fun saveLessonPosition(lessonId: Int, positionInSec: Long): Any
    suspend fun savePersonalFilters(data: ParamReqSavePersonalFilter): Any?
    suspend fun scheduleAddToWaiting(id: Long): Any
    /**
     * Returns typed CanInviteData, whereas the waiting-list add and remove calls around it return
     * Any.
     */
    suspend fun scheduleCanInvite(id: Long): CanInviteData
    suspend fun scheduleRemoveFromWaiting(id: Long): Any
    /**
     * term defaults to null, so searchSuggestions() is a valid call.
     */
    suspend fun searchSuggestions(term: String?=null): SingleSearchData
    suspend fun sendChallengeId(challengeId: String): String
    suspend fun sendContentViewed(storyGroupId: Int): Any
    suspend fun sendCorporateCode(corporateCode: String): PromoCodeItem
    /**
     * Both the delete and read notification calls take a List<Int>, so several ids can be sent in
     * one call.
     */
    suspend fun sendDeleteNotification(ids: List<Int>): Any
    suspend fun sendEmailCode(email: String): Any
    suspend fun sendMyAddressNew(data: MyAddressesRequest): Any?
    suspend fun sendOnboardingData(isSignUp: Boolean=false)
    suspend fun sendPhoneCode(phone: String): Any
    suspend fun sendReadNotification(ids: List<Int>): Any
    suspend fun sendReview(review: ReviewPostData): Any
    suspend fun setBookingAknowledgeStatus(bookingId: Long): Any
    /**
     * Each sign-in and social method returns SignUpResponse, except signUpID, which returns
     * UserInfo.
     */
    suspend fun signIn(data: LoginData): SignUpResponse
    suspend fun signInMts(code: String, state: String): SignUpResponse
    /**
     * Takes a codeVerifier in addition to the code and state that signInMts takes.
     */
    suspend fun signInSber(code: String, state: String, codeVerifier: String): SignUpResponse
    suspend fun signInYandex(oauthToken: String): SignUpResponse
    suspend fun signUp(data: SignUpData): SignUpResponse
    /**
     * Needs a separate token argument beside the registration data, and returns UserInfo rather
     * than SignUpResponse.
     */
    suspend fun signUpID(data: SocialRegisterDataNew, token: String): UserInfo
    suspend fun socialLogin(data: SocialLoginData): SignUpResponse
    suspend fun socialRegister(data: SocialRegisterData): SignUpResponse
    /**
     * bookingId defaults to null, so a check-in can be requested with a studio id alone.
     */
    suspend fun studioCheckIn(studioId: Int, bookingId: Long?=null): CheckinResponse
    suspend fun switchFmVersionAccount(): Any
    /**
     * applyDiscount defaults to null. The result is UserInfo, like the other profile-changing
     * calls below.
     */
    suspend fun switchSubscription(serviceId: Int, drawType: String, eventData: ChangeRecurrentEventData, applyDiscount: Boolean?=null): UserInfo
    suspend fun toogleScheduleBookmark(id: Long): Any
    suspend fun updateSubscribes(data: UpdateSubscribesRequest): UserInfo
    suspend fun updateUser(user: User): UserInfo
    /**
     * Both visibility arguments are nullable, so either one may be passed as null.
     */
    suspend fun updateUserPrivacy(isStudioMayorVisible: MayorVisibility?, isAchievementsVisible: MayorVisibility?): UserInfo
    /**
     * Takes a java.io.File, and the caller gets back a UserInfo.
     */
    suspend fun uploadUserImage(file: File): UserInfo
    /**
     * needSubscribe has no default, so every call must state it. The email is passed again
     * alongside the code.
     */
    suspend fun verifyEmailCode(email: String, code: String, needSubscribe: Boolean): Any
    /**
     * Takes only the code. Unlike verifyEmailCode, it has no phone argument, so nothing in this
     * signature says which phone is being verified.
     */
    suspend fun verifyPhoneCode(code: String): Any
}
