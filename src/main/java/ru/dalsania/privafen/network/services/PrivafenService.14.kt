package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.api.models.promocode.PromoCodeItem
import ru.privafen.mobile.network.api.models.search.SingleSearchData
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.models.notification.ReqNotificationItem

/**
 * Implements IPrivafenService by running each network or account call on Dispatchers.IO, so callers
 * can invoke these suspend functions from the main thread.
 */
public class PrivafenService : BaseService(),
    IPrivafenService {

    /**
     * Built from the storage and network clients inherited from BaseService, so account calls
     * share them with this class.
     */
    private val accountService: AccountService = AccountService(storage, networkMain,
        networkDelivery)

    public override suspend fun scheduleAddToWaiting(id: Long): Any? {
        val result = withContext(Dispatchers.IO) {
            networkMain.networkApi.scheduleAddtoWaiting(id)
        }

        return result
    }

    public override suspend fun scheduleCanInvite(id: Long): CanInviteData? {
        val result = withContext(Dispatchers.IO) {
            val response = networkMain.networkApi.scheduleCanInvite(id)
                as String

            // A non-String response fails the cast and a null conversion fails the !! check; both
            // throw to the caller, so a successful call never returns null here.
            FmJsonConverter.convert(JSONObject(response),
                CanInviteData::class.java)!!
        }

        return result
    }

    public override suspend fun scheduleRemoveFromWaiting(id: Long): Any? {
        val result = withContext(Dispatchers.IO) {
            networkMain.networkApi.scheduleRemoveFromWaiting(id)
        }

        return result
    }

    public override suspend fun searchSuggestions(term: String): SingleSearchData? {
        val result = withContext(Dispatchers.IO) {
            // The city id is read on each call, so suggestions follow the currently selected city.
            val response = networkMain.networkApi.searchSuggestions(getCurrentCityId(), term)
                as String

            FmJsonConverter.convert(JSONObject(response),
                SingleSearchData::class.java)!!
        }

        return result
    }

    public override suspend fun sendChallengeId(challengeId: String): String? {
        val result = withContext(Dispatchers.IO) {
            networkMain.networkApi.acceptChallenge(challengeId)
        }

        return result
    }

    public override suspend fun sendContentViewed(storyGroupId: Int): Any? {
        val result = withContext(Dispatchers.IO) {
            networkMain.networkApi.sendContentViewed(storyGroupId)
        }

        return result
    }

    public override suspend fun sendCorporateCode(corporateCode: String): PromoCodeItem? {
        val result = withContext(Dispatchers.IO) {
            // The response is kept before the stored corporate code is cleared and listeners are
            // notified; if sending throws, neither step runs.
            val corporateResponse = accountService.sendCorporateCode(corporateCode)
            accountService.clearCorporateCode()
            AccountService.notifyUpdate(false)

            corporateResponse
        }

        return result
    }

    public override suspend fun sendDeleteNotification(ids: List<Int>): Any? {
        val result = withContext(Dispatchers.IO) {
            networkMain.networkApi.sendDeleteNotification(ReqNotificationItem(ids))
        }

        return result
    }

    public override suspend fun sendEmailCode(email: String): Any? {
        val result = withContext(Dispatchers.IO) {
            accountService.sendEmailCode(email)
        }

        return result
    }

    public override suspend fun sendMyAddressNew(data: MyAddressesRequest): Any? {
        val result = withContext(Dispatchers.IO) {
            accountService.sendMyAddressNew(data)
        }

        return result
    }

    public override suspend fun sendOnboardingData(isSignUp: Boolean) {
        val result = withContext(Dispatchers.IO) {
            accountService.sendOnboardingData(isSignUp)
        }

        return result
    }
}
