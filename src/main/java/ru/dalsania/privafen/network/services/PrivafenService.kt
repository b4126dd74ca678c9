/*
 * Implements IPrivafenService as one facade over the network API. Each suspend method moves to
 * Dispatchers.IO, then calls either networkMain.networkApi directly or one of three helper
 * services built in the constructor, and most turn the returned JSON string into a model with
 * FmJsonConverter. The dictionaries, account and payments helpers are chained at construction,
 * each later one receiving the earlier. Schedule and studio searches read their filters at call
 * time from the shared ClassesFilter, StudiosFilter and StudioClassesFilter objects rather than
 * from arguments. After calls that change payments, bookings or subscriptions, methods call
 * AccountService.notifyUpdate(false), emit on FilterEvents or save fresh UserInfo, so screens
 * built on that state can reload.
 */
package ru.dalsania.privafen.network.services

import app.profile.AppSharedPrefsStore
import app.profile.HomePrefsStorage
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject
import paging.PagingConfig
import payment.PaymentConfig
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.dictionaries.DictionariesService
import ru.dalsania.privafen.network.services.payments.PaymentsService
import ru.dalsania.privafen.util.InstallerSource
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.RefereceBoookApi
import ru.privafen.mobile.network.ServiceUtils
import ru.privafen.mobile.network.api.FmJsonConverter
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
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesData
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesResponse
import ru.privafen.mobile.network.api.models.notification.FitNotificationList
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategoriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGenderResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGoal
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGoalResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingLevelResponse
import ru.privafen.mobile.network.api.models.payment.AssignmentType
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
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ru.privafen.mobile.network.models.ScheduleSort
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest
import ru.privafen.mobile.network.models.auth.AuhtTypeDataResponse
import ru.privafen.mobile.network.models.book.ParamScheduleFinalPrice
import ru.privafen.mobile.network.models.course.LessonPositionBody
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorParam
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorResponse
import ru.privafen.mobile.network.models.notification.ReqNotificationItem
import ru.privafen.mobile.network.models.sign_in.ResendCodeData
import ru.privafen.mobile.network.models.sign_up.SocialRegisterDataNew
import ru.privafen.mobile.network.models.subscribes.MovePaymentParamReq
import ru.privafen.mobile.network.models.support.SupportInfo
import timber.log.Timber


/**
 * The constructor parameters feed BaseService and the three helper initializers below. Method
 * bodies use the networkMain and userProfileStorage members reached through BaseService, because
 * plain constructor parameters are not visible inside member functions.
 */
