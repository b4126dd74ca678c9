package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.takeFrom
import ru.privafen.mobile.network.models.subscribes.SwitchSubBody
import ru.privafen.mobile.network.models.subscribes.UpdateSubscribesRequest
import ru.privafen.mobile.network.models.user.Privacy
import ru.privafen.mobile.network.models.user.User
import ru.privafen.mobile.network.models.verify_email.VerifyEmailParam

class RefereceBoookApi(
	private val httpClient: HttpClient
) {

    suspend fun switchFmVersionAccount(): Any {
        return httpClient.post {
            url {
                takeFrom("$domain/api/profile/switch_user")
                // Inside url the receiver is URLBuilder, but accept, setBody and parameter still
                // apply to the enclosing request builder.
                accept(ContentType.Application.Json)
            }
        }.bodyConverted()
    }

    suspend fun switchSubscription(
        serviceId: Int,
        data: SwitchSubBody
    ): String {
        return httpClient.post {
            url {
                // serviceId goes into the path, data into the body.
                takeFrom("$domain/api/service/switch_subscription/$serviceId")
                accept(ContentType.Application.Json)
                setBody(data)
            }
        }.bodyConverted()
    }

    suspend fun toogleScheduleBookmark(id: Long): Any {
        return httpClient.post {
            url {
                // Sends no body and no Accept header.
                takeFrom("$domain/api/schedule/toggle_bookmark/$id")
            }
        }.bodyConverted()
    }

    suspend fun updateSubscribes(data: UpdateSubscribesRequest): String {
        return httpClient.post {
            url {
                takeFrom("$domain/api/service/update_subscribes")
                accept(ContentType.Application.Json)
                setBody(data)
            }
        }.bodyConverted()
    }

    suspend fun updateUser(data: User, include: String): String {
        return httpClient.put {
            url {
                takeFrom("$domain/api/profile/update_info")
                // An empty include adds no query parameter rather than an empty one.
                include.takeIf { it.isNotEmpty() }?.let {
                    parameter("include", it)
                }
                // Null name, surname, email or phone are sent as empty strings, so those four keys
                // are always present, while birthday and file are left out when null.
                setBody(MultiPartFormDataContent(formData {
                    append("name", data.firstName.orEmpty())
                    append("surname", data.lastName.orEmpty())
                    append("email", data.email.orEmpty())
                    append("phone", data.phone.orEmpty())
                    data.birthday?.let { append("date_of_birth", it.toString()) }
                    // The file part is added only when both the image and its bytes are non-null;
                    // its Content-Type and filename come from the image.
                    data.image?.let { file ->
                        file.data?.let {
                            append("file", it, Headers.build {
                                append(HttpHeaders.ContentType, file.fileType)
                                append(HttpHeaders.ContentDisposition, "file; filename=\"${file.fileName}\"")
                            })
                        }
                    }
                }))
            }
        }.bodyConverted()
    }

    suspend fun updateUserPrivacy(data: Privacy): String {
        return httpClient.put {
            url {
                takeFrom("$domain/api/profile/update_privacy")
                setBody(MultiPartFormDataContent(formData {
                    append("include_phone_in_booking", data.includePhoneInBooking.toString())
                    // Field names must match the server's keys exactly as written.
                    append("include_H+_n_in_booking_for_professional_reasons", data.includeHPHNInBooking.toString())
                }))
            }
        }.bodyConverted()
    }

    suspend fun verifyEmailCode(body: VerifyEmailParam): Any {
        return httpClient.post {
            url {
                takeFrom("$domain/api/profile/verify_email_code")
                accept(ContentType.Application.Json)
                setBody(body)
            }
        }.bodyConverted()
    }

    suspend fun verifyPhoneCode(code: String): Any {
        return httpClient.post {
            url {
                takeFrom("$domain/api/profile/verify_phone_code")
                accept(ContentType.Application.Json)
                // The code travels as the query parameter key; the request has no body.
                parameter("key", code)
            }
        }.bodyConverted()
    }
}
