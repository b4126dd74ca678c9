package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.bookings.UserBookingsResponse
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeProfileDataResponse
import ru.privafen.mobile.network.api.models.course.CourseResponse
import ru.privafen.mobile.network.api.models.geo.GeoTipsVariant
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesData
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesResponse
import ru.privafen.mobile.network.api.models.notification.FitNotificationList
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategoriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGenderResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import timber.log.Timber

/**
 * Each call runs on the IO dispatcher and turns the response JSON into the matching model.
 */
class PrivafenService(private val accountService: AccountService) : BaseService(), IPrivafenService {
    override suspend fun getMyAddresses(): MyAddressesResponse {
        return withContext(Dispatchers.IO) {
            accountService.getMyAddresses()
        }
    }

    override suspend fun getMyAddressesCoroutinesForFilters(): List<GeoTipsVariant> {

        // Any exception from loading or converting addresses ends up in the catch, so this method
        // returns a list instead of throwing.
        try {
            val myAddresses = withContext(Dispatchers.IO) {
                getMyAddresses()
            }
            val tipsVariants: MutableList<GeoTipsVariant> = mutableListOf()

            // The five-km tip always comes first; the order of the result is five km, home, work,
            // then metro.
            tipsVariants.add(GeoTipsVariant.TipsFiveKm)

            // Only the first saved Home address is used; any further Home entries are ignored, and
            // with none no home tip is added.
            myAddresses.data.firstOrNull {
                it.addressType is MyAddressesData.Home
            }?.let {
                tipsVariants.add(GeoTipsVariant.TipsNearbyHome(it))
            }

            myAddresses.data.firstOrNull {
                it.addressType is MyAddressesData.Work
            }?.let {
                tipsVariants.add(GeoTipsVariant.TipsNearbyWork(it))
            }

            // The metro-inside-ring tip is only offered when the current city id is 1, both here
            // and in the fallback below.
            if (getCurrentCityId() == 1) {
                tipsVariants.add(GeoTipsVariant.TipsMetroInsideRing)
            }
            return tipsVariants

        }catch (e: Exception){
            // Fall back to the tips that need no saved addresses
            val tipsVariants: MutableList<GeoTipsVariant> = mutableListOf()
            tipsVariants.add(GeoTipsVariant.TipsFiveKm)
            if (getCurrentCityId() == 1) tipsVariants.add(GeoTipsVariant.TipsMetroInsideRing)
            // The failure is logged only at debug level and is not passed to the caller.
            Timber.d(e)
            return tipsVariants
        }
    }

    override suspend fun getMyCourses(
        page: Int,
        classTypeIds: String?,
        favorite: Int?,
        creditsRange: String?,
        intensity: String?,
        difficulty: String?,
        title: String?
    ): CourseResponse {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getMyCourses(
                    "trainer,class,lessons",
                    page,
                    classTypeIds,
                    favorite,
                    creditsRange,
                    intensity,
                    difficulty,
                    title
                )

            // The !! throws if the converter returns null, so a reply that does not convert
            // reaches the caller as an exception rather than a null.
            FmJsonConverter.convert(
                JSONObject(json),
                CourseResponse::class.java
            )!!
        }

    }

    override suspend fun getNewChallenges(): ChallengeProfileDataResponse {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getChallenges("members,prizes,user")
            FmJsonConverter.convert(
                JSONObject(json),
                ChallengeProfileDataResponse::class.java
            )!!
        }
    }

    override suspend fun getNextBookings(): UserBookingsResponse {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getNextBookings("schedule-item,schedule-item.instructor,studio,studio.main-geo-point")
            FmJsonConverter.convert(
                JSONObject(json),
                UserBookingsResponse::class.java
            )!!
        }
    }


    override suspend fun getNotifications(): FitNotificationList {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getNotifications()
            FmJsonConverter.convert(
                JSONObject(json),
                FitNotificationList::class.java
            )!!
        }
    }

    override suspend fun getOnBoardingCategories(): OnBoardingCategoriesResponse {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getOnBoardingCategories()
            FmJsonConverter.convert(
                JSONObject(json),
                OnBoardingCategoriesResponse::class.java
            )!!
        }
    }

    override suspend fun getOnBoardingGender(): List<OnBoardingGender> {
        return withContext(Dispatchers.IO) {
            val json =
                networkMain.networkApi.getOnBoardingGender()

            FmJsonConverter.convert(
                JSONObject(json),
                OnBoardingGenderResponse::class.java
            )!!.data
        }
    }

}
