package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.dalsania.privafen.network.services.dictionaries.DictionariesService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeProfileDataResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes_types.ClassTypesCollectionsMode
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesResponse
import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.mobile.network.api.models.credits.AddCreditOptionResponse
import ru.privafen.mobile.network.api.models.gift.CertificateDeliveryResponse
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.select_city.SelectCityResponse
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

class PrivafenService : BaseService(), IPrivafenService {

    /**
     * Cities, countries and class types are delegated to this service and not fetched here.
     */
    private val dictionariesService = DictionariesService()
    /**
     * The network call returns the body directly, so it blocks. Each method moves that work onto
     * Dispatchers.IO.
     */
    override suspend fun getBookingCreditOptions(scheduleId: Long, accountId: String)
            : AddCreditOptionResponse = withContext(Dispatchers.IO) {

        // JSONObject throws JSONException when the body is not a JSON object, and the !! turns a
        // null from the converter into a NullPointerException. The declared return types are
        // non-null, so callers get an exception rather than a null.
        return@withContext FmJsonConverter.convert(
            JSONObject(networkMain.networkApi.getBookingCreditOptions(scheduleId, accountId)),
            AddCreditOptionResponse::class.java
        )!!
    }

    override suspend fun getCertificateDeliveryCost(address: String): CertificateDeliveryResponse =
        withContext(Dispatchers.IO) {
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getCertificateDeliveryCost(address)),
                CertificateDeliveryResponse::class.java
            )!!
        }

    override suspend fun getChallenges(): ChallengeProfileDataResponse =
        withContext(Dispatchers.IO) {
            return@withContext FmJsonConverter.convert(
                JSONObject(networkMain.networkApi.getChallenges("members,prizes,user,challenge-achievements.achievements,achievement")),
                ChallengeProfileDataResponse::class.java
            )!!
        }

    override suspend fun getCities(): SelectCityResponse = withContext(Dispatchers.IO) {
        return@withContext dictionariesService.getCities()
    }

    override suspend fun getCity(cityId: Int): City = withContext(Dispatchers.IO) {
        return@withContext dictionariesService.getCity(cityId, true)
    }

    override suspend fun getClassItem(classId: Long, type: Int): ClassModel = withContext(Dispatchers.IO) {
        // Passing the type as a String first selects the (String, Long) overload, not this (Long,
        // Int) one. Dropping toString() or swapping the arguments would make this method call
        // itself forever.
        return@withContext getClassItem(type.toString(), classId)
    }

    override suspend fun getClassTypesCollections(
        mode: ClassTypesCollectionsMode,
        include: String
    ): ClassesTypesResponse = withContext(Dispatchers.IO) {
        return@withContext FmJsonConverter.convert(
            JSONObject(
                networkMain.networkApi.getClassTypesCollections(
                    include,
                    mode.value
                )
            ),
            ClassesTypesResponse::class.java
        )!!
    }

    override suspend fun getClassesTypes(
        cityId: Int,
        categoryId: String,
        coursesOnly: Int?,
        studioId: Int?
    ): ClassesTypesResponse = withContext(Dispatchers.IO) {
        return@withContext dictionariesService.getClassesTypes(
            cityId,
            categoryId,
            coursesOnly,
            studioId
        )
    }

    override suspend fun getCountries(): CountriesResponse = withContext(Dispatchers.IO) {
        return@withContext dictionariesService.getCountries()
    }

    override suspend fun getCourse(id: Int): CourseModel = withContext(Dispatchers.IO) {
        return@withContext FmJsonConverter.convert(
            JSONObject(
                networkMain.networkApi.getCourse(
                    id,
                    "trainer,lessons"
                )
            ),
            CourseModel::class.java
        )!!
    }

}
