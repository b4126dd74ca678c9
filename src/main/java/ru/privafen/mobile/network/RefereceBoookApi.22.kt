package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.w_2
import kotlin.Pair
import ru.privafen.mobile.network.models.notification.ReqNotificationItem
import ru.privafen.mobile.network.models.reviews.ReviewPostData

class RefereceBoookApi(private val httpClient: HttpClient) {

    suspend fun sendContentViewed(storyGroupId: Int): Any {
        return httpClient.request {
            url {
                appendPathSegments("profile", "storyGroup", storyGroupId.toString(), "contentViewed")
                contentType(ContentType.Application.Json)
            }
            method = w_2.b.e()
        }.bodyConverted()
    }

    suspend fun sendCorporateCode(corporateCode: String): String {
        return httpClient.request {
            url {
                // The slash stays a path separator, so this adds two segments and is not encoded
                // as %2F.
                appendPathSegments("corporate-session/loginByCode")
                parameters.append("code", corporateCode)
            }
            method = w_2.b.b()
        }.bodyConverted()
    }

    suspend fun sendDeleteNotification(data: ReqNotificationItem): Any {
        return httpClient.request {
            url {
                // nId goes into the path, and the whole item is still sent as the JSON body.
                appendPathSegments("notifications/remove/${data.nId}")
                contentType(ContentType.Application.Json)
                setBody(data)
            }
            method = w_2.b.a()
        }.bodyConverted()
    }

    suspend fun sendEmailCode(email: String): Any {
        return httpClient.request {
            url {
                appendPathSegments("registration-stage-2/resendCode")
                // The email goes in the query string, with no request body.
                parameter("email", email)
            }
            method = w_2.b.e()
        }.bodyConverted()
    }

    suspend fun sendPhoneCode(phone: String): Any {
        return httpClient.request {
            url {
                appendPathSegments("registration-stage-1/resendPhoneVerificationCode")
                contentType(ContentType.Application.Json)
                // Sent as a one-key JSON object, for example {"phone": "<phone>"}.
                setBody(mapOf("phone" to phone))
            }
            method = w_2.b.e()
        }.bodyConverted()
    }

    suspend fun sendReadNotification(data: ReqNotificationItem): Any {
        return httpClient.request {
            url {
                appendPathSegments("notifications/readed")
                contentType(ContentType.Application.Json)
                setBody(data)
            }
            method = w_2.b.d()
        }.bodyConverted()
    }

    suspend fun sendReview(data: ReviewPostData): Any {
        return httpClient.request {
            url {
                appendPathSegments("feedback")
                contentType(ContentType.Application.Json)
                setBody(data)
            }
            method = w_2.b.e()
        }.bodyConverted()
    }

    suspend fun setAknowledgeBookingStatus(bookingId: Long): Any {
        return httpClient.request {
            url {
                // bookingId becomes a separate trailing segment after the three fixed ones.
                appendPathSegments("profile/booking/acknowledge", bookingId.toString())
            }
            method = w_2.b.e()
        }.bodyConverted()
    }

    /**
     * Each Pair is (name, value): the first element names the query parameter or form part, and
     * the second supplies its value or file name.
     */
    suspend fun setUserImage(
        photo: Pair<String, String>, photoData: ByteArray,
        xCoord: Pair<String, Int>, yCoord: Pair<String, Int>,
        width: Pair<String, Int>, height: Pair<String, Int>): String {
        return httpClient.request {
            url {
                appendPathSegments("profile", "setUserImage")
                // The crop box goes in the query string, not the multipart body, in the order x,
                // y, height, width.
                parameter(xCoord.first, xCoord.second)
                parameter(yCoord.first, yCoord.second)
                parameter(height.first, height.second)
                parameter(width.first, width.second)
                // There is no contentType call because the multipart content carries its own type
                // and boundary.
                setBody(MultiPartFormDataContent(formData {
                    append(photo.first, photoData, Headers.build {
                        // The part is always labelled JPEG, whatever format photoData actually
                        // holds.
                        append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                        append(HttpHeaders.ContentDisposition, "filename=\"${photo.second}\"")
                    })
                }))
            }
            method = w_2.b.e()
        }.bodyConverted()
    }
}