class PrivafenService(
    networkMain: NetworkMain,
    userProfileStorage: IUserProfileStorage
) : BaseService(networkMain, userProfileStorage), IPrivafenService {

  /**
   * The three helpers are built in dependency order: dictionaries first, then account, which
   * receives this instance, then payments, which receives the account helper. Kotlin runs property
   * initializers top to bottom, so this order must be kept when they are moved. This helper gets
   * the AppSharedPrefsStore object as its preferences store.
   */
  private val dictionariesService = DictionariesService(
      networkMain = networkMain,
      appSharedPrefsStorage = AppSharedPrefsStore,
      userProfileStorage = userProfileStorage
  )
  /**
   * Shares the dictionaries helper built above, so that helper's cache is the same one that
   * clearDictionaryCache and clearCache clear.
   */
  private val accountService = AccountService(
      networkMain = networkMain,
      dictionariesService = dictionariesService,
      userProfileStorage = userProfileStorage
  )
  /**
   * Receives the account helper, so payment flows and account lookups share one AccountService
   * instance.
   */
  private val paymentsService = PaymentsService(
      networkMain = networkMain,
      accoutService = accountService,
      userProfileStorage = userProfileStorage
  )

  /**
   * Recomputed from the stored user info on every read, with no caching. A city change saved to
   * profile storage is picked up by the next schedule, search or address-tip request without
   * rebuilding this service.
   */
  private val currentCityId: Int
    get() = userProfileStorage.getUserInfo().getCityId()

  /**
   * Runs the activation through paymentsService and passes its PromoCodeItem back unchanged.
   * FilterEvents.coursesFlow is signalled only when the response has a popup and that popup is
   * flagged as a booking discount; a null popup emits nothing. tryEmit does not suspend: if the
   * flow cannot accept the value it returns false, and that result is ignored.
   */
  override suspend fun activatePromoCode(promoCode: String, step: Int?): PromoCodeItem =
      withContext(Dispatchers.IO) {
        paymentsService.activatePromoCode(promoCode, step).also {
          it.popup?.let {
            if (it.isBookingDiscount) {
              FilterEvents.coursesFlow.tryEmit(Unit)
            }
          }
        }
      }

  /**
   * The account update flag and the analytics event run inside also, so they happen only after the
   * offer call returns. If activateWelcomeOffer throws, neither of them runs.
   */
  override suspend fun activateWelcomeOffer(): SuccessPaymentResponse =
      withContext(Dispatchers.IO) {
        paymentsService.activateWelcomeOffer().also {
          AccountService.notifyUpdate(false)
          AnalyticWrapper.onWelcomeOfferActivated()
        }
      }

  /**
   * After the card is added, the user is fetched again with getUser(true) and saved to profile
   * storage, so the stored card data matches the server. The value returned is the addCardToServer
   * result, not the refreshed user. If the user fetch throws, the whole call throws even though
   * the card request already succeeded.
   */
  override suspend fun addCardToServer(
      cryptogram: String,
      method: PaymentMethod
  ): Any = withContext(Dispatchers.IO) {
      paymentsService.addCardToServer(cryptogram, method).also { userProfileStorage.saveUserInfo(accountService.getUser(true)) }
  }

  /**
   * Forwarded to accountService with the dates unchanged as strings. This method does no parsing
   * and no account update of its own.
   */
  override suspend fun addSubscriptionFreeze(fromDate: String, toDate: String): Any? =
      withContext(Dispatchers.IO) { accountService.addSubscriptionFreeze(fromDate, toDate) }

  /**
   * Named arguments pass through to accountService. Any analytics or favourite-list state belongs
   * to that helper, not to this method.
   */
  override suspend fun addToFavorites(studioId: Int, studioTitle: String?): SuccessResponse =
      withContext(Dispatchers.IO) {
        accountService.addToFavorites(
            studioId = studioId,
            studioTitle = studioTitle
        )
      }

  /**
   * The analytics event is sent on the caller's thread before the IO switch. A booking that later
   * fails is therefore still counted, as FIRST_BOOK or REPEAT_BOOK depending on getIsFirstBooking
   * at the moment of the call.
   */
  override suspend fun bookClass(
      bookData: BookData
  ): Booking {
    if (userProfileStorage.getIsFirstBooking()) {
      Analytic.trackAction(NewAnalyticActions.FIRST_BOOK)
    } else {
      Analytic.trackAction(NewAnalyticActions.REPEAT_BOOK)
    }
    return withContext(Dispatchers.IO) {
      // The api BookData is copied field by field into the network-layer BookData, including
      // transactionId, which bookClassValidate leaves out. The JSON string reply is parsed into
      // Booking, and a null conversion fails at !! with a NullPointerException.
      networkMain.networkApi.bookClass(
          ru.privafen.mobile.network.models.book.BookData(
              bookData.scheduleId,
              bookData.isNeedActivateSubscription,
              bookData.accountId,
              bookData.transactionId
          )
      ).let { FmJsonConverter.convert(JSONObject(it), Booking::class.java)!! }.also {
        // These steps run only after a parsed booking. The cached final price on SchedulePayment
        // is cleared, courses are refreshed only when the stored active promocode has
        // assignmentType bookingDiscount, and then account data is flagged for update. The
        // promocode check reads the user info as stored before notifyUpdate runs.
        SchedulePayment.clearScheduleFinalPrice()
        if (userProfileStorage.getUserInfo().activePromocode?.assignmentType ==
            AssignmentType.bookingDiscount
        ) {
          FilterEvents.coursesFlow.tryEmit(Unit)
        }
        AccountService.notifyUpdate(false)
      }
    }
  }

  /**
   * Sends the same schedule, subscription and account fields as bookClass but no transactionId. It
   * returns the raw API result unparsed, and sends no analytics, clears no price cache and emits
   * no events, so it can run before a booking without side effects here.
   */
  override suspend fun bookClassValidate(
      bookData: BookData
  ): Any = withContext(Dispatchers.IO) {
    networkMain.networkApi.bookClassValidate(
        ru.privafen.mobile.network.models.book.BookData(
            bookData.scheduleId,
            bookData.isNeedActivateSubscription,
            bookData.accountId
        )
    )
  }

  /**
   * Creating, deleting and handling an invite each flag account data for update after the call
   * returns. The incoming-invite confirm and reject calls below do not.
   */
  override suspend fun bookingCreateInvite(id: Long): Any = withContext(Dispatchers.IO) {
    networkMain.networkApi.bookingCreateInvite(id)
        .also { AccountService.notifyUpdate(false) }
  }

  /**
   * Same pattern as bookingCreateInvite: the raw result is returned, and notifyUpdate runs only if
   * the delete call did not throw.
   */
  override suspend fun bookingDeleteInvite(id: Long): Any = withContext(
      Dispatchers.IO
  ) { networkMain.networkApi.bookingDeleteInvite(id).also { AccountService.notifyUpdate(false) } }

  /**
   * The invite code string is passed as is; the account update flag follows a successful call.
   */
  override suspend fun bookingHandleInvite(code: String): Any = withContext(
      Dispatchers.IO
  ) { networkMain.networkApi.bookingHandleInvite(code).also { AccountService.notifyUpdate(false) } }

  /**
   * Confirms an incoming invite by code and returns the raw result, with no account update from
   * this method.
   */
  override suspend fun bookingIncomingInviteConfirm(code: String): Any =
      withContext(Dispatchers.IO) { networkMain.networkApi.bookingIncomingInviteConfirm(code) }


    // ---- from PrivafenService.2.kt

    override suspend fun deactivateAccount() {
        // The API result is discarded and the method returns Unit; it reports failure only by
        // throwing. No local cache is cleared here.
        withContext(Dispatchers.IO) { networkMain.networkApi.deactivateAccount() }
    }

    /**
     * Clears only the dictionaries cache and does not suspend. clearCache below clears the account
     * cache as well.
     */
    override fun clearDictionaryCache() {
        dictionariesService.clearCache()
    }

    /**
     * The return type is inferred from paymentsService.changeCard. Unlike createPayment, no
     * account update flag is raised here.
     */
    override suspend fun changeCard(data: ChangeCardData) = withContext(Dispatchers.IO) {
        paymentsService.changeCard(data)
    }

    /**
     * Rejects an incoming invite by code; like the confirm call, it raises no account update.
     */
    override suspend fun bookingIncomingInviteReject(code: String) = withContext(Dispatchers.IO) {
        networkMain.networkApi.bookingIncomingInviteReject(code)
    }

    /**
     * Gift payment creation goes through paymentsService, and its result type is inferred from
     * there.
     */
    override suspend fun createGiftPayment(data: GiftSubscriptionData) = withContext(Dispatchers.IO) {
        paymentsService.createGiftPayment(data)
    }

    /**
     * The API call toggles the course favourite by id; the raw result is returned, with the type
     * inferred from networkApi.
     */
    override suspend fun changeCourseFavorite(courseId: Int) = withContext(Dispatchers.IO) {
        networkMain.networkApi.changeCourseFavorite(courseId)
    }

    /**
     * Charges through paymentsService with no arguments; the return type is inferred from that
     * call.
     */
    override suspend fun chargeRecurrent() = withContext(Dispatchers.IO) {
        paymentsService.chargeRecurrent()
    }

    override suspend fun chargeRecurrent(data: ChangeRecurentEarlyForTrialEventData?) = chargeRecurrent()

    /**
     * The SchedulePayment object is handed to paymentsService as is. The cached final price is
     * cleared in bookClass, not here.
     */
    override suspend fun createSchedulePayment(data: SchedulePayment) = withContext(Dispatchers.IO) {
        paymentsService.createSchedulePayment(data)
    }

    /**
     * Mirrors changeCard but goes through paymentsService.changePlusCard, again without an account
     * update flag.
     */
    override suspend fun changePlusCard(data: ChangeCardData) = withContext(Dispatchers.IO) {
        paymentsService.changePlusCard(data)
    }

    /**
     * notifyUpdate runs only after paymentsService returns a response, so a payment that throws
     * leaves the account flag untouched.
     */
    override suspend fun createPayment(data: SubscriptionData): SuccessPaymentResponse = withContext(Dispatchers.IO) {
        paymentsService.createPayment(data)
            .also { AccountService.notifyUpdate(false) }
    }

    /**
     * Checks the transaction by id, with the optional issuerId, through
     * checkPaymentTransactionAfter3ds, the step that follows the 3-D Secure form. The account is
     * then flagged for update.
     */
    override suspend fun checkPaymentTransaction(transactionId: Long, issuerId: String?): SuccessPaymentResponse =
        withContext(Dispatchers.IO) {
            paymentsService.checkPaymentTransactionAfter3ds(transactionId, issuerId)
                .also { AccountService.notifyUpdate(false) }
        }

    /**
     * Clears the account helper first, then the dictionaries helper. The payments helper has no
     * cache call here.
     */
    override fun clearCache() {
        accountService.clearCache()
        dictionariesService.clearCache()
    }

    // ---- from PrivafenService.3.kt

    override suspend fun deeplinkGenerator(param: DeeplinkGeneratorParam): DeeplinkGeneratorResponse =
        withContext(Dispatchers.IO) {
            // The parameter object goes to the API unchanged, and the JSON reply is parsed; a null
            // conversion throws at !!.
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.deeplinkGenerator(param)), DeeplinkGeneratorResponse::class.java)!!
        }

    /**
     * paymentsService returns the updated UserInfo, which is saved to profile storage before it is
     * returned, so storage holds the server's reply without a separate getUser call.
     */
    override suspend fun deleteLinkedCard(id: Int): UserInfo =
        withContext(Dispatchers.IO) {
            val res = paymentsService.deleteLinkedCard(id = id)
            userProfileStorage.saveUserInfo(res)
            return@withContext res
        }

    /**
     * Captures the result, flags the account for update and then returns it. return@withContext
     * leaves only the lambda, and the method returns whatever the lambda produced.
     */
    override suspend fun disablePlus(): Any =
        withContext(Dispatchers.IO) {
            val res = paymentsService.disablePlus()
            AccountService.notifyUpdate(false)
            return@withContext res
        }

    /**
     * Same order as disablePlus: the payment call, then notifyUpdate, then the result. A throwing
     * enablePlus skips the update flag.
     */
    override suspend fun enablePlus(data: PrivafenPlusPayData): SuccessPaymentResponse =
        withContext(Dispatchers.IO) {
            val res = paymentsService.enablePlus(data = data)
            AccountService.notifyUpdate(false)
            return@withContext res
        }

    /**
     * serviceId and card data go to paymentsService by name; after a successful call the account
     * is flagged for update before the response is returned.
     */
    override suspend fun enableRecurrent(
        serviceId: String,
        data: RecurentCardData
    ): SuccessPaymentResponse =
        withContext(Dispatchers.IO) {
            val res = paymentsService.enableRecurrent(
                serviceId = serviceId,
                data = data
            )
            AccountService.notifyUpdate(false)
            return@withContext res
        }

    /**
     * includeGroup picks the include argument. Example: true sends "achievements-groups", false
     * sends null. Both parse into AchievementsResponse.
     */
    override suspend fun getAchievements(includeGroup: Boolean): AchievementsResponse =
        withContext(Dispatchers.IO) {
            FmJsonConverter.convert(
                JSONObject(
                    networkMain.networkApi.getAchievements(if (includeGroup) "achievements-groups" else null)
                ), AchievementsResponse::class.java
            )!!
        }

    /**
     * Delegates straight to paymentsService, so the request model and parsing belong to that
     * helper.
     */
    override suspend fun getAdditionalPaymentInfo(param: AdditionalPaymentInfoRequest): AdditionalPaymentInfoResponse =
        withContext(Dispatchers.IO) {
            return@withContext paymentsService.getAdditionalPaymentInfo(param)
        }

    /**
     * Fetches one booking by id and parses it into the same Booking model that bookClass returns.
     */
    override suspend fun getBooking(id: Long): Booking =
        withContext(Dispatchers.IO) {
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getBooking(id)), Booking::class.java)!!
        }

    /**
     * The user token is read from AccountService.getUserToken at call time and passed explicitly,
     * which the other direct API calls here do not do.
     */
    override suspend fun getBookingAvailabilityWithClientBilling(scheduleId: Long): ClientBillingResponse =
        withContext(Dispatchers.IO) {
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getBookingAvailabilityWithClientBilling(AccountService.getUserToken(), scheduleId)), ClientBillingResponse::class.java)!!
        }

    /**
     * Same token handling as the availability check, but with no schedule id, and parsed into the
     * same ClientBillingResponse model.
     */
    override suspend fun getClientBilling(): ClientBillingResponse =
        withContext(Dispatchers.IO) {
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getClientBilling(AccountService.getUserToken())), ClientBillingResponse::class.java)!!
        }

    // ---- from PrivafenService.4.kt
    override suspend fun getBookingCreditOptions(scheduleId: Long, accountId: String)
            : AddCreditOptionResponse = withContext(Dispatchers.IO) {

        // scheduleId and the string accountId are passed in that order, and the reply is parsed
        // into AddCreditOptionResponse.
        return@withContext FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.getBookingCreditOptions(scheduleId, accountId)),
            AddCreditOptionResponse::class.java
        )!!
    }

    override suspend fun getCertificateDeliveryCost(address: String): CertificateDeliveryResponse =
        withContext(Dispatchers.IO) {
            // The address text is sent as given, with no trimming or blank check, and the cost
            // reply is parsed into CertificateDeliveryResponse.
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getCertificateDeliveryCost(address)),
                CertificateDeliveryResponse::class.java
            )!!
        }

    /**
     * Requests members, prizes, user and the nested challenge achievements. getNewChallenges uses
     * a shorter include without the achievement entries but parses into the same model.
     */
    override suspend fun getChallenges(): ChallengeProfileDataResponse =
        withContext(Dispatchers.IO) {
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getChallenges("members,prizes,user,challenge-achievements.achievements,achievement")),
                ChallengeProfileDataResponse::class.java
            )!!
        }

    /**
     * City lists come from dictionariesService, so any caching of them is cleared by
     * clearDictionaryCache or clearCache.
     */
    override suspend fun getCities(): SelectCityResponse = withContext(Dispatchers.IO) {
        return@withContext dictionariesService.getCities()
    }

    /**
     * Always passes true as the second argument to dictionariesService.getCity.
     */
    override suspend fun getCity(cityId: Int): City = withContext(Dispatchers.IO) {
        return@withContext dictionariesService.getCity(cityId, true)
    }

    override suspend fun getClassItem(classId: Long, type: Int): ClassModel = withContext(Dispatchers.IO) {
        // Passing the type first selects the (Int, Long) extension, not this (Long, Int) member.
        return@withContext getClassItem(type, classId)
    }

    /**
     * The API takes include first and the mode's value second, the reverse of this method's
     * parameters; mode is reduced to its value field.
     */
    override suspend fun getClassTypesCollections(
        mode: ClassTypesCollectionsMode,
        include: String?
    ): ClassesTypesResponse = withContext(Dispatchers.IO) {
        return@withContext FmJsonConverter.convert(
            JSONObject(
                networkMain.networkApi.getClassTypesCollections(
                    include,
                    mode.value
                )
            ),
            ClassesTypesResponse::class.java
        )!!
    }

    /**
     * All four filters go to dictionariesService in the same order, and the nullable ones stay
     * nullable.
     */
    override suspend fun getClassesTypes(
        cityId: Int,
        categoryId: String?,
        coursesOnly: Int?,
        studioId: Int?
    ): ClassesTypesResponse = withContext(Dispatchers.IO) {
        return@withContext dictionariesService.getClassesTypes(
            cityId,
            categoryId,
            coursesOnly,
            studioId
        )
    }

    override suspend fun getCountries(): CountriesResponse = withContext(Dispatchers.IO) {
        return@withContext dictionariesService.getCountries()
    }

    /**
     * Asks for the course with its trainer and lessons included, and parses into CourseModel.
     */
    override suspend fun getCourse(id: Int): CourseModel = withContext(Dispatchers.IO) {
        return@withContext FmJsonConverter.convert(
            JSONObject(
                networkMain.networkApi.getCourse(
                    id,
                    "trainer,lessons"
                )
            ),
            CourseModel::class.java
        )!!
    }

    // ---- from PrivafenService.5.kt

    override suspend fun getCourses(page: Int, classTypeIds: String?, favorite: Int?, creditsRange: List<Int>?, intensity: String?, difficulty: String?, title: String?): CourseResponse {
        // creditsRange is a List<Int> here, while getMyCourses takes it as a String. Both pass
        // every filter straight to the API with "trainer,class,lessons" as the include.
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getCourses("trainer,class,lessons", page, classTypeIds, favorite, creditsRange, intensity, difficulty, title)), CourseResponse::class.java)!!
        }
    }

    /**
     * Parses into ServicesResponse, the same model returned by getServices and
     * getServicesUnsubscribe.
     */
    override suspend fun getCredits(cityId: Int): ServicesResponse {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getCredits(cityId)), ServicesResponse::class.java)!!
        }
    }

    /**
     * Credit history comes from accountService; this wrapper only moves the call onto IO.
     */
    override suspend fun getCreditsHistory(): CreditsHistoryResponse {
        return withContext(Dispatchers.IO) {
            accountService.getCreditsHistory()
        }
    }

    /**
     * The API takes cityId before studioId and perPage before page, which differs from this
     * method's parameter order, so positional edits must follow the API signature.
     */
    override suspend fun getEventClasses(studioId: Int, cityId: Int, page: Int, perPage: Int): ClassesWithBookingsResponse {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getEventClasses(cityId, studioId, perPage, page, "booking,studio,studio.geo-points,instructor,studio.main-geo-point")), ClassesWithBookingsResponse::class.java)!!
        }
    }

    /**
     * Feature data comes from accountService. isFeaturesLoaded reads that helper's
     * isInitLoadFeatures flag, not this result.
     */
    override suspend fun getFeatures(): FeaturesResponse {
        return withContext(Dispatchers.IO) {
            accountService.getFeatures()
        }
    }

    /**
     * Coordinates are passed as lat then lng, and the reply is parsed into a single
     * GeoAddressData.
     */
    override suspend fun getGeoByCoords(lat: Double, lng: Double): GeoAddressData {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getGeoByCoords(lat, lng)), GeoAddressData::class.java)!!
        }
    }

    /**
     * The free-text address goes to the suggestion endpoint unchanged and comes back as a
     * GeoAddressResponse.
     */
    override suspend fun getGeoSuggest(address: String): GeoAddressResponse {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getGeoSuggest(address)), GeoAddressResponse::class.java)!!
        }
    }

    /**
     * Gifts are requested per city id and parsed into GiftsResponse.
     */
    override suspend fun getGifts(cityId: Int): GiftsResponse {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getGifts(cityId)), GiftsResponse::class.java)!!
        }
    }

    /**
     * Sends two lists: the related entities to include, and the studio fields to return. The field
     * list is a separate copy of the default used in getStudios, so a change to one does not reach
     * the other.
     */
    override suspend fun getHomeBlocks(cityId: Int): HomeBlocksResponse {
        return withContext(Dispatchers.IO) {
            FmJsonConverter.convert(JSONObject(networkMain.networkApi.getHomeBlocks(cityId, "entities,challenge-achievements.achievements,members,user,entities.main-geo-point", "id,title,main-geo-point-title,type,is-favorite,rating,reviews-count,is-premium,is-promoted,is-new,is-online,amenity-girls-only,amenity-dog-friendly,price-from,price-to,coordinates,gallery,address,class-types-titles,how-to-get,what-happen,annotation,event-schedule-count,description,lat,lng,logo,is-ultra,is-ultra-only,ultra-gallery-background-color,ultra-gallery,ultra-logo,privafen-link,has-discount")), HomeBlocksResponse::class.java)!!
        }
    }

    // ---- from PrivafenService.6.kt

    override suspend fun getHomeCards(cityId: Int): HomeCardsResponse =
        withContext(Dispatchers.IO) {
            // Home cards are requested for the given city with no include list.
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getHomeCards(cityId)), HomeCardsResponse::class.java
            )!!
        }

    /**
     * Class types for the home screen come from their own endpoint, not from dictionariesService,
     * so they bypass any dictionary cache.
     */
    override suspend fun getHomeClassTypes(cityId: Int): ClassesTypesResponse =
        withContext(Dispatchers.IO) {
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getHomeClassTypes(cityId)), ClassesTypesResponse::class.java
            )!!
        }

    /**
     * Passes "stories" as the include so story groups arrive inside the home stories response.
     */
    override suspend fun getHomeStories(cityId: Int): HomeStoriesResponse =
        withContext(Dispatchers.IO) {
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getHomeStories(
                    cityId,
                    include = "stories")), HomeStoriesResponse::class.java)!!
        }

    /**
     * Reads the installer package name through InstallerSource on the application context and
     * sends it as installSource. The lookup also runs inside the IO context, before the request.
     */
    override suspend fun getIdAuthTypes(): AuhtTypeDataResponse =
        withContext(Dispatchers.IO) {
            val installerSource = InstallerSource(context = PrivafenApp.context)
            val installerPackageName = installerSource.getInstallerPackageName()

            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getIdAuthTypes(
                    installSource = installerPackageName)), AuhtTypeDataResponse::class.java)!!
        }

    /**
     * The result is nullable, so callers must handle a null ClassModel coming back from
     * accountService.
     */
    override suspend fun getIncomingInvite(): ClassModel? =
        withContext(Dispatchers.IO) {
            accountService.getIncomingInvite()
        }

    override suspend fun getMapStudiosGroups(
        cityId: Int,
        search: String?): StudiosGroupsResponses {

        // Filters are read from the shared StudiosFilter when the request is built, so later
        // filter changes need a new call. A blank or null search is sent as null. Boolean flags
        // send 1 when set and null otherwise.
        val res = withContext(Dispatchers.IO) {
            // When StudiosFilter.filterGeo is null, distance, lat and lng are all null; when it is
            // set but its latLng is null, only lat and lng are null. Only the download runs on IO.
            networkMain.networkApi.getMapStudiosGroups(
                cityId,
                search = if (search.isNullOrBlank()) null else search,
                classTypeIds = StudiosFilter.getClassTypes().joinIds(),
                categoryIds = StudiosFilter.getCategoryIdsString(),
                geoPointIds = StudiosFilter.getGeoPointsIdsString(),
                amenityShower = if (StudiosFilter.amenityShower) 1 else null,
                amenityTowel = if (StudiosFilter.amenityTowel) 1 else null,
                amenityWater = if (StudiosFilter.amenityWater) 1 else null,
                amenityParking = if (StudiosFilter.amenityParking) 1 else null,
                amenityNoShoesRequired = if (StudiosFilter.amenityShoes) 1 else null,
                amenityFourteensAllowed = if (StudiosFilter.amenity14) 1 else null,
                amenitySixteensAllowed = if (StudiosFilter.amenity16) 1 else null,
                amenityDogFriendly = if (StudiosFilter.amenityDogFriendly) 1 else null,
                amenityCafe = if (StudiosFilter.amenityCafe) 1 else null,
                availability = StudiosFilter.genderAvailability?.value,
                isOnline = if (StudiosFilter.isStudiosOnline) 1 else null,
                isNew = if (StudiosFilter.isStudiosNew) 1 else null,
                isFavorite = if (StudiosFilter.isStudiosFavorite) 1 else null,
                isPremium = if (StudiosFilter.isStudiosPremium) 1 else null,
                isUltra = if (StudiosFilter.isStudiosUltra) 1 else null,
                hasDiscount = if (StudiosFilter.isStudiosDiscount) 1 else null,
                sort = StudiosFilter.sortType.value,
                distance = StudiosFilter.filterGeo?.getRadius(),
                lat = StudiosFilter.filterGeo?.latLng?.latitude,
                lng = StudiosFilter.filterGeo?.latLng?.longitude,
                include = "studios,group-categories",
            )
        }
        // Parsing runs after withContext returns, on the caller's dispatcher, unlike most methods
        // here that parse inside the IO block.
        return FmJsonConverter.convert(JSONObject(res), StudiosGroupsResponses::class.java)!!
    }

    /**
     * Neither suspend nor wrapped in withContext, so whatever dictionariesService does to load the
     * map runs on the calling thread.
     */
    override fun getMetroMapSvg(url: String): String? =
        dictionariesService.getMetroMapSvg(url)

    /**
     * Returns the raw API result unparsed; callers receive Any.
     */
    override suspend fun getMtsAlertMessage(): Any =
        withContext(Dispatchers.IO) {
            networkMain.networkApi.getMtsAlertMessage()
        }

    // ---- from PrivafenService.7.kt
    override suspend fun getMyAddresses(): MyAddressesResponse {
        // Address loading belongs to accountService; this wrapper only switches to IO.
        return withContext(Dispatchers.IO) {
            accountService.getMyAddresses()
        }
    }

    override suspend fun getMyAddressesCoroutinesForFilters(): List<GeoTipsVariant> {

        // Any exception other than cancellation from loading or converting addresses ends up in
        // the catch, so this method returns a list instead of throwing.
        try {
            // getMyAddresses already switches to IO itself, so this outer withContext adds a
            // nested switch to the same dispatcher.
            val myAddresses = withContext(Dispatchers.IO) {
                getMyAddresses()
            }
            // Tips are added in a fixed order: five km first, then the first Home address, then
            // the first Work address, and last the in-ring metro tip when currentCityId equals 1.
            // Example: city 1 with a saved Home and no Work gives TipsFiveKm, TipsNearbyHome,
            // TipsMetroInsideRing.
            val tipsVariants: MutableList<GeoTipsVariant> = mutableListOf()

            tipsVariants.add(GeoTipsVariant.TipsFiveKm)

            myAddresses.data.firstOrNull {
                it.addressType is MyAddressesData.Home
            }?.let {
                tipsVariants.add(GeoTipsVariant.TipsNearbyHome(it))
            }

            myAddresses.data.firstOrNull {
                it.addressType is MyAddressesData.Work
            }?.let {
                tipsVariants.add(GeoTipsVariant.TipsNearbyWork(it))
            }

            if (currentCityId == 1) {
                tipsVariants.add(GeoTipsVariant.TipsMetroInsideRing)
            }
            return tipsVariants

        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            // Fall back to the tips that need no saved addresses
            val tipsVariants: MutableList<GeoTipsVariant> = mutableListOf()
            // The fallback keeps the five-km tip and the city check. Example: city 1 yields
            // TipsFiveKm and TipsMetroInsideRing, any other city only TipsFiveKm.
            tipsVariants.add(GeoTipsVariant.TipsFiveKm)
            if (currentCityId == 1) tipsVariants.add(GeoTipsVariant.TipsMetroInsideRing)
            // The failure is logged at debug level only; callers see no error, just the shorter
            // list.
            Timber.d(e)
            return tipsVariants
        }
    }

    /**
     * Same endpoint shape as getCourses, with the same include, but creditsRange arrives already
     * as a String.
     */
    override suspend fun getMyCourses(
        page: Int,
        classTypeIds: String?,
        favorite: Int?,
        creditsRange: String?,
        intensity: String?,
        difficulty: String?,
        title: String?
    ): CourseResponse {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getMyCourses(
                    "trainer,class,lessons",
                    page,
                    classTypeIds,
                    favorite,
                    creditsRange,
                    intensity,
                    difficulty,
                    title
                )

            FmJsonConverter.convert(
                JSONObject(json),
                CourseResponse::class.java
            )!!
        }

    }

    /**
     * Only members, prizes and user are included, so achievement entries are not requested.
     */
    override suspend fun getNewChallenges(): ChallengeProfileDataResponse {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getChallenges("members,prizes,user")
            FmJsonConverter.convert(
                JSONObject(json),
                ChallengeProfileDataResponse::class.java
            )!!
        }
    }

    /**
     * Uses the same include string as getPastBookings, so both parse into UserBookingsResponse
     * with the same nested data.
     */
    override suspend fun getNextBookings(): UserBookingsResponse {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getNextBookings("schedule-item,schedule-item.instructor,studio,studio.main-geo-point")
            FmJsonConverter.convert(
                JSONObject(json),
                UserBookingsResponse::class.java
            )!!
        }
    }


    /**
     * Notifications are fetched without paging and parsed into FitNotificationList.
     */
    override suspend fun getNotifications(): FitNotificationList {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getNotifications()
            FmJsonConverter.convert(
                JSONObject(json),
                FitNotificationList::class.java
            )!!
        }
    }

    /**
     * Onboarding categories are returned as the whole response object, not unwrapped.
     */
    override suspend fun getOnBoardingCategories(): OnBoardingCategoriesResponse {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getOnBoardingCategories()
            FmJsonConverter.convert(
                JSONObject(json),
                OnBoardingCategoriesResponse::class.java
            )!!
        }
    }

    /**
     * Unwraps the data field so callers get just the list; getOnBoardingGender does the same,
     * while getOnBoardingLevel returns the whole response.
     */
    override suspend fun getOnBoardingGoals(): List<OnBoardingGoal> {
        return withContext(Dispatchers.IO) {
            val json = networkMain.networkApi.getOnBoardingGoals()
            FmJsonConverter.convert(JSONObject(json), OnBoardingGoalResponse::class.java)!!.data
        }
    }

    override suspend fun getOnBoardingLevel(): OnBoardingLevelResponse {
        return withContext(Dispatchers.IO) {
            val json = networkMain.networkApi.getOnBoardingLevel()
            FmJsonConverter.convert(JSONObject(json), OnBoardingLevelResponse::class.java)!!
        }
    }

    /**
     * Password reset is handled by accountService; the email is passed unchanged.
     */
    override suspend fun resetPassword(email: String): Any {
        return withContext(Dispatchers.IO) {
            accountService.resetPassword(email)
        }
    }

    /**
     * Like getOnBoardingGoals, the response wrapper is dropped and only its data list is returned.
     */
    override suspend fun getOnBoardingGender(): List<OnBoardingGender> {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getOnBoardingGender()

            FmJsonConverter.convert(
                JSONObject(json),
                OnBoardingGenderResponse::class.java
            )!!.data
        }
    }

    // ---- from PrivafenService.8.kt

    override suspend fun getPastBookings(currentPage: Int, perPage: Int, needReview: Boolean?): UserBookingsResponse =
        withContext(Dispatchers.IO) {
            // needReview passes through as given, including null, alongside fixed includes for the
            // schedule item, instructor and studio.
            val json = networkMain.networkApi.getPastBookings(
                page = currentPage,
                perPage = perPage,
                include = "schedule-item,schedule-item.instructor,studio,studio.main-geo-point",
                needReview = needReview
            )

            FmJsonConverter.convert(JSONObject(json), UserBookingsResponse::class.java)!!
        }

    override suspend fun getPaymentHistory(): PaymentHistoryResponse = withContext(Dispatchers.IO) {
        // Requests 100 entries with no page argument, so this method makes one request and returns
        // what that single response holds.
        val history = networkMain.networkApi.getPaymentHistory(perPage = 100)
        FmJsonConverter.convert(JSONObject(history), PaymentHistoryResponse::class.java)!!
    }

    /**
     * The method string goes to accountService unchanged; the trailing comma in the parameter list
     * has no effect.
     */
    override suspend fun getPersonalFilters(method: String, ): PersonalFilterResponse = withContext(Dispatchers.IO) {
        accountService.getPersonalFilters(method)
    }

    /**
     * Fetches one popup by id and parses it into PopupItemData; a null conversion throws at !!.
     */
    override suspend fun getPopupById(popupId: Int): PopupItemData = withContext(Dispatchers.IO) {
        val popupRaw = networkMain.networkApi.getPopupById(popupId)
        FmJsonConverter.convert(JSONObject(popupRaw), PopupItemData::class.java)!!
    }


    override suspend fun getReviews(studioId: Int, currentPage: Int): StudioReviewsResponse =
        withContext(Dispatchers.IO) {
            // Page size is fixed at 20, the same size getTrainerReviews uses.
            val json = networkMain.networkApi.getStudioReviews(
                studioId = studioId,
                page = currentPage,
                perPage = 20,
            )
            FmJsonConverter.convert(JSONObject(json), StudioReviewsResponse::class.java)!!
        }

    override suspend fun getSchedule(dateFrom: String, dateTo: String, currentPage: Int,
        search: String?, categoryIds: String?, classIds: String?): ClassesWithBookingsResponse =
        withContext(Dispatchers.IO) {
            // City comes from currentCityId; apart from dates, page, search, categoryIds and
            // classIds, every filter is read from ClassesFilter at call time. takeIf yields null
            // when a credit bound is at its default. Example: untouched credit limits give
            // creditsFrom null and creditsTo null. Most amenity flags send 0 when off rather than
            // null.
            val json = networkMain.networkApi.getSchedule(
                dateFrom = dateFrom,
                dateTo = dateTo,
                cityId = currentCityId,
                perPage = PagingConfig.perPage(),
                page = currentPage,
                booking = "booking,studio,studio.geo-points,instructor,studio.main-geo-point",
                categoryIds = categoryIds,
                classIds = classIds,
                classTypes = ClassesFilter.classTypes.joinIds(),
                metroStations = ClassesFilter.geoPointsIdsString,
                studioIds = ClassesFilter.studios.joinIds(),
                search = search,
                creditsFrom = ClassesFilter.currentStartCredits.takeIf { ClassesFilter.isStartCreditsNotDefault },
                creditsTo = ClassesFilter.currentEndCredits.takeIf { ClassesFilter.isEndCreditsNotDefault },
                shower = if (ClassesFilter.amenityShower) 1 else 0,
                towel = if (ClassesFilter.amenityTowel) 1 else 0,
                water = if (ClassesFilter.amenityWater) 1 else 0,
                parking = if (ClassesFilter.amenityParking) 1 else 0,
                shoes = if (ClassesFilter.amenityShoes) 1 else 0,
                fourteens = if (ClassesFilter.amenity14) 1 else 0,
                sixteens = if (ClassesFilter.amenity16) 1 else 0,
                // only sent when the filter is on
                dogFriendly = if (ClassesFilter.amenityDogFriendly) 1 else null,
                cafe = if (ClassesFilter.amenityCafe) 1 else 0,
                genderAvailability = ClassesFilter.genderAvailability?.value,
                online = if(ClassesFilter.isClassesOnline) 1 else 0,
                showUnavailable = if(ClassesFilter.isShowUnavailable) 1 else 0,
                isDiscounted = if(ClassesFilter.isClassesWithDiscount) 1 else 0,
                isNew = if(ClassesFilter.isClassesNew) 1 else 0,
                isInFavorite = if(ClassesFilter.isClassesFavorite) 1 else 0,
                isPremium = if(ClassesFilter.isClassesPremium) 1 else 0,
                isUltra = if(ClassesFilter.isUltra) 1 else 0,
                distance = ClassesFilter.filterGeo.getRadius(),
                lat = ClassesFilter.filterGeo.latLng?.latitude,
                lng = ClassesFilter.filterGeo.latLng?.longitude,
                // top filters come with the first page, as getCourses sends them
                withTopFilters = if (currentPage == 1) 1 else 0,
                sort = ClassesFilter.sortType.value
            )
            // The reply is parsed into ClassesWithBookingsResponse, the same model getEventClasses
            // and getStudioClasses return.
            FmJsonConverter.convert(JSONObject(json), ClassesWithBookingsResponse::class.java)!!
        }

    /**
     * The result is nullable; force is handed to dictionariesService along with the city id.
     */
    override suspend fun getScheduleCategoriesAndClassTypePreview(city: Int, force: Boolean): ScheduleCategoriesDataResponse? =
        withContext(Dispatchers.IO) {
            dictionariesService.getScheduleCategoriesAndClassTypePreview(city, force)
        }

    // ---- from PrivafenService.9.kt

    override suspend fun getScheduleFinalPrice(param: ParamScheduleFinalPrice): ScheduleFinalPriceResponse {
        // The parameter object goes to the API as is, and the reply is parsed into
        // ScheduleFinalPriceResponse. bookClass later clears the price cached on SchedulePayment.
        return withContext(Dispatchers.IO) { networkMain.networkApi.getScheduleFinalPrice(param).let { FmJsonConverter.convert(JSONObject(it), ScheduleFinalPriceResponse::class.java)!! } }
    }

    override suspend fun getScheduleGroupedByClass(
        studioId: String?,
        dateFrom: String?,
        dateTo: String?,
        currentPage: Int,
        search: String?,
        categoryIds: String?
    ): ScheduleGroupByClassResponse {
        // The studio filter comes from the studioId argument instead of ClassesFilter.studios.
        // classIds is joined with commas from ClassesFilter.classIds and is null when that list is
        // null.
        return withContext(Dispatchers.IO) {
            // Credit bounds are sent only when they differ from the default; otherwise they go as
            // null. Dog-friendly sends null when off, while the other amenity flags send 0.
            // Instructor and class-type ids are passed only by this grouping.
            networkMain.networkApi.getScheduleGroupedByClass(
                "schedule-items.booking,instructors",
                "id,title,schedule-items-count,has-more-schedules",
                dateFrom,
                dateTo,
                currentCityId,
                PagingConfig.perPage(),
                currentPage,
                categoryIds,
                ClassesFilter.classTypes.joinIds(),
                ClassesFilter.geoPointsIdsString,
                studioId,
                search,
                creditsFrom = if (ClassesFilter.isStartCreditsNotDefault) ClassesFilter.currentStartCredits else null,
                creditsTo = if (ClassesFilter.isEndCreditsNotDefault) ClassesFilter.currentEndCredits else null,
                shower = if (ClassesFilter.amenityShower) 1 else 0,
                towel = if (ClassesFilter.amenityTowel) 1 else 0,
                water = if (ClassesFilter.amenityWater) 1 else 0,
                parking = if (ClassesFilter.amenityParking) 1 else 0,
                shoes = if (ClassesFilter.amenityShoes) 1 else 0,
                fourteens = if (ClassesFilter.amenity14) 1 else 0,
                sixteens = if (ClassesFilter.amenity16) 1 else 0,
                dogFriendly = if (ClassesFilter.amenityDogFriendly) 1 else null,
                cafe = if (ClassesFilter.amenityCafe) 1 else 0,
                genderAvailability = ClassesFilter.genderAvailability?.value,
                online = if (ClassesFilter.isClassesOnline) 1 else 0,
                showUnavailable = if (ClassesFilter.isShowUnavailable) 1 else 0,
                isNew = if (ClassesFilter.isClassesNew) 1 else 0,
                isDiscounted = if (ClassesFilter.isClassesWithDiscount) 1 else 0,
                isInFavorite = if (ClassesFilter.isClassesFavorite) 1 else 0,
                isPremium = if (ClassesFilter.isClassesPremium) 1 else 0,
                isUltra = if (ClassesFilter.isUltra) 1 else 0,
                distance = ClassesFilter.filterGeo.getRadius(),
                lat = ClassesFilter.filterGeo.latLng?.latitude,
                lng = ClassesFilter.filterGeo.latLng?.longitude,
                instructorsIds = StudioClassesFilter.getTrainersIdsString(),
                classIds = ClassesFilter.classIds?.joinToString(","),
                sort = ClassesFilter.sortType.value
            ).let { FmJsonConverter.convert(JSONObject(it), ScheduleGroupByClassResponse::class.java)!! }
        }
    }

    /**
     * Uses PagingConfig.perScroll() where the other schedule queries use perPage(). It sends three
     * lists: includes, studio fields and a second field list, and no trainer or class ids.
     */
    override suspend fun getScheduleGroupedByStudio(
        dateFrom: String?,
        dateTo: String?,
        currentPage: Int,
        search: String?,
        categoryIds: String?
    ): ScheduleGroupByStudioResponse {
        return withContext(Dispatchers.IO) {
            networkMain.networkApi.getScheduleGroupedByStudio(
                "main-geo-point,classes,classes.schedule-items,classes.instructors,classes.schedule-items.booking",
                "id,title,main-geo-point-title,logo,is-ultra,is-ultra-only,ultra-logo,rating,reviews-count," +
                        "has-more-classes,is-favorite,is-premium,is-promoted,is-new,is-online,address," +
                        "amenity-girls-only,amenity-dog-friendly,event-schedule-count,gallery," +
                        "ultra-gallery-background-color,ultra-gallery,geo-points,coordinates",
                "id,title,schedule-items-count,has-more-schedules",
                dateFrom,
                dateTo,
                currentCityId,
                PagingConfig.perScroll(),
                currentPage,
                categoryIds,
                ClassesFilter.classTypes.joinIds(),
                ClassesFilter.geoPointsIdsString,
                ClassesFilter.studios.joinIds(),
                search,
                creditsFrom = ClassesFilter.currentStartCredits.takeIf { ClassesFilter.isStartCreditsNotDefault },
                creditsTo = ClassesFilter.currentEndCredits.takeIf { ClassesFilter.isEndCreditsNotDefault },
                shower = if (ClassesFilter.amenityShower) 1 else 0,
                towel = if (ClassesFilter.amenityTowel) 1 else 0,
                water = if (ClassesFilter.amenityWater) 1 else 0,
                parking = if (ClassesFilter.amenityParking) 1 else 0,
                shoes = if (ClassesFilter.amenityShoes) 1 else 0,
                fourteens = if (ClassesFilter.amenity14) 1 else 0,
                sixteens = if (ClassesFilter.amenity16) 1 else 0,
                dogFriendly = if (ClassesFilter.amenityDogFriendly) 1 else null,
                cafe = if (ClassesFilter.amenityCafe) 1 else 0,
                genderAvailability = ClassesFilter.genderAvailability?.value,
                online = if (ClassesFilter.isClassesOnline) 1 else 0,
                showUnavailable = if (ClassesFilter.isShowUnavailable) 1 else 0,
                isNew = if (ClassesFilter.isClassesNew) 1 else 0,
                isDiscounted = if (ClassesFilter.isClassesWithDiscount) 1 else 0,
                isInFavorite = if (ClassesFilter.isClassesFavorite) 1 else 0,
                isPremium = if (ClassesFilter.isClassesPremium) 1 else 0,
                isUltra = if (ClassesFilter.isUltra) 1 else 0,
                distance = ClassesFilter.filterGeo.getRadius(),
                lat = ClassesFilter.filterGeo.latLng?.latitude,
                lng = ClassesFilter.filterGeo.latLng?.longitude,
                sort = ClassesFilter.sortType.value
            ).let { FmJsonConverter.convert(JSONObject(it), ScheduleGroupByStudioResponse::class.java)!! }
        }
    }

    // ---- from PrivafenService.10.kt
    override suspend fun getScheduleGroupedByTime(classId: String, dateFrom: String?,
                                        dateTo: String?,currentPage: Int, search: String?): ScheduleGroupByTimeResponse = withContext(Dispatchers.IO) {
        // Everything after the first argument is positional, so the order must match the API
        // signature exactly. Here discount comes before new, while the named calls list new first;
        // with named arguments that did not matter, here it does. No category or studio filter is
        // sent, and classId goes just before sort.
        val response = networkMain.networkApi.getScheduleGroupedByTime("instructor,booking",
            dateFrom, dateTo, currentCityId, PagingConfig.perPage(),
            currentPage, ClassesFilter.classTypes.joinIds(), ClassesFilter.geoPointsIdsString, search,
            if (ClassesFilter.isStartCreditsNotDefault) ClassesFilter.currentStartCredits else null,
            if (ClassesFilter.isEndCreditsNotDefault) ClassesFilter.currentEndCredits else null,
            if (ClassesFilter.amenityShower) 1 else 0,
            if (ClassesFilter.amenityTowel) 1 else 0,
            if (ClassesFilter.amenityWater) 1 else 0,
            if (ClassesFilter.amenityParking) 1 else 0,
            if (ClassesFilter.amenityShoes) 1 else 0,
            if (ClassesFilter.amenity14) 1 else 0,
            if (ClassesFilter.amenity16) 1 else 0,
            if (ClassesFilter.amenityDogFriendly) 1 else null,
            if (ClassesFilter.amenityCafe) 1 else 0,
            ClassesFilter.genderAvailability?.value,
            if (ClassesFilter.isClassesOnline) 1 else 0,
            if (ClassesFilter.isShowUnavailable) 1 else 0,
            if (ClassesFilter.isClassesWithDiscount) 1 else 0,
            if (ClassesFilter.isClassesNew) 1 else 0,
            if (ClassesFilter.isClassesFavorite) 1 else 0,
            if (ClassesFilter.isClassesPremium) 1 else 0,
            if (ClassesFilter.isUltra) 1 else 0,
            ClassesFilter.filterGeo.getRadius(),
            ClassesFilter.filterGeo.latLng?.latitude,
            ClassesFilter.filterGeo.latLng?.longitude, StudioClassesFilter.getTrainersIdsString(),classId,
            ClassesFilter.sortType.value)
        // The reply is parsed into ScheduleGroupByTimeResponse inside the IO block.
        FmJsonConverter.convert(JSONObject(response), ScheduleGroupByTimeResponse::class.java)!!
    }

    override suspend fun getSchedulesByClass(studioId: Int, dateFrom: String?, dateTo: String?,
        instructorsIds: String?, classId: Long
    ): ScheduleByClassResponse = withContext(Dispatchers.IO) {
        // showUnavailable is fixed at 0 and genderAvailability at null whatever ClassesFilter
        // holds, and class types come from StudioClassesFilter instead.
        val response = networkMain.networkApi.getSchedulesByClass(currentCityId,
            studioId, dateFrom, dateTo,
            "class-items,class-items.schedule-items,class-items.schedule-items.booking",
            "id,start-time,end-time,status,booking-id,booking-code,price-in-credits,price-in-credits-original,is-online,is-promoted,vacancies-count,is-in-waiting-list,waiting-list-allowed,class-title,main-category-title,class-type-title,description,instructor-name,instructor-type,shortfall-credits-info,class-id",
            instructorsIds, showUnavailable = 0, classTypes = StudioClassesFilter.getClassTypesIdsString(), classId = classId,
            genderAvailability = null)
        FmJsonConverter.convert(JSONObject(response), ScheduleByClassResponse::class.java)!!
    }

    /**
     * Services are requested per city and parsed into ServicesResponse.
     */
    override suspend fun getServices(cityId: Int): ServicesResponse = withContext(Dispatchers.IO) {
        val response = networkMain.networkApi.getServices(cityId)
        FmJsonConverter.convert(JSONObject(response), ServicesResponse::class.java)!!
    }

    /**
     * Takes no city and parses into ServicesInfo.
     */
    override suspend fun getServicesInfo(): ServicesInfo = withContext(Dispatchers.IO) {
        val response = networkMain.networkApi.getServicesInfo()
        FmJsonConverter.convert(JSONObject(response), ServicesInfo::class.java)!!
    }

    /**
     * Same model as getServices, but unsubscribe = 1 is added to the request.
     */
    override suspend fun getServicesUnsubscribe(cityId: Int): ServicesResponse = withContext(Dispatchers.IO) {
        val response = networkMain.networkApi.getServicesUnsubscribe(cityId, unsubscribe = 1)
        FmJsonConverter.convert(JSONObject(response), ServicesResponse::class.java)!!
    }

    /**
     * Story data for one group comes through accountService; loadStoryDataAndShowAutomatically is
     * the non-suspend variant.
     */
    override suspend fun getStoryData(storyGroupId: Int): HomeStoriesData = withContext(Dispatchers.IO) {
        accountService.getStoryData(storyGroupId)
    }

    /**
     * The caller chooses the include list, and it is passed through unchanged.
     */
    override suspend fun getStudio(id: Int, include: String): Studio = withContext(Dispatchers.IO) {
        FmJsonConverter.convert(JSONObject(networkMain.networkApi.getStudio(id, include)), Studio::class.java)!!
    }

    // ---- from PrivafenService.11.kt
    override suspend fun getStudioClasses(
            studioId: Int,
            dateFrom: String,
            dateTo: String,
            cityId: Int,
            page: Int,
            instructorsIds: String?,
            classTypes: String?
    ): ClassesWithBookingsResponse =
            withContext(Dispatchers.IO) {
                // Page size is fixed at 25 and showUnavailable at 0. Instructor and class-type
                // filters come from the arguments, not from the shared filter objects.
                val json = networkMain.networkApi.getStudioClasses(
                        dateFrom = dateFrom,
                        dateTo = dateTo,
                        cityId = cityId,
                        perPage = 25,
                        page = page,
                        booking = "booking,studio,studio.geo-points,instructor,studio.main-geo-point",
                        studioId = studioId,
                        instructorsIds = instructorsIds,
                        showUnavailable = 0,
                        classTypes = classTypes
                )
                return@withContext FmJsonConverter.convert(
                        JSONObject(json),
                        ClassesWithBookingsResponse::class.java
                )!!
            }

    override suspend fun getStudioClassesByCategory(
        cityId: Int,
        studioId: Int,
        dateFrom: String,
        dateTo: String,
        page: Int,
        instructorsIds: String?,
        itemsCount: Int
    ): ClassesGroupByCategoryResponse = withContext(Dispatchers.IO) {
        // Page size is fixed at 10, while itemsCount is the caller's separate limit. Class types
        // are read from StudioClassesFilter at call time, not taken from an argument.
        val json = networkMain.networkApi.getStudioClassesByCategory(
                cityId = cityId,
                studioId = studioId,
                dateFrom = dateFrom,
                dateTo = dateTo,
                perPage = 10,
                page = page,
                include = "class-items,class-items.schedule-items,class-items.schedule-items.booking",
                classTypes = StudioClassesFilter.getClassTypesIdsString(),
                itemsCount = itemsCount,
                instructorsIds = instructorsIds,
                showUnavailable = 0,
                fields = "id,start-time,end-time,status,booking-id,booking-code,price-in-credits,price-in-credits-original,is-online,is-promoted,vacancies-count,is-in-waiting-list,waiting-list-allowed,class-title,main-category-title,class-type-title,description,instructor-name,instructor-type,shortfall-credits-info,class-id"
        )
        return@withContext FmJsonConverter.convert(
            JSONObject(json),
            ClassesGroupByCategoryResponse::class.java
        )!!
    }

    override suspend fun getStudios(
        cityId: Int, page: Int?, perPage: Int?, search: String?,
        classTypes: String?, categoryIds: String?, stations: String?, shower: Int?,
        shoes: Int?, parking: Int?, water: Int?, fourteens: Int?, sixteens: Int?,
        towel: Int?, studioIds: String?, isOnline: Int?, isNew: Int?, isFavorite: Int?,
        isPremium: Int?, isUltra: Int?, isDiscount: Int?, sortBy: String?, distance: Int?,
        lat: Double?, lng: Double?, include: String?, dogFriendly: Int?, cafe: Int?,
        genderAvailability: String?, fields: String?
    ): StudiosResponse = withContext(Dispatchers.IO) {
        // searchFields becomes "studio-title" for any non-empty search, and null for null or
        // empty. A string of spaces counts as non-empty here, unlike getMapStudiosGroups, which
        // uses isNullOrBlank.
        val searchType = if (search?.isNotEmpty() == true) {
            "studio-title"
        } else {
            null
        }
        // A null fields argument falls back to the full studio field list; a caller-supplied
        // string replaces it entirely rather than adding to it.
        val requestFields = fields ?: "id,title,main-geo-point-title,type,is-favorite,rating,reviews-count,is-premium,is-promoted,is-new,is-online,amenity-girls-only,amenity-dog-friendly,price-from,price-to,coordinates,gallery,address,class-types-titles,how-to-get,what-happen,annotation,event-schedule-count,description,lat,lng,logo,is-ultra,is-ultra-only,ultra-gallery-background-color,ultra-gallery,ultra-logo,privafen-link,has-discount"
        // withTopFilters is 1 only when page equals 1. A null page fails that comparison and sends
        // 0.
        val json = networkMain.networkApi
                .getStudios(cityId = cityId, perPage = perPage, page = page, search = search,
                        searchFields = searchType, classTypes = classTypes,
                        categoryIds = categoryIds, metroStations = stations, shower = shower,
                        towel = towel, water = water, parking = parking, shoes = shoes,
                        fourteens = fourteens, sixteens = sixteens, fields = requestFields,
                        dogFriendly = dogFriendly, cafe = cafe, genderAvailability = genderAvailability,
                        studioIds = studioIds, isOnline = isOnline, isNew = isNew, isFavorite = isFavorite,
                        isPremium = isPremium, isUltra = isUltra, isDiscount = isDiscount, sortBy = sortBy, 
                        distance = distance, lat = lat,
                        lng = lng, include = include, withTopFilters = if (page == 1) 1 else 0)
        return@withContext FmJsonConverter.convert(JSONObject(json), StudiosResponse::class.java)!!
    }

    override suspend fun getStudiosByScheduleFilters(
            dateFrom: String,
            dateTo: String,
            cityId: Int,
            currentPage: Int,
            search: String,
            categoryIds: String,
    ): StudiosGroupsResponses =
            withContext(Dispatchers.IO) {
                // Asks for up to 10000 groups per page and passes fields as null; top filters are
                // requested only on page 1.
                val json = networkMain.networkApi.getStudiosByScheduleFilters(
                        dateFrom = dateFrom,
                        dateTo = dateTo,
                        cityId = cityId,
                        perPage = 10000,
                        page = currentPage,
                        categoryIds = categoryIds,
                        classTypes = ClassesFilter.classTypes.joinIds(),
                        metroStations = ClassesFilter.geoPointsIdsString,
                        studioIds = ClassesFilter.studios.joinIds(),
                        creditsFrom = ClassesFilter.currentStartCredits.takeIf { ClassesFilter.isStartCreditsNotDefault },
                        creditsTo = ClassesFilter.currentEndCredits.takeIf { ClassesFilter.isEndCreditsNotDefault },
                        shower = if (ClassesFilter.amenityShower) 1 else 0,
                        towel = if (ClassesFilter.amenityTowel) 1 else 0,
                        water = if (ClassesFilter.amenityWater) 1 else 0,
                        parking = if (ClassesFilter.amenityParking) 1 else 0,
                        shoes = if (ClassesFilter.amenityShoes) 1 else 0,
                        fourteens = if (ClassesFilter.amenity14) 1 else 0,
                        sixteens = if (ClassesFilter.amenity16) 1 else 0,
                        // only sent when enabled, otherwise left out of the request
                        dogFriendly = if (ClassesFilter.amenityDogFriendly) 1 else null,
                        cafe = if (ClassesFilter.amenityCafe) 1 else 0,
                        genderAvailability = ClassesFilter.genderAvailability?.value,
                        online = if (ClassesFilter.isClassesOnline) 1 else 0,
                        showUnavailable = if (ClassesFilter.isShowUnavailable) 1 else 0,
                        isNew = if (ClassesFilter.isClassesNew) 1 else 0,
                        isDiscounted = if (ClassesFilter.isClassesWithDiscount) 1 else 0,
                        isInFavorite = if (ClassesFilter.isClassesFavorite) 1 else 0,
                        isPremium = if (ClassesFilter.isClassesPremium) 1 else 0,
                        isUltra = if (ClassesFilter.isUltra) 1 else 0,
                        distance = ClassesFilter.filterGeo.getRadius(),
                        lat = ClassesFilter.filterGeo.latLng?.latitude,
                        lng = ClassesFilter.filterGeo.latLng?.longitude,
                        include = "studios,group-categories",
                        search = search,
                        fields = null,
                        withTopFilters = if (currentPage == 1) 1 else 0,
                )
                return@withContext FmJsonConverter.convert(
                        JSONObject(json),
                        StudiosGroupsResponses::class.java
                )!!
            }
    // ---- from PrivafenService.12.kt (its calls of another API version stay in PrivafenService.12.kt, excluded)



	override suspend fun getStudiosCountByFilter(classTypes: String?, categoryIds: String?, genderAvailability: String?): MetaResponse {
		// City comes from currentCityId, but class types, categories and gender come from the
		// arguments rather than ClassesFilter. The reply is parsed into MetaResponse.
		return withContext(Dispatchers.IO) {
			val str = networkMain.networkApi.getStudiosCountByFilter(currentCityId, classTypes, categoryIds, genderAvailability, 1)
			FmJsonConverter.convert(JSONObject(str), MetaResponse::class.java)!!
		}
	}

	/**
	 * Studio list info is served by dictionariesService, so clearing the dictionary cache also
	 * affects it.
	 */
	override suspend fun getStudiosListInfo(cityId: Int): StudiosResponse {
		return withContext(Dispatchers.IO) {
			dictionariesService.getStudiosListInfo(cityId)
		}
	}

	/**
	 * Support info takes no arguments and is parsed into SupportInfo.
	 */
	override suspend fun getSupportInfo(): SupportInfo {
		return withContext(Dispatchers.IO) {
			val str = networkMain.networkApi.getSupportInfo()
			FmJsonConverter.convert(JSONObject(str), SupportInfo::class.java)!!
		}
	}


	/**
	 * instructorIds is a single string passed as given, with the page size fixed at 20 as in
	 * getReviews.
	 */
	override suspend fun getTrainerReviews(instructorIds: String, studioId: Int, currentPage: Int): StudioReviewsResponse {
		return withContext(Dispatchers.IO) {
			val str = networkMain.networkApi.getTrainerReviews(instructorIds, studioId, currentPage, perPage = 20)
			FmJsonConverter.convert(JSONObject(str), StudioReviewsResponse::class.java)!!
		}
	}

	/**
	 * forced is forwarded to accountService, which decides between stored and fresh data. This
	 * method does not save the result.
	 */
	override suspend fun getUser(forced: Boolean): UserInfo {
		return withContext(Dispatchers.IO) {
			accountService.getUser(forced)
		}
	}

	/**
	 * Exposes the same storage instance this service reads and writes.
	 */
	override fun getUserProfileStorageImpl(): IUserProfileStorage {
		return userProfileStorage
	}

	/**
	 * Returns the negation of accountService.isInitLoadFeatures: true exactly when that flag is
	 * false.
	 */
	override fun isFeaturesLoaded(): Boolean {
		return !accountService.isInitLoadFeatures
	}

	/**
	 * Not suspend; the work is handed to accountService on the calling thread.
	 */
	override fun loadStoryDataAndShowAutomatically(storyGroupId: Int) {
		accountService.loadStoryDataAndShowAutomatically(storyGroupId)
	}

	/**
	 * Returns the raw logout result; no local cache or corporate code is cleared here.
	 */
	override suspend fun logoutId(): Any {
		return withContext(Dispatchers.IO) {
			networkMain.networkApi.logoutId()
		}
	}

	/**
	 * The move request goes to paymentsService unchanged, with no account update flag here.
	 */
	override suspend fun movePayment(param: MovePaymentParamReq): Any {
		return withContext(Dispatchers.IO) {
			paymentsService.movePayment(param)
		}
	}


	/**
	 * Edits the saved address with that id through accountService;
	 * getMyAddressesCoroutinesForFilters shows the result only when it next loads.
	 */
	override suspend fun myAddressChange(id: Int, data: MyAddressesRequest): Any? {
		return withContext(Dispatchers.IO) {
			accountService.myAddressChange(id, data)
		}
	}

	override suspend fun payConcierge(payData: PayConciergeData): Any {
		return withContext(Dispatchers.IO) {
			// The network layer takes its own request model, not the api model
			val req = ru.privafen.mobile.network.models.concierge.PayConciergeData(payData.needActivateSubscription)
			networkMain.networkApi.payConcierge(req)
		}
	}

	/**
	 * Pays for a course's lessons by course id through paymentsService.
	 */
	override suspend fun payForLessons(courseId: Int): Any {
		return withContext(Dispatchers.IO) {
			paymentsService.payForLessons(courseId)
		}
	}

    // ---- from PrivafenService.13.kt

    override suspend fun proceed3dsPayment(data: Verification3dsBody, url: String): String {
        // Sends paReq, termUrl and transactionId to the given url in that order and returns the
        // raw response string without parsing.
        return withContext(Dispatchers.IO) {
            return@withContext networkMain.networkApi.proceed3dsPayment(
                url,
                data.paReq,
                data.termUrl,
                data.transactionId
            )
        }
    }

    /**
     * Result first, then the account update flag, then return; a throwing refill skips the flag.
     */
    override suspend fun refillCredits(data: SubscriptionData): SuccessPaymentResponse {
        return withContext(Dispatchers.IO) {
            val result = paymentsService.refillCredits(data)
            AccountService.notifyUpdate(false)
            return@withContext result
        }
    }

    /**
     * Not suspend; it starts the notification count cycle in accountService.
     */
    override fun reloadNotificationCount() {
        accountService.runLoadNotificationCountCycle()
    }

    /**
     * Returns Unit. The account update flag follows only a removal that did not throw.
     */
    override suspend fun removeAutoPayment() {
        return withContext(Dispatchers.IO) {
            paymentsService.removeAutoPayment()
            AccountService.notifyUpdate(false)
        }
    }

    /**
     * Emits true on AccountService.needUpdateUserInfoFlow instead of calling notifyUpdate as the
     * other booking changes do. tryEmit's result is ignored.
     */
    override suspend fun removeBooking(bookingId: Long): Any {
        return withContext(Dispatchers.IO) {
            return@withContext networkMain.networkApi.removeBooking(bookingId).also {
                AccountService.needUpdateUserInfoFlow.tryEmit(true)
            }
        }
    }

    /**
     * Same named pair as addToFavorites, forwarded to accountService.
     */
    override suspend fun removeFromFavorites(studioId: Int, studioTitle: String?): SuccessResponse {
        return withContext(Dispatchers.IO) {
            return@withContext accountService.removeFromFavorites(studioId, studioTitle)
        }
    }

    override suspend fun removeMyAddresses(id: Int): Any? {
        return withContext(Dispatchers.IO) {
            return@withContext accountService.removeMyAddresses(id)
        }
    }

    override suspend fun removePersonalFilters(ids: String, method: String): Any? {
        return withContext(Dispatchers.IO) {
            return@withContext accountService.removePersonalFilters(ids, method)
        }
    }

    /**
     * Removes one freeze by id; the nullable result passes through.
     */
    override suspend fun removeSubscriptionFreeze(id: Int): Any? = withContext(Dispatchers.IO) {
        accountService.removeSubscriptionFreeze(id)
    }

    /**
     * Runs the block with ServiceUtils as receiver. The phone is wrapped in ResendCodeData, and
     * the reply is parsed into ResendCodeResponse.
     */
    override suspend fun resendRegisterCode(phone: String): ResendCodeResponse = withContext(Dispatchers.IO) {
        with(ServiceUtils) {
            val response = networkMain.networkApi.resendRegisterCode(ResendCodeData(phone))
            return@withContext FmJsonConverter.convert(JSONObject(response), ResendCodeResponse::class.java)!!
        }
    }

    /**
     * The position is sent in seconds, together with the lesson id, in a LessonPositionBody.
     */
    override suspend fun saveLessonPosition(lessonId: Int, positionInSec: Long): Any {
        return withContext(Dispatchers.IO) {
            networkMain.networkApi.saveLessonPosition(
                LessonPositionBody(lessonId, positionInSec)
            )
        }
    }

    /**
     * Saved filters are handled by accountService; the nullable result passes through.
     */
    override suspend fun savePersonalFilters(data: ParamReqSavePersonalFilter): Any? {
        return withContext(Dispatchers.IO) {
            return@withContext accountService.savePersonalFilters(data)
        }
    }

    // ---- from PrivafenService.14.kt

    public override suspend fun scheduleAddToWaiting(id: Long): Any {
        // Adds the schedule item to the waiting list and returns the raw result.
        val result = withContext(Dispatchers.IO) {
            networkMain.networkApi.scheduleAddtoWaiting(id)
        }

        return result
    }

    public override suspend fun scheduleCanInvite(id: Long): CanInviteData {
        val result = withContext(Dispatchers.IO) {
            // The API result is cast to String before parsing; a non-String value throws
            // ClassCastException.
            val response = networkMain.networkApi.scheduleCanInvite(id)
                as String

            FmJsonConverter.convert(JSONObject(response),
                CanInviteData::class.java)!!
        }

        return result
    }

    public override suspend fun scheduleRemoveFromWaiting(id: Long): Any {
        val result = withContext(Dispatchers.IO) {
            // Counterpart of scheduleAddToWaiting, also returning the raw result.
            networkMain.networkApi.scheduleRemoveFromWaiting(id)
        }

        return result
    }

    public override suspend fun searchSuggestions(term: String?): SingleSearchData {
        val result = withContext(Dispatchers.IO) {
            // City comes from currentCityId; term may be null and is sent as is. The same String
            // cast applies.
            val response = networkMain.networkApi.searchSuggestions(currentCityId, term)
                as String

            FmJsonConverter.convert(JSONObject(response),
                SingleSearchData::class.java)!!
        }

        return result
    }

    public override suspend fun sendChallengeId(challengeId: String): String {
        val result = withContext(Dispatchers.IO) {
            // Calls acceptChallenge with the id and returns its String result directly.
            networkMain.networkApi.acceptChallenge(challengeId)
        }

        return result
    }

    public override suspend fun sendContentViewed(storyGroupId: Int): Any {
        val result = withContext(Dispatchers.IO) {
            // Marks a story group as viewed; nothing local is updated here.
            networkMain.networkApi.sendContentViewed(storyGroupId)
        }

        return result
    }

    public override suspend fun sendCorporateCode(corporateCode: String): PromoCodeItem {
        val result = withContext(Dispatchers.IO) {
            // Order: send the code, clear the stored corporate code, then flag the account. If
            // sending throws, the stored code stays for a later attempt.
            val corporateResponse = accountService.sendCorporateCode(corporateCode)
            accountService.clearCorporateCode()
            AccountService.notifyUpdate(false)

            corporateResponse
        }

        return result
    }

    public override suspend fun sendDeleteNotification(ids: List<Int>): Any {
        val result = withContext(Dispatchers.IO) {
            // The id list is copied into a mutable list because ReqNotificationItem is built from
            // one; the caller's list is not changed.
            networkMain.networkApi.sendDeleteNotification(ReqNotificationItem(ids.toMutableList()))
        }

        return result
    }

    public override suspend fun sendEmailCode(email: String): Any {
        val result = withContext(Dispatchers.IO) {
            // Email code sending is delegated to accountService; verification happens in
            // verifyEmailCode.
            accountService.sendEmailCode(email)
        }

        return result
    }

    public override suspend fun sendMyAddressNew(data: MyAddressesRequest): Any? {
        val result = withContext(Dispatchers.IO) {
            // New addresses go through accountService.myAddressNew; the nullable result passes
            // through.
            accountService.myAddressNew(data)
        }

        return result
    }

    public override suspend fun sendOnboardingData(isSignUp: Boolean) {
        val result = withContext(Dispatchers.IO) {
            // Calls accountService.sendOnboardingDataIfNeed, which decides whether anything is
            // sent.
            accountService.sendOnboardingDataIfNeed()
        }

        return result
    }

    // ---- from PrivafenService.15.kt

    override suspend fun sendPhoneCode(phone: String): Any {
        return withContext(Dispatchers.IO) {
            // Phone code sending goes through accountService; verifyPhoneCode checks the code.
            accountService.sendPhoneCode(phone)
        }
    }

    override suspend fun sendReadNotification(ids: List<Int>): Any {
        return withContext(Dispatchers.IO) {
            // Uses the same ReqNotificationItem copy as sendDeleteNotification.
            networkMain.networkApi
                .sendReadNotification(ReqNotificationItem(ids.toMutableList()))
        }
    }

    override suspend fun sendReview(review: ReviewPostData): Any {
        return withContext(Dispatchers.IO) {
            // The api review is copied field by field into the network-layer model, and the
            // account is flagged for update after a successful send.
            networkMain.networkApi
                .sendReview(
                    ru.privafen.mobile.network.models.reviews.ReviewPostData(
                        review.notes,
                        review.studioRating,
                        review.classRating,
                        review.tip,
                        review.studioId,
                        review.bookingId
                    )
                ).also {
                    AccountService.notifyUpdate(false)
                }
        }
    }

    override suspend fun setBookingAknowledgeStatus(bookingId: Long): Any {
        return withContext(Dispatchers.IO) {
            // Only the booking id is sent, and the raw result is returned.
            networkMain.networkApi.setAknowledgeBookingStatus(bookingId)
        }
    }

    override suspend fun signIn(data: LoginData): SignUpResponse {
        return withContext(Dispatchers.IO) {
            // The corporate code stored in HomePrefsStorage is added to the request and cleared
            // through accountService only after a parsed response, so a failed sign-in keeps it.
            // signUp, socialLogin and socialRegister follow the same pattern.
            FmJsonConverter.convert(
                JSONObject(
                    networkMain.networkApi.signIn(
                        ru.privafen.mobile.network.models.sign_in.LoginData(
                            data.password,
                            data.code,
                            data.username,
                            data.subscribe,
                            HomePrefsStorage.getCorporateCode()
                        )
                    )
                ),
                SignUpResponse::class.java
            )!!.also {
                accountService.clearCorporateCode()
            }
        }
    }

    override suspend fun signInSber(code: String, state: String, codeVerifier: String): SignUpResponse {
        // Only the request runs on IO; the JSON is parsed after withContext returns, on the
        // caller's dispatcher. This and the next two code-exchange sign-ins send no corporate code
        // and clear nothing.
        return FmJsonConverter.convert(
            JSONObject(
                withContext(Dispatchers.IO) {
                    networkMain.networkApi.signInSber(code, state, codeVerifier)
                }
            ),
            SignUpResponse::class.java
        )!!
    }

    override suspend fun signInMts(code: String, state: String): SignUpResponse {
        // Same shape as the previous sign-in, with code and state but no verifier.
        return FmJsonConverter.convert(
            JSONObject(
                withContext(Dispatchers.IO) {
                    networkMain.networkApi.signInMts(code, state)
                }
            ),
            SignUpResponse::class.java
        )!!
    }

    override suspend fun signInYandex(oauthToken: String): SignUpResponse {
        // Exchanges an OAuth token; parsing again happens outside the IO block.
        return FmJsonConverter.convert(
            JSONObject(
                withContext(Dispatchers.IO) {
                    networkMain.networkApi.signInYandex(oauthToken)
                }
            ),
            SignUpResponse::class.java
        )!!
    }

    // ---- from PrivafenService.16.kt

    override suspend fun signUp(data: SignUpData): SignUpResponse {
        return withContext(Dispatchers.IO) {
            // Every field is mapped by name, with the stored corporate code added. The code is
            // cleared only once parsing succeeds, before the response is returned.
            val response = FmJsonConverter.convert(
                JSONObject(
                    networkMain.networkApi.signUp(
                        ru.privafen.mobile.network.models.sign_up.SignUpData(
                            login = data.login,
                            password = data.password,
                            code = data.code,
                            name = data.name,
                            surname = data.surname,
                            cityId = data.cityId,
                            referralCode = data.referralCode,
                            subscribe = data.subscribe,
                            corporateCode = HomePrefsStorage.getCorporateCode(),
                            promocode = data.promocode,
                        ),
                    ),
                ),
                SignUpResponse::class.java,
            )!!
            accountService.clearCorporateCode()
            response
        }
    }

    override suspend fun signUpID(
        data: SocialRegisterDataNew,
        token: String,
    ): UserInfo {
        // The token travels beside the request data. The reply is parsed into UserInfo on the
        // caller's dispatcher and is not saved to profile storage here.
        val response = withContext(Dispatchers.IO) {
            networkMain.networkApi.signUpID(data, token)
        }
        return FmJsonConverter.convert(
            JSONObject(response),
            UserInfo::class.java,
        )!!
    }

    override suspend fun socialLogin(data: SocialLoginData): SignUpResponse {
        return withContext(Dispatchers.IO) {
            // Maps network, id and subscribe, adds the stored corporate code, and clears that code
            // after a parsed response.
            val response = FmJsonConverter.convert(
                JSONObject(
                    networkMain.networkApi.socialLogin(
                        ru.privafen.mobile.network.models.sign_up.SocialLoginData(
                            network = data.network,
                            id = data.id,
                            corporateCode = HomePrefsStorage.getCorporateCode(),
                            subscribe = data.subscribe,
                        ),
                    ),
                ),
                SignUpResponse::class.java,
            )!!
            accountService.clearCorporateCode()
            response
        }
    }

    override suspend fun socialRegister(data: SocialRegisterData): SignUpResponse {
        return withContext(Dispatchers.IO) {
            // Copies the registration fields into the sign_in package's SocialRegisterData, adds
            // the corporate code and clears it after success.
            val response = FmJsonConverter.convert(
                JSONObject(
                    networkMain.networkApi.socialRegister(
                        ru.privafen.mobile.network.models.sign_in.SocialRegisterData(
                            surname = data.surname,
                            name = data.name,
                            id = data.id,
                            cityId = data.cityId,
                            email = data.email,
                            network = data.network,
                            referralCode = data.referralCode,
                            corporateCode = HomePrefsStorage.getCorporateCode(),
                            subscribe = data.subscribe,
                        ),
                    ),
                ),
                SignUpResponse::class.java,
            )!!
            accountService.clearCorporateCode()
            response
        }
    }

    override suspend fun studioCheckIn(
        studioId: Int,
        bookingId: Long?,
    ): CheckinResponse =
        withContext(Dispatchers.IO) {
            // bookingId may be null and is passed as is; the reply is parsed into CheckinResponse.
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.studioCheckIn(studioId, bookingId)),
                CheckinResponse::class.java,
            )!!
        }

    override suspend fun switchFmVersionAccount() {
        // Order: switch on the server, flag the account, then trigger a filter refresh; a failed
        // switch skips both follow-ups.
        withContext(Dispatchers.IO) {
            networkMain.networkApi.switchFmVersionAccount()
            AccountService.notifyUpdate(false)
            FilterEvents.triggerRefresh()
        }
    }

    /**
     * The annotation only silences spell-check warnings; the four arguments go to paymentsService
     * unchanged.
     */
    @Suppress("SpellCheckingInspection")
    override suspend fun switchSubscription(
        serviceId: Int,
        drawType: String,
        eventData: ChangeRecurrentEventData,
        applyDiscount: Boolean?,
    ) = withContext(Dispatchers.IO) {
        paymentsService.switchSubscription(serviceId, drawType, eventData, applyDiscount)
    }

    // ---- from PrivafenService.17.kt

    /** Локальное хранилище данных для сервиса. НЕ назначать! */
    private val storage: IUserProfileStorage by inject(IUserProfileStorage::class.java)


    /**
     * Переключить закладку на занятии из расписания.
     * @param id - идентификатор занятия
     */
    override suspend fun toogleScheduleBookmark(id: Long) = withContext(Dispatchers.IO) {
        // Toggles the bookmark by schedule id and returns the raw result.
        networkMain.networkApi.toogleScheduleBookmark(id)
    }


    /**
    Позволяет подписаться на пользователей и студии
     */
    override suspend fun updateSubscribes(data: UpdateSubscribesRequest): UserInfo {
        // Parsing runs inside IO, and the save to profile storage runs afterwards on the caller's
        // dispatcher, so storage changes only after a successful parse.
        val result = withContext(Dispatchers.IO) {
            val response = accountService.updateSubscribes(data)
            // Ответ сервиса приходит строкой JSON
            FmJsonConverter.convert(JSONObject(response), UserInfo::class.java)!!
        }

        userProfileStorage.saveUserInfo(result)

        return result
    }


    /**
     * Обновить данные аккаунта.
     * @param user - данные пользователя
     * @return возвращает данные пользователя от сервиса.
     */
    override suspend fun updateUser(user: User) = withContext(Dispatchers.IO) {
        // Unlike updateUserPrivacy and uploadUserImage, the result is not saved to profile storage
        // here.
        accountService.updateUser(user)
    }


    /**
    Обновляет параметры приватности пользователя
    @param isStudioMayorVisible
    @param isAchievementsVisible
     */
    override suspend fun updateUserPrivacy(isStudioMayorVisible: MayorVisibility?, isAchievementsVisible: MayorVisibility?) = withContext(Dispatchers.IO) {
        // The privacy result is saved to profile storage inside the IO block before being
        // returned.
        val result = accountService.updateUserPrivacy(isStudioMayorVisible, isAchievementsVisible)

        userProfileStorage.saveUserInfo(result)

        result
    }


    /**
     * Обновить изображение профиля.
     * @param file - файл содержит изображение.
     * @return возвращает данные пользователя от сервиса.
     */
    override suspend fun uploadUserImage(file: File) = withContext(Dispatchers.IO) {
        // The uploaded-image result is saved to storage before it is returned, so stored user info
        // reflects the new image data.
        val result = accountService.uploadUserImage(file)

        userProfileStorage.saveUserInfo(result)

        result
    }


    /**
     * Верификация кода с почты.
     * @param email
     * @param code
     * @param needSubscribe
     */
    override suspend fun verifyEmailCode(email: String, code: String, needSubscribe: Boolean) = withContext(Dispatchers.IO) {
        // All three arguments go to accountService; nothing is saved or flagged by this method.
        accountService.verifyEmailCode(email, code, needSubscribe)
    }


    /**
     * Верификация кода по смс.
     * @param code
     */
    override suspend fun verifyPhoneCode(code: String) = withContext(Dispatchers.IO) {
        // The code is verified by accountService, and its result is returned unchanged.
        accountService.verifyPhoneCode(code)
    }
}
