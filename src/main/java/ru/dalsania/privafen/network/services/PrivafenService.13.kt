package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.payments.PaymentsService
import ru.privafen.mobile.network.ServiceUtils
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.SuccessResponse
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.payment.verification.body.Verification3dsBody
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.models.signup.ResendCodeResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.models.course.LessonPositionBody
import ru.privafen.mobile.network.models.sign_in.ResendCodeData

/**
 * Each suspend call moves its network work onto Dispatchers.IO, so callers may invoke them from
 * the main thread.
 */
class PrivafenService : BaseService(), IPrivafenService {

    /**
     * Both helper services share this instance's networkMain.
     */
    private val paymentsService = PaymentsService(networkMain)
    private val accountService = AccountService(networkMain)

    override suspend fun proceed3dsPayment(data: Verification3dsBody, url: String): String {
        return withContext(Dispatchers.IO) {
            return@withContext networkMain.networkApi.proceed3dsPayment(
                url,
                data.paReq,
                data.termUrl,
                data.transactionId
            )
        }
    }

    override suspend fun refillCredits(data: SubscriptionData): SuccessPaymentResponse {
        return withContext(Dispatchers.IO) {
            val result = paymentsService.refillCredits(data)
            // Runs only after refillCredits returns; if it throws, no update is signalled and the
            // exception propagates to the caller.
            AccountService.notifyUpdate(false)
            return@withContext result
        }
    }

    override fun reloadNotificationCount() {
        // Not a suspend function, so the cycle is started on the caller's thread.
        accountService.runLoadNotificationCountCycle()
    }

    override suspend fun removeAutoPayment() {
        return withContext(Dispatchers.IO) {
            paymentsService.removeAutoPayment()
            // Signalled only when removeAutoPayment completes without throwing.
            AccountService.notifyUpdate(false)
        }
    }

    override suspend fun removeBooking(bookingId: Long): Any {
        return withContext(Dispatchers.IO) {
            return@withContext networkMain.networkApi.removeBooking(bookingId).also {
                // Emitted only after removeBooking returns, so a failed removal does not request a
                // user info reload.
                AccountService.needUpdateUserInfoFlow.tryEmit(true)
            }
        }
    }

    override suspend fun removeFromFavorites(studioId: Int, studioTitle: String): SuccessResponse {
        return withContext(Dispatchers.IO) {
            return@withContext accountService.removeFromFavorites(studioId, studioTitle)
        }
    }

    override suspend fun removeMyAddresses(id: Int): Any {
        return withContext(Dispatchers.IO) {
            return@withContext accountService.removeMyAddresses(id)
        }
    }

    override suspend fun removePersonalFilters(ids: String, method: String): Any {
        return withContext(Dispatchers.IO) {
            return@withContext accountService.removePersonalFilters(ids, method)
        }
    }

    override suspend fun resendRegisterCode(phone: String): ResendCodeResponse = withContext(Dispatchers.IO) {
        with(ServiceUtils) {
            val response = networkMain.networkApi.resendRegisterCode(ResendCodeData(phone))
            // The raw response must parse as a JSON object, or JSONObject throws; a null
            // conversion result throws NullPointerException through the !!.
            return@withContext FmJsonConverter.convert(JSONObject(response), ResendCodeResponse::class.java)!!
        }
    }

    override suspend fun saveLessonPosition(lessonId: Int, positionInSec: Long): Any {
        return withContext(Dispatchers.IO) {
            // The API result is the lambda's last expression and becomes the return value.
            networkMain.networkApi.saveLessonPosition(
                LessonPositionBody(lessonId, positionInSec)
            )
        }
    }

    override suspend fun savePersonalFilters(data: ParamReqSavePersonalFilter): Any {
        return withContext(Dispatchers.IO) {
            return@withContext accountService.savePersonalFilters(data)
        }
    }

}
