package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.dictionaries.DictionariesService
import ru.dalsania.privafen.network.services.payments.PaymentsService
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

// Suspending network and payment calls run on the IO dispatcher; also clears the
// account and dictionary caches and deactivates the account.
class PrivafenService : BaseService(), IPrivafenService {
    /**
     * All three sub-services share this instance's data, networkMain and scope, so they use the
     * same network client and coroutine scope.
     */
    private val accountService = AccountService(data, networkMain, scope)
    private val dictionariesService = DictionariesService(data, networkMain, scope)
    private val paymentsService = PaymentsService(data, networkMain, scope)

    override suspend fun deactivateAccount() {
        // Any value returned by the API call is discarded; callers only see completion or an
        // exception.
        withContext(Dispatchers.IO) { networkMain.networkApi.deactivateAccount() }
    }

    override fun clearDictionaryCache() {
        dictionariesService.clearCache()
    }

    override suspend fun changeCard(data: ChangeCardData) = withContext(Dispatchers.IO) {
        paymentsService.changeCard(data)
    }

    override suspend fun bookingIncomingInviteReject(code: String) = withContext(Dispatchers.IO) {
        networkMain.networkApi.bookingIncomingInviteReject(code)
    }

    override suspend fun createGiftPayment(data: GiftSubscriptionData) = withContext(Dispatchers.IO) {
        paymentsService.createGiftPayment(data)
    }

    override suspend fun changeCourseFavorite(courseId: Int) = withContext(Dispatchers.IO) {
        networkMain.networkApi.changeCourseFavorite(courseId)
    }

    override suspend fun chargeRecurrent() = withContext(Dispatchers.IO) {
        paymentsService.chargeRecurrent()
    }

    override suspend fun createSchedulePayment(data: SchedulePayment) = withContext(Dispatchers.IO) {
        paymentsService.createSchedulePayment(data)
    }

    override suspend fun changePlusCard(data: ChangeCardData) = withContext(Dispatchers.IO) {
        paymentsService.changePlusCard(data)
    }

    /**
     * The account update is signalled only after the payment call returns; if it throws, no
     * notification is sent. `also` passes the response back unchanged.
     */
    override suspend fun createPayment(data: SubscriptionData): SuccessPaymentResponse = withContext(Dispatchers.IO) {
        paymentsService.createPayment(data)
            .also { AccountService.notifyUpdate(false) }
    }

    override suspend fun checkPaymentTransaction(transactionId: Long, issuerId: String): SuccessPaymentResponse =
        withContext(Dispatchers.IO) {
            // Like createPayment, this notifies an account update only once the 3DS check returns
            // without throwing.
            paymentsService.checkPaymentTransactionAfter3ds(transactionId, issuerId)
                .also { AccountService.notifyUpdate(false) }
        }

    /**
     * This clears both the account and dictionary caches. Use clearDictionaryCache to keep cached
     * account data.
     */
    override fun clearCache() {
        accountService.clearCache()
        dictionariesService.clearCache()
    }
}
