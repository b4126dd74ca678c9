package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.profile.HomePrefsStorage
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.payments.PaymentsService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.checkin.CheckinResponse
import ru.privafen.mobile.network.api.models.entities.sign_up.SignUpData
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.signup.SignUpResponse
import ru.privafen.mobile.network.api.models.signup.SocialLoginData
import ru.privafen.mobile.network.api.models.social_auth.SocialRegisterData
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.models.sign_up.SocialRegisterDataNew

class PrivafenService :
    BaseService(),
    IPrivafenService {
    private val accountService = AccountService()
    private val paymentsService = PaymentsService()

    /**
     * The stored corporate code is read when the request is built, then cleared once a response
     * has been parsed.
     */
    override suspend fun signUp(data: SignUpData): SignUpResponse {
        return withContext(Dispatchers.IO) {
            // Throws JSONException if the body is not a JSON object, and the trailing !! throws
            // NullPointerException if conversion yields null.
            val response = FmJsonConverter.convert(
                JSONObject(
                    networkMain.networkApi.signUp(
                        ru.privafen.mobile.network.models.sign_up.SignUpData(
                            login = data.login,
                            password = data.password,
                            smsCode = data.code,
                            name = data.name,
                            surname = data.surname,
                            cityId = data.cityId,
                            referralCode = data.referralCode,
                            subscribe = data.subscribe,
                            corporateCode = HomePrefsStorage.corporateCode,
                            trainerReferralCode = data.promocode,
                        ),
                    ),
                ),
                SignUpResponse::class.java,
            )!!
            // Cleared only after the request and parsing succeed, so a failed attempt leaves the
            // corporate code in place for the next try.
            accountService.clearCorporateCode()
            response
        }
    }

    override suspend fun signUpID(
        data: SocialRegisterDataNew,
        token: String,
    ): UserInfo {
        val response = withContext(Dispatchers.IO) {
            networkMain.networkApi.signUpID(data, token)
        }
        // Parsing runs on the caller's dispatcher; only the network call is moved to IO.
        return FmJsonConverter.convert(
            JSONObject(response),
            UserInfo::class.java,
        )!!
    }

    override suspend fun socialLogin(data: SocialLoginData): SignUpResponse {
        return withContext(Dispatchers.IO) {
            val response = FmJsonConverter.convert(
                JSONObject(
                    networkMain.networkApi.socialLogin(
                        ru.privafen.mobile.network.models.sign_up.SocialLoginData(
                            network = data.network,
                            id = data.id,
                            corporateCode = HomePrefsStorage.corporateCode,
                            subscribe = data.subscribe,
                        ),
                    ),
                ),
                SignUpResponse::class.java,
            )!!
            // Same rule as signUp: the corporate code survives any thrown error.
            accountService.clearCorporateCode()
            response
        }
    }

    override suspend fun socialRegister(data: SocialRegisterData): SignUpResponse {
        return withContext(Dispatchers.IO) {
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
                            corporateCode = HomePrefsStorage.corporateCode,
                            subscribe = data.subscribe,
                        ),
                    ),
                ),
                SignUpResponse::class.java,
            )!!
            // Same rule as signUp: the corporate code survives any thrown error.
            accountService.clearCorporateCode()
            response
        }
    }

    /**
     * A null bookingId is passed through to the API as it is.
     */
    override suspend fun studioCheckIn(
        studioId: Int,
        bookingId: Long?,
    ): CheckinResponse =
        withContext(Dispatchers.IO) {
            FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.studioCheckIn(studioId, bookingId)),
                CheckinResponse::class.java,
            )!!
        }

    override suspend fun switchFmVersionAccount() {
        withContext(Dispatchers.IO) {
            // If this call throws, the account notification and filter refresh below are skipped.
            networkMain.networkApi.switchFmVersionAccount()
            // Listeners are told only after the server has switched the account, so any refetch
            // sees the new version.
            AccountService.notifyUpdate(false)
            FilterEvents.triggerRefresh()
        }
    }

    @Suppress("SpellCheckingInspection")
    override suspend fun switchSubscription(
        serviceId: Int,
        drawType: String,
        eventData: ChangeRecurrentEventData,
        applyDiscount: Boolean?,
    ) = withContext(Dispatchers.IO) {
        // Runs on IO; the result is whatever the payments service returns.
        paymentsService.switchSubscription(serviceId, drawType, eventData, applyDiscount)
    }
}
