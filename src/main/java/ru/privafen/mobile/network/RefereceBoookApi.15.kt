package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.takeFrom
import ru.privafen.mobile.BuildConfig

class RefereceBoookApi(private val httpClient: HttpClient) {

    /**
     * The url is used as given, not joined to APIV1_PATH.
     */
    suspend fun getMetroMapSvg(url: String): String {
        return httpClient.get(url) {
            // Non-2xx responses do not throw here, so the caller receives the body whatever the
            // status is.
            expectSuccess = false
        }.bodyConverted()
    }

    suspend fun getMyCourses(
        include: String,
        page: Int,
        classTypeIds: String,
        favorite: Int?,
        creditsRange: String,
        intensity: String,
        difficulty: String,
        title: String
    ) : String {
        return httpClient.get {
            url {
                takeFrom("${BuildConfig.APIV1_PATH}/studios/programs")
                parameter("include", include)
                parameter("page", page)
                parameter("class_type_ids", classTypeIds)
                // Ktor's parameter skips null values, so a null favorite leaves the key out of the
                // query. The String parameters are always sent, even when empty, e.g. "title=".
                parameter("favorite", favorite)
                parameter("credits_range", creditsRange)
                parameter("intensity", intensity)
                parameter("difficulty", difficulty)
                parameter("title", title)
            }
        }.bodyConverted()
    }

    suspend fun getMyAddresses(): String {
        return httpClient.get {
            url {
                // The query is part of the string passed to takeFrom, so include=districts.studios
                // is parsed from it rather than added with parameter.
                takeFrom("${BuildConfig.APIV1_PATH}cities?include=districts.studios")
            }
        }.bodyConverted()
    }

    suspend fun getOnBoardingGender(): String {
        return httpClient.get {
            url {
                takeFrom("${BuildConfig.APIV1_PATH}sexes")
            }
        }.bodyConverted()
    }

    suspend fun getOnBoardingCategories(): String {
        return httpClient.get {
            url {
                takeFrom("${BuildConfig.APIV1_PATH}class_types")
            }
        }.bodyConverted()
    }

    suspend fun getMtsAlertMessage(): String {
        return httpClient.get {
            url {
                takeFrom("${BuildConfig.APIV1_PATH}message/alert")
            }
        }.bodyConverted()
    }

    suspend fun getNotificationCount(notification: String): String {
        return httpClient.get {
            url {
                takeFrom("${BuildConfig.APIV1_PATH}notifications/count")
                // The caller's value goes out under the key "date".
                parameter("date", notification)
            }
        }.bodyConverted()
    }

    suspend fun getNextBookings(include: String): String {
        return httpClient.get {
            url {
                takeFrom("${BuildConfig.APIV1_PATH}bookings/next")
                parameter("include", include)
            }
        }.bodyConverted()
    }

    suspend fun getNotifications(): String {
        return httpClient.get {
            url {
                takeFrom("${BuildConfig.APIV1_PATH}notifications")
            }
        }.bodyConverted()
    }
}
