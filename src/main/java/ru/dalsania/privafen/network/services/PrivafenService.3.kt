package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.payments.PaymentsService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.achievements.AchievementsResponse
import ru.privafen.mobile.network.api.models.additional_payment.AdditionalPaymentInfoResponse
import ru.privafen.mobile.network.api.models.billing.ClientBillingResponse
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorParam
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorResponse

/**
 * Every method switches to Dispatchers.IO itself, so callers may invoke it from the main thread.
 */
class PrivafenService : BaseService(), IPrivafenService {

    /**
     * This service is passed in as the base, so payment calls share its network setup.
     */
    private val paymentsService: PaymentsService = PaymentsService(baseService = this)

    override suspend fun deeplinkGenerator(param: DeeplinkGeneratorParam): DeeplinkGeneratorResponse =
        withContext(Dispatchers.IO) {
            // JSONObject throws if the body is not a JSON object, and the !! turns a null
            // conversion into a NullPointerException instead of returning null.
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.deeplinkGenerator(param)), DeeplinkGeneratorResponse::class.java)!!
        }

    override suspend fun deleteLinkedCard(id: Int): UserInfo =
        withContext(Dispatchers.IO) {
            val res = paymentsService.deleteLinkedCard(id = id)
            // The returned profile is stored only when the delete call succeeds, so a thrown error
            // leaves the saved profile unchanged.
            userProfileStorage.saveUserInfo(res)
            return@withContext res
        }

    override suspend fun disablePlus(): Any? =
        withContext(Dispatchers.IO) {
            val res = paymentsService.disablePlus()
            // The update is announced only after the payment call returns; if it throws, no
            // listener is notified.
            AccountService.notifyUpdate(false)
            return@withContext res
        }

    override suspend fun enablePlus(data: PrivafenPlusPayData): SuccessPaymentResponse =
        withContext(Dispatchers.IO) {
            val res = paymentsService.enablePlus(data = data)
            AccountService.notifyUpdate(false)
            return@withContext res
        }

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

    override suspend fun getAchievements(includeGroup: Boolean): AchievementsResponse =
        withContext(Dispatchers.IO) {
            // The group name is passed only when includeGroup is true; otherwise null is sent.
            FmJsonConverter.convert(
                JSONObject(
                    networkMain.networkApi.getAchievements(if (includeGroup) "achievements-groups" else null)
                ), AchievementsResponse::class.java
            )!!
        }

    override suspend fun getAdditionalPaymentInfo(param: AdditionalPaymentInfoRequest): AdditionalPaymentInfoResponse =
        withContext(Dispatchers.IO) {
            return@withContext paymentsService.getAdditionalPaymentInfo(param)
        }

    override suspend fun getBooking(id: Long): Booking =
        withContext(Dispatchers.IO) {
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getBooking(id)), Booking::class.java)!!
        }

    override suspend fun getBookingAvailabilityWithClientBilling(scheduleId: Long): ClientBillingResponse =
        withContext(Dispatchers.IO) {
            // The token is read when the call runs, so it always uses the current account's token.
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getBookingAvailabilityWithClientBilling(AccountService.getUserToken(), scheduleId)), ClientBillingResponse::class.java)!!
        }

}
