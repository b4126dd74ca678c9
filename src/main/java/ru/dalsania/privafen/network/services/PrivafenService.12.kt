package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.network.services.dictionaries.DictionariesService
import ru.dalsania.privafen.network.services.payments.PaymentsService
import ru.privafen.mobile.network.RefereceBoookApi
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.MetaResponse
import ru.privafen.mobile.network.api.models.concierge.PayConciergeData
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.api.models.reviews.StudioReviewsResponse
import ru.privafen.mobile.network.api.models.studios.StudiosResponse
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ru.privafen.mobile.network.models.subscribes.MovePaymentParamReq
import ru.privafen.mobile.network.models.support.SupportInfo

/**
 * Implements IPrivafenService. Each suspend call switches to Dispatchers.IO, so callers may invoke
 * it from the main thread. Most calls parse the raw response string through FmJsonConverter.
 */
class PrivafenService : BaseService(),
	IPrivafenService {

	private val dictionariesService = DictionariesService()
	private val accountService = AccountService()
	private val paymentsService = PaymentsService()

	override suspend fun getIntroScreensInfo(): IntroScreens {
		return withContext(Dispatchers.IO) {

			val str = networkMain.networkApi.getIntroScreensInfo()
			// JSONObject(str) throws JSONException if the body is not a JSON object, for example
			// an array or an empty string. The exception propagates to the caller.
			FmJsonConverter.convert(JSONObject(str), IntroScreens::class.java)

		}
	}

	override suspend fun getRequiredDataForAuth(): AuthDataResponse {
		return withContext(Dispatchers.IO) {
			val str = networkMain.networkApi.getRequiredDataForAuth()
			FmJsonConverter.convert(JSONObject(str), AuthDataResponse::class.java)
		}
	}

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

	override suspend fun confirmPhone(phone: String): Any {
		return withContext(Dispatchers.IO) {
			networkMain.networkApi.confirmPhone(ConfirmPhoneReq(phone = phone))
		}
	}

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
			FmJsonConverter.convert(JSONObject(str), ReceiptResponse::class.java).also {
				// The check runs on the parsed ReceiptResponse before it is converted with
				// toReceiptToPrint.
				it.thisSafeIsReceiptToPrintNotNull()
			}.toReceiptToPrint()
		}
	}

	override suspend fun saveUserGender(gender: Int): UserInfo {
		return withContext(Dispatchers.IO) {
			userProfileStorage.userInfo.also { userInfo ->
				userInfo.custom_content?.gender = gender
				// A null first or last name is sent as "A", so the request always carries both
				// names.
				val params = UserSaveInfoRequest(
					userInfo.id,
					userInfo.firstName ?: "A",
					userInfo.last_name ?: "A",
					gender,
					userInfo.photo.isNotNullOrBlank())
				val response = networkMain.networkApi.saveUserInfo(params)
				// `also` makes this method return the userInfo read above, not the parsed response
				// passed to saveUser.
				saveUser(FmJsonConverter.convert(JSONObject(response), UserInfo::class.java))
			}
		}
	}

	override suspend fun saveUserInfo(id: Int,
									  firstName: String,
									  lastName: String,
									  gender: Int?): UserInfo {
		return withContext(Dispatchers.IO) {
			val params = UserSaveInfoRequest(
				id,
				firstName,
				lastName,
				if (gender == 0) 1 else gender,
				photo = false)
			var response = networkMain.networkApi.saveUserInfo(params)
			S.d(TAG, "saveUserInfo: response:$response")
			saveUser(FmJsonConverter.convert(JSONObject(response), UserInfo::class.java))
		}
	}

	override suspend fun changePhone(phone: String) {
		// The response is discarded, so this completes with Unit.
		withContext(Dispatchers.IO) {
			networkMain.networkApi.changePhone(ChangePhoneParams(phone = phone))
		}
	}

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


	override suspend fun getStudiosCountByFilter(classTypes: String, categoryIds: String, genderAvailability: String): MetaResponse {
		return withContext(Dispatchers.IO) {
			// The city comes from currentCityId held by BaseService, not from a parameter.
			// getStudiosListInfo, by contrast, takes cityId explicitly.
			val str = networkMain.networkApi.getStudiosCountByFilter(currentCityId, classTypes, categoryIds, genderAvailability)
			// `!!` turns a null conversion result into a NullPointerException thrown to the
			// caller.
			FmJsonConverter.convert(JSONObject(str), MetaResponse::class.java)!!
		}
	}

	override suspend fun getStudiosListInfo(cityId: Int): StudiosResponse {
		return withContext(Dispatchers.IO) {
			dictionariesService.getStudiosListInfo(cityId)
		}
	}

	override suspend fun getSupportInfo(): SupportInfo {
		return withContext(Dispatchers.IO) {
			val str = networkMain.networkApi.getSupportInfo()
			FmJsonConverter.convert(JSONObject(str), SupportInfo::class.java)!!
		}
	}


	override suspend fun getTrainerReviews(instructorIds: String, studioId: Int, currentPage: Int): StudioReviewsResponse {
		return withContext(Dispatchers.IO) {
			val str = networkMain.networkApi.getTrainerReviews(instructorIds, studioId, currentPage)
			FmJsonConverter.convert(JSONObject(str), StudioReviewsResponse::class.java)!!
		}
	}

	override suspend fun getUser(forced: Boolean): UserInfo {
		return withContext(Dispatchers.IO) {
			accountService.getUser(forced)
		}
	}

	override fun getUserProfileStorageImpl(): IUserProfileStorage {
		return userProfileStorage
	}

	override fun isFeaturesLoaded(): Boolean {
		// Features count as loaded only while accountService.isInitLoadFeatures is false.
		return !accountService.isInitLoadFeatures
	}

	/**
	 * This call is not wrapped in withContext, so it runs on the caller's thread.
	 */
	override fun loadStoryDataAndShowAutomatically(storyGroupId: Int) {
		accountService.loadStoryDataAndShowAutomatically(storyGroupId)
	}

	override suspend fun logoutId(): Any {
		return withContext(Dispatchers.IO) {
			networkMain.networkApi.logoutId()
		}
	}

	override suspend fun movePayment(param: MovePaymentParamReq): Any {
		return withContext(Dispatchers.IO) {
			paymentsService.movePayment(param)
		}
	}


	override suspend fun myAddressChange(id: Int, data: MyAddressesRequest): Any {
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

	override suspend fun payForLessons(courseId: Int): Any {
		return withContext(Dispatchers.IO) {
			paymentsService.payForLessons(courseId)
		}
	}

}
