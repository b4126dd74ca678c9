/*
 * Wraps the app's payment endpoints as suspend calls: each maps a client-side request model onto a
 * network-layer request model, sends it through networkMain.networkApi and, for most calls, parses
 * the response string as a JSONObject into a typed object via FmJsonConverter. Card-paying methods
 * copy the same five card fields (cardId, cryptogram, payFromAttachedCard, saveCard, method) onto
 * the outgoing body. Side effects sit in trailing also blocks: clearing the account service's
 * cached user info, calling AccountService.notifyUpdate(false), or logging an analytics event.
 * Those run only after the request and conversion finish without throwing. The `!!` after each
 * conversion turns a null result into a NullPointerException.
 */
package ru.dalsania.privafen.network.services.payments

import pricing.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.additional_payment.AdditionalPaymentInfoResponse
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.PaymentMethod
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.payment.convertToApi
import ru.privafen.mobile.network.api.models.promocode.PromoCodeItem
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ru.privafen.mobile.network.models.additional_payment.AdditionalPaymentInfoRequest
import ru.privafen.mobile.network.models.payment.AddNewCardData
import ru.privafen.mobile.network.models.payment.CoursePayment
import ru.privafen.mobile.network.models.subscribes.PrivafenPlusData
import ru.privafen.mobile.network.models.subscribes.MovePaymentParamReq
import ru.privafen.mobile.network.models.subscribes.SwitchSubBody

/**
 * The constructor's networkMain is not stored as a property, so the methods reach networkApi
 * through BaseService's networkMain; accoutService is kept only to clear its cached user info
 * after state-changing calls.
 */
