package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.dictionaries.DictionariesService
import ru.dalsania.privafen.network.services.payments.PaymentsService
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.SuccessResponse
import ru.privafen.mobile.network.api.models.book.BookData
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.api.models.payment.AssignmentType
import ru.privafen.mobile.network.api.models.payment.PaymentMethod
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.promocode.PromoCodeItem
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

class PrivafenService(
    networkMain: NetworkMain,
    userProfileStorage: IUserProfileStorage
) : BaseService(networkMain, userProfileStorage), IPrivafenService {

  /**
   * Initialization order matters: accountService takes dictionariesService, and paymentsService
   * takes accountService, so each must be declared after the one it uses.
   */
  private val dictionariesService = DictionariesService(
      networkMain = networkMain,
      locationProvider = AppSharedPrefsStore,
      userProfileStorage = userProfileStorage
  )
  private val accountService = AccountService(
      networkMain = networkMain,
      dictionariesService = dictionariesService,
      userProfileStorage = userProfileStorage
  )
  private val paymentsService = PaymentsService(
      networkMain = networkMain,
      accountService = accountService,
      userProfileStorage = userProfileStorage
  )

  private val currentCityId: Int
    get() = userProfileStorage.userInfo.getCityId()

  override suspend fun activatePromoCode(promoCode: String, step: Int?): PromoCodeItem =
      withContext(Dispatchers.IO) {
        // A popup that is a booking discount raises the courses flag. A missing popup leaves it
        // unchanged.
        paymentsService.activatePromoCode(promoCode, step).also {
          it.popup?.let {
            if (it.isBookingDiscount) {
              FilterEvents.coursesFlow.value = true
            }
          }
        }
      }

  override suspend fun activateWelcomeOffer(): SuccessPaymentResponse =
      withContext(Dispatchers.IO) {
        // The account refresh and analytics event fire only after activation returns. An exception
        // skips both.
        paymentsService.activateWelcomeOffer().also {
          AccountService.notifyUpdate(false)
          AnalyticWrapper.onWelcomeOfferActivated()
        }
      }

  override suspend fun addCardToServer(
      cryptogram: String,
      method: PaymentMethod
  ): Any = withContext(Dispatchers.IO) { paymentsService.addCardToServer(cryptogram, method) }

  override suspend fun addToFavorites(studioId: Int, studioTitle: String): SuccessResponse =
      withContext(Dispatchers.IO) {
        accountService.addToFavorites(
            studioId = studioId,
            studioTitle = studioTitle
        )
      }

  override suspend fun bookClass(
      bookData: BookData
  ): Booking {
    // Tracked before the request is sent, so a failed booking is still counted. isFirstBooking is
    // read before this booking can change it.
    if (userProfileStorage.isFirstBooking) {
      Analytic.trackAction(NewAnalyticActions.FIRST_BOOK)
    } else {
      Analytic.trackAction(NewAnalyticActions.REPEAT_BOOK)
    }
    return withContext(Dispatchers.IO) {
      // The app-level BookData is copied field by field into the network-layer model, including
      // transactionId.
      networkMain.networkApi.bookClass(
          ru.privafen.mobile.network.models.book.BookData(
              bookData.scheduleId,
              bookData.isNeedActivateSubscription,
              bookData.accountId,
              bookData.transactionId
          )
      ).let { FmJsonConverter.convert(JSONObject(it), Booking::class.java)!! }.also {
        // These steps run only after the booking request and conversion succeed. If either throws,
        // the price, courses flag and account refresh are left untouched.
        SchedulePayment.clearScheduleFinalPrice()
        // Only a booking-discount promo code raises the courses flag.
        if (userProfileStorage.userInfo.activePromocode?.assignmentType ==
            AssignmentType.bookingDiscount
        ) {
          FilterEvents.coursesFlow.value = true
        }
        AccountService.notifyUpdate(false)
      }
    }
  }

  override suspend fun bookClassValidate(
      bookData: BookData
  ): Any = withContext(Dispatchers.IO) {
    // Validation sends no transactionId, unlike bookClass.
    networkMain.networkApi.bookClassValidate(
        ru.privafen.mobile.network.models.book.BookData(
            bookData.scheduleId,
            bookData.isNeedActivateSubscription,
            bookData.accountId
        )
    )
  }

  override suspend fun bookingCreateInvite(id: Long): Any = withContext(Dispatchers.IO) {
    // A successful invite change refreshes account data. A failed request throws before the
    // refresh.
    networkMain.networkApi.bookingCreateInvite(id)
        .also { AccountService.notifyUpdate(false) }
  }

  override suspend fun bookingDeleteInvite(id: Long): Any = withContext(
      Dispatchers.IO
  ) { networkMain.networkApi.bookingDeleteInvite(id).also { AccountService.notifyUpdate(false) } }

  override suspend fun bookingHandleInvite(code: String): Any = withContext(
      Dispatchers.IO
  ) { networkMain.networkApi.bookingHandleInvite(code).also { AccountService.notifyUpdate(false) } }

  override suspend fun bookingIncomingInviteConfirm(code: String): Any =
      withContext(Dispatchers.IO) { networkMain.networkApi.bookingIncomingInviteConfirm(code) }

}
