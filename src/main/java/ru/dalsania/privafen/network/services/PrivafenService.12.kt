/*
 * Sends profile, login, receipt and phone requests for the app's user. Each method moves to
 * Dispatchers.IO, builds a request object from its arguments, and calls networkMain.networkApi.
 * When the reply is a string, the method wraps it in a JSONObject and maps it to a typed model
 * with FmJsonConverter. The two profile-saving methods pass the parsed UserInfo to saveUser.
 * saveUserGender also reads the stored profile from userProfileStorage.
 */
package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

/**
 * The calls of PrivafenService.12.kt that belong to another version of the API (intro screens,
 * confirmation-code login, receipts, phone change): their request and response types and their
 * RefereceBoookApi functions exist nowhere and nothing calls them, so they stay out of the build.
 * The rest of that piece stands in PrivafenService.kt.
 */
class PrivafenService : BaseService(),
	IPrivafenService {

	/**
	 * The call and the parsing run on the IO dispatcher, off the caller's thread. If the reply is
	 * not a JSON object, JSONObject throws JSONException, and the exception leaves this suspend
	 * call.
	 */
	override suspend fun getIntroScreensInfo(): IntroScreens {
		return withContext(Dispatchers.IO) {

			val str = networkMain.networkApi.getIntroScreensInfo()
			FmJsonConverter.convert(JSONObject(str), IntroScreens::class.java)

		}
	}

	override suspend fun getRequiredDataForAuth(): AuthDataResponse {
		return withContext(Dispatchers.IO) {
			val str = networkMain.networkApi.getRequiredDataForAuth()
			FmJsonConverter.convert(JSONObject(str), AuthDataResponse::class.java)
		}
	}

	/**
	 * Only gender is changed before sending: the enum goes as its value field. Phone, email and
	 * code go through unchanged.
	 */
	override suspend fun loginWithConfirmationCode(phone: String, email: String, confirmCode: String, gender: UserGenderEnum): AuthInfo {
		return withContext(Dispatchers.IO) {
			val param = ConfirmCodeAndPhoneReq(
				phone = phone,
				code = confirmCode,
				gender = gender.value,
				email = email
			)
			val str = networkMain.networkApi.loginWithConfirmationCode(param)
			FmJsonConverter.convert(JSONObject(str), AuthInfo::class.java)
		}
	}

	/**
	 * The API result is returned as is, typed Any, with no JSON parsing.
	 */
	override suspend fun confirmPhone(phone: String): Any {
		return withContext(Dispatchers.IO) {
			networkMain.networkApi.confirmPhone(ConfirmPhoneReq(phone = phone))
		}
	}

	/**
	 * Copies only five UserInfo fields into the request, and gender goes as its value.
	 */
	override suspend fun signup(userInfo: UserInfo): SystemTokenResponse {
		return withContext(Dispatchers.IO) {
			val param = SystemTokenRequest(
				birthdayDate = userInfo.birthdayDate,
				email = userInfo.email,
				firstName = userInfo.firstName,
				lastName = userInfo.lastName,
				gender = userInfo.gender.value
			)
			val str = networkMain.networkApi.signup(param)
			FmJsonConverter.convert(JSONObject(str), SystemTokenResponse::class.java)
		}
	}

	override suspend fun getReceipt(receiptId: Int): ReceiptToPrint {
		return withContext(Dispatchers.IO) {
			val str = networkMain.networkApi.getReceipt(receiptId)
			// The response is parsed, then thisSafeIsReceiptToPrintNotNull runs on it through
			// also. Only after that is the same object converted with toReceiptToPrint.
			FmJsonConverter.convert(JSONObject(str), ReceiptResponse::class.java).also {
				it.thisSafeIsReceiptToPrintNotNull()
			}.toReceiptToPrint()
		}
	}

	override suspend fun saveUserGender(gender: Int): UserInfo {
		return withContext(Dispatchers.IO) {
			// The safe call sets gender only when custom_content is non-null. A null first or last
			// name is sent as "A". also returns the stored userInfo object, and the parsed reply
			// goes only to saveUser.
			userProfileStorage.userInfo.also { userInfo ->
				userInfo.custom_content?.gender = gender
				val params = UserSaveInfoRequest(
					userInfo.id,
					userInfo.firstName ?: "A",
					userInfo.last_name ?: "A",
					gender,
					userInfo.photo.isNotNullOrBlank())
				val response = networkMain.networkApi.saveUserInfo(params)
				saveUser(FmJsonConverter.convert(JSONObject(response), UserInfo::class.java))
			}
		}
	}

	override suspend fun saveUserInfo(id: Int,
									  firstName: String,
									  lastName: String,
									  gender: Int?): UserInfo {
		return withContext(Dispatchers.IO) {
			// Gender 0 is sent as 1, while other values pass unchanged: for example 2 stays 2 and
			// null stays null. The photo flag here is always false.
			val params = UserSaveInfoRequest(
				id,
				firstName,
				lastName,
				if (gender == 0) 1 else gender,
				photo = false)
			var response = networkMain.networkApi.saveUserInfo(params)
			S.d(TAG, "saveUserInfo: response:$response")
			// The method returns whatever saveUser returns for the parsed reply.
			saveUser(FmJsonConverter.convert(JSONObject(response), UserInfo::class.java))
		}
	}

	/**
	 * The reply is discarded and the method returns Unit.
	 */
	override suspend fun changePhone(phone: String) {
		withContext(Dispatchers.IO) {
			networkMain.networkApi.changePhone(ChangePhoneParams(phone = phone))
		}
	}

	/**
	 * The API's result is returned directly as the Token, without going through FmJsonConverter.
	 */
	override suspend fun confirmPhoneChange(code: String): Token {
		return withContext(Dispatchers.IO) {
			networkMain.networkApi.confirmPhoneChange(
				ConfirmCodeChangePhoneReq(
					code = code,
					token = ApiToken("")
				)
			)
		}
	}
}