class PaymentsService(
    networkMain: NetworkMain,
    private val accoutService: AccountService,
    userProfileStorage: IUserProfileStorage
) : BaseService(networkMain, userProfileStorage) {
    /**
     * Returns the raw API result without JSON conversion, then signals the account change through
     * the static AccountService.notifyUpdate(false) rather than clearing the instance cache.
     */
    suspend fun changeCard(data: ChangeCardData) = networkMain.networkApi.changeCard(
        ru.privafen.mobile.network.models.subscribes.ChangeCardData().apply {
            cardId = data.cardId
            cryptogram = data.cryptogram
            payFromAttachedCard = data.payFromAttachedCard
            saveCard = data.saveCard
            // The safe call leaves method null when no payment method was chosen, so convertToApi
            // runs only on a present value; the same holds in every method below.
            method = data.method?.convertToApi()
        }
    ).also { AccountService.notifyUpdate(false) }

    /**
     * serviceId goes to the endpoint as its own argument while data.serviceId is copied into the
     * body, so callers supply both.
     */
    suspend fun enableRecurrent(serviceId: String, data: RecurentCardData) =
        FmJsonConverter.convert(
            JSONObject(
                networkMain.networkApi.enableRecurrent(
                    serviceId, ru.privafen.mobile.network.models.subscribes.RecurentCardData(
                        data.serviceId, data.drawType, data.applyDiscount
                    ).apply {
                        cardId = data.cardId
                        cryptogram = data.cryptogram
                        payFromAttachedCard = data.payFromAttachedCard
                        saveCard = data.saveCard
                        method = data.method?.convertToApi()
                    }
                )
            ),
            SuccessPaymentResponse::class.java
        )!!.also {
            // The analytics event is sent only when eventData is present; paymentCost and credits
            // come from the request data, not from the server response.
            data.eventData?.let { eventData ->
                AnalyticWrapper.logRecurrentEnabled(
                    eventData.source,
                    data.paymentCost,
                    data.credits,
                    eventData.package_period_month,
                    eventData.next_payment_date,
                    eventData.promocode
                )
            }
        }


    /**
     * The fourth and fifth constructor arguments are fixed to false here. Nothing is cleared or
     * logged afterwards, so cached user info stays as it was.
     */
    suspend fun createPayment(data: SubscriptionData) = FmJsonConverter.convert(
        JSONObject(
            networkMain.networkApi.createPayment(
                ru.privafen.mobile.network.models.subscribes.SubscriptionData(
                    data.serviceId, data.credits, data.activationDate,
                    false,
                    false
                ).apply {
                    cardId = data.cardId
                    cryptogram = data.cryptogram
                    payFromAttachedCard = data.payFromAttachedCard
                    saveCard = data.saveCard
                    method = data.method?.convertToApi()
                }
            )
        ),
        SuccessPaymentResponse::class.java
    )!!


    /**
     * The cached user info is dropped only after the endpoint call returns; if it throws, the
     * cache is left untouched.
     */
    suspend fun disablePlus() = networkMain.networkApi.disablePlus()
        .also { accoutService.clearUserInfoCache() }


    /**
     * Calls the disableRecurrent endpoint, so "auto payment" and "recurrent" name the same setting
     * here.
     */
    suspend fun removeAutoPayment() = networkMain.networkApi.disableRecurrent()
        .also { accoutService.clearUserInfoCache() }


    /**
     * A null cryptogram or method is passed through as null; only a present method is converted
     * before the card is sent.
     */
    suspend fun addCardToServer(cryptogram: String?, method: PaymentMethod?) =
        AddNewCardData(cryptogram, method?.convertToApi())
            .let { networkMain.networkApi.addCardToServer(it).also { accoutService.clearUserInfoCache() } }


    /**
     * Unlike createPayment, this passes reschedulePayment and accountId through, while the fourth
     * argument is still fixed to false.
     */
    suspend fun refillCredits(data: SubscriptionData) =
        FmJsonConverter.convert(
            JSONObject(
                networkMain.networkApi.refillCredits(
                    ru.privafen.mobile.network.models.subscribes.SubscriptionData(
                        data.serviceId, data.credits, data.activationDate, false, data.reschedulePayment, data.accountId
                    ).apply {
                        cardId = data.cardId
                        cryptogram = data.cryptogram
                        payFromAttachedCard = data.payFromAttachedCard
                        saveCard = data.saveCard
                        method = data.method?.convertToApi()
                    }
                )
            ),
            SuccessPaymentResponse::class.java
        )!!.also {
            // Credits-refill analytics are logged only when refillEventData is set, and only after
            // the response converted successfully.
            data.refillEventData?.let { eventData ->
                AnalyticWrapper.logCreditsRefilled(
                    eventData.source,
                    eventData.package_amount,
                    eventData.package_credits,
                    eventData.postpone,
                    eventData.next_payment,
                    eventData.next_payment_moved,
                    eventData.promocode,
                    eventData.additional_credits_cummulative,
                    eventData.additional_credits_cummulative_revenue
                )
            }
        }

    /**
     * The amount sent is computed on the client by getCostToPay at PriceFormatter.currentScale and
     * converted with toInt, so the server receives it as an Int.
     */
    suspend fun createSchedulePayment(data: SchedulePayment) = FmJsonConverter.convert(
        JSONObject(
            networkMain.networkApi.createSchedulePayment(
                ru.privafen.mobile.network.models.payment.SchedulePayment(
                    data.scheduleId, data.getCostToPay(PriceFormatter.currentScale).toInt()
                ).apply {
                    cardId = data.cardId
                    cryptogram = data.cryptogram
                    payFromAttachedCard = data.payFromAttachedCard
                    saveCard = data.saveCard
                    method = data.method?.convertToApi()
                }
            )
        ),
        SuccessPaymentResponse::class.java
    )!!.also { accoutService.clearUserInfoCache() }


    /**
     * The constructor arguments are positional, so their order must match the network-layer
     * GiftSubscriptionData exactly; swapping two strings such as the phone and email fields would
     * compile but send them in the wrong slots.
     */
    suspend fun createGiftPayment(data: GiftSubscriptionData) = FmJsonConverter.convert(
        JSONObject(
            networkMain.networkApi.makeGiftPayment(
                ru.privafen.mobile.network.models.gift.GiftSubscriptionData(
                    data.variantId, data.buyersEmail, data.buyersPhone, data.recipientPhone, data.recipientEmail,
                    data.deliveryType, data.deliveryAddress, data.deliveryDate, data.deliveryTime, data.notes,
                    data.wish, data.designType, data.quantity, data.packageType
                ).apply {
                    cardId = data.cardId
                    cryptogram = data.cryptogram
                    payFromAttachedCard = data.payFromAttachedCard
                    saveCard = data.saveCard
                    method = data.method?.convertToApi()
                }
            )
        ),
        SuccessPaymentResponse::class.java
    )!!.also { accoutService.clearUserInfoCache() }

    /**
     * Sends no body and clears no cache, returning only the parsed payment response.
     */
    suspend fun activateWelcomeOffer() =
        FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.activateWelcomeOffer()),
            SuccessPaymentResponse::class.java
        )!!


    /**
     * The response is parsed as UserInfo rather than a payment response; applyDiscount defaults to
     * null and is sent inside SwitchSubBody as given.
     */
    suspend fun switchSubscription(
        serviceId: Int,
        drawType: String,
        eventData: ChangeRecurrentEventData,
        applyDiscount: Boolean? = null
    ) =
        FmJsonConverter.convert(
            JSONObject(
                networkMain.networkApi.switchSubscription(
                    serviceId, SwitchSubBody(drawType, applyDiscount)
                )
            ),
            UserInfo::class.java
        )!!.also {
            // Because eventData is non-null in this signature, the switch is always logged once
            // the call and conversion succeed.
            AnalyticWrapper.logSubscriptionSwitched(
                eventData.source,
                eventData.package_amount_new,
                eventData.package_credits_new,
                eventData.package_amount_period_month_new,
                eventData.package_amount_old,
                eventData.package_credits_old,
                eventData.package_amount_period_month_old,
                eventData.next_payment_date,
                eventData.next_payment_moved
            )
            // Both the instance cache clear and the static update notification run here, with the
            // cache cleared first.
            accoutService.clearUserInfoCache()
            AccountService.notifyUpdate(false)
        }

    /**
     * Only withdrawType goes to the PrivafenPlusData constructor; the card fields are set
     * afterwards, as in the other payment calls.
     */
    suspend fun enablePlus(data: PrivafenPlusPayData) =
        FmJsonConverter.convert(
            JSONObject(
                networkMain.networkApi.enablePlus(
                    PrivafenPlusData(data.withdrawType).apply {
                        cardId = data.cardId
                        cryptogram = data.cryptogram
                        payFromAttachedCard = data.payFromAttachedCard
                        saveCard = data.saveCard
                        method = data.method?.convertToApi()
                    }
                )
            ),
            SuccessPaymentResponse::class.java
        )!!.also {
            // Event data is read, but no analytics event is sent for this payment
            data.eventData
        }

    /**
     * Mirrors changeCard field for field but targets the changePlusCard endpoint, and likewise
     * notifies rather than clearing the cache.
     */
    suspend fun changePlusCard(data: ChangeCardData) = networkMain.networkApi.changePlusCard(
        ru.privafen.mobile.network.models.subscribes.ChangeCardData().apply {
            cardId = data.cardId
            cryptogram = data.cryptogram
            payFromAttachedCard = data.payFromAttachedCard
            saveCard = data.saveCard
            method = data.method?.convertToApi()
        }
    ).also { AccountService.notifyUpdate(false) }

    /**
     * The request object is passed to the API as is, with no mapping step.
     */
    suspend fun getAdditionalPaymentInfo(param: AdditionalPaymentInfoRequest) =
        FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.getAdditionalPaymentInfo(param)),
            AdditionalPaymentInfoResponse::class.java
        )!!

    /**
     * Re-queries the transaction after 3-D Secure using its id and the optional issuerId; nothing
     * is cleared, so callers needing fresh user info must refresh it themselves.
     */
    suspend fun checkPaymentTransactionAfter3ds(transactionId: Long, issuerId: String?) =
        FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.checkPaymentTransaction(transactionId, issuerId)),
            SuccessPaymentResponse::class.java
        )!!


    /**
     * Returns the raw API result and drops the cached user info afterwards.
     */
    suspend fun chargeRecurrent() =
        networkMain.networkApi.chargeRecurrent().also { accoutService.clearUserInfoCache() }

    /**
     * The courseId is wrapped in CoursePayment and sent to the payForCourse endpoint.
     */
    suspend fun payForLessons(courseId: Int) =
        networkMain.networkApi.payForCourse(CoursePayment(courseId))
            .also { accoutService.clearUserInfoCache() }

    /**
     * The server's reply is parsed as UserInfo; the cache is still cleared after parsing succeeds.
     */
    suspend fun deleteLinkedCard(id: Int) =
        FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.deleteLinkedCard(id)),
            UserInfo::class.java
        )!!
            .also { accoutService.clearUserInfoCache() }

    /**
     * This is the only method that switches to Dispatchers.IO itself; the others run the network
     * call and JSON parsing on the caller's dispatcher. step defaults to null and is forwarded
     * unchanged.
     */
    suspend fun activatePromoCode(promoCode: String, step: Int? = null): PromoCodeItem = withContext(Dispatchers.IO) {
        FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.activatePromocode(promoCode, step)),
            PromoCodeItem::class.java
        )!!
    }

    /**
     * The request parameter is forwarded unchanged, and the cached user info is cleared once the
     * call returns.
     */
    suspend fun movePayment(param: MovePaymentParamReq) =
        networkMain.networkApi.movePayment(param).also { accoutService.clearUserInfoCache() }
}
