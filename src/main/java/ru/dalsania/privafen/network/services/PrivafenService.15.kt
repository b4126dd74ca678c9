package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.profile.HomePrefsStorage
import org.json.JSONObject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.mobile.network.api.models.reviews.ReviewPostData
import ru.privafen.mobile.network.api.models.signup.SignUpResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.models.notification.ReqNotificationItem

class PrivafenService(
    private val accountService: AccountService
) : BaseService(), IPrivafenService {

    override suspend fun sendPhoneCode(phone: String): Any {
        return withContext(Dispatchers.IO) {
            accountService.sendPhoneCode(phone)
        }
    }

    override suspend fun sendReadNotification(ids: List<Int>): Any {
        return withContext(Dispatchers.IO) {
            getNetworkMain().networkApi
                .sendReadNotification(ReqNotificationItem(ids))
        }
    }

    override suspend fun sendReview(review: ReviewPostData): Any {
        return withContext(Dispatchers.IO) {
            getNetworkMain().networkApi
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
                    // Runs only when sendReview returns without throwing, so failed posts trigger
                    // no update.
                    AccountService.notifyUpdate(false)
                }
        }
    }

    override suspend fun setBookingAknowledgeStatus(bookingId: Long): Any {
        return withContext(Dispatchers.IO) {
            getNetworkMain().networkApi.setAknowledgeBookingStatus(bookingId)
        }
    }

    override suspend fun signIn(data: LoginData): SignUpResponse {
        return withContext(Dispatchers.IO) {
            // JSONObject throws if the body is not a JSON object, and the !! throws if the
            // converter returns null; either way the call fails instead of returning.
            FmJsonConverter.convert(
                JSONObject(
                    getNetworkMain().networkApi.signIn(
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
                // The stored corporate code is cleared only after the response parses into a
                // non-null result, so a failed sign-in keeps it for a retry.
                accountService.clearCorporateCode()
            }
        }
    }

    override suspend fun signInSber(code: String, state: String, codeVerifier: String): SignUpResponse {
        // Only the request runs on Dispatchers.IO; JSON parsing and conversion run on the caller's
        // dispatcher, unlike signIn, which does both on IO.
        return FmJsonConverter.convert(
            JSONObject(
                withContext(Dispatchers.IO) {
                    getNetworkMain().networkApi.signInSber(code, state, codeVerifier)
                }
            ),
            SignUpResponse::class.java
        )!!
    }

    override suspend fun signInMts(code: String, state: String): SignUpResponse {
        return FmJsonConverter.convert(
            JSONObject(
                withContext(Dispatchers.IO) {
                    getNetworkMain().networkApi.signInMts(code, state)
                }
            ),
            SignUpResponse::class.java
        )!!
    }

    override suspend fun signInYandex(oauthToken: String): SignUpResponse {
        return FmJsonConverter.convert(
            JSONObject(
                withContext(Dispatchers.IO) {
                    getNetworkMain().networkApi.signInYandex(oauthToken)
                }
            ),
            SignUpResponse::class.java
        )!!
    }
}
