package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareRequest
import io.ktor.http.HttpMethod
import ru.privafen.mobile.network.models.book.BookData
import ru.privafen.mobile.network.models.subscribes.ChangeCardData

// Booking, book and card request functions: each builds a request, runs it and converts the body.
// Members used here but declared in other parts of the class:
//   fun bookClassBuilder(builder: HttpRequestBuilder, data: BookData, first: URLBuilder, second: URLBuilder): Unit
//   fun bookingIncomingInviteRejectBuilder(code: String, first: URLBuilder, second: URLBuilder): Unit
//   fun bookClassValidateBuilder(builder: HttpRequestBuilder, data: BookData, first: URLBuilder, second: URLBuilder): Unit
//   fun bookingCreateInviteBuilder(id: Long, first: URLBuilder, second: URLBuilder): Unit
//   fun bookingDeleteInviteBuilder(id: Long, first: URLBuilder, second: URLBuilder): Unit
//   fun bookingHandleInviteBuilder(code: String, first: URLBuilder, second: URLBuilder): Unit
//   fun bookingIncomingInviteConfirmBuilder(code: String, first: URLBuilder, second: URLBuilder): Unit
//   fun changeCardBuilder(builder: HttpRequestBuilder, data: ChangeCardData, first: URLBuilder, second: URLBuilder): Unit
//   fun changeCourseFavoriteBuilder(builder: HttpRequestBuilder, id: Int, search: String, first: URLBuilder, second: URLBuilder): Unit
//   private suspend fun bodyConverted(response: HttpResponse): String
class RefereceBoookApi(private val httpClient: HttpClient) {
    suspend fun bookClass(bookData: BookData): String {
        val statement = httpClient.prepareRequest {
            url {
                // Ktor's url block passes the request's URLBuilder as both the receiver and the
                // argument, so this and it are the same builder. The HttpRequestBuilder is passed
                // too, so the helper can also set headers or a body.
                bookClassBuilder(this@prepareRequest, bookData, this, it)
            }
            // This is set after the url block, so it overrides any method the helper sets.
            method = HttpMethod.Post
        }
        // Nothing is sent until execute(). bodyConverted turns the response into a String.
        return bodyConverted(statement.execute())
    }

    /**
     * The request is built the same way as in bookClass but goes through the validate helper, so
     * it can check a booking without making it.
     */
    suspend fun bookClassValidate(bookData: BookData): String {
        val statement = httpClient.prepareRequest {
            url {
                bookClassValidateBuilder(this@prepareRequest, bookData, this, it)
            }
            method = HttpMethod.Post
        }
        return bodyConverted(statement.execute())
    }

    /**
     * The return type is Any, but the value is always the String from bodyConverted.
     */
    suspend fun bookingCreateInvite(id: Long): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingCreateInviteBuilder(id, this, it)
            }
            method = HttpMethod.Post
        }
        return bodyConverted(statement.execute())
    }

    suspend fun bookingDeleteInvite(id: Long): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingDeleteInviteBuilder(id, this, it)
            }
            // Creating an invite uses POST and deleting one uses DELETE.
            method = HttpMethod.Delete
        }
        return bodyConverted(statement.execute())
    }

    suspend fun bookingHandleInvite(code: String): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingHandleInviteBuilder(code, this, it)
            }
            method = HttpMethod.Post
        }
        return bodyConverted(statement.execute())
    }

    suspend fun bookingIncomingInviteConfirm(code: String): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingIncomingInviteConfirmBuilder(code, this, it)
            }
            method = HttpMethod.Post
        }
        return bodyConverted(statement.execute())
    }

    suspend fun bookingIncomingInviteReject(code: String): Any {
        val statement = httpClient.prepareRequest {
            url {
                bookingIncomingInviteRejectBuilder(code, this, it)
            }
            // Confirming an incoming invite uses POST, while rejecting the same code uses DELETE.
            method = HttpMethod.Delete
        }
        return bodyConverted(statement.execute())
    }

    suspend fun changeCard(data: ChangeCardData): Any {
        val statement = httpClient.prepareRequest {
            url {
                changeCardBuilder(this@prepareRequest, data, this, it)
            }
            method = HttpMethod.Post
        }
        return bodyConverted(statement.execute())
    }

    suspend fun changeCourseFavorite(id: Int, search: String): Any {
        val statement = httpClient.prepareRequest {
            url {
                changeCourseFavoriteBuilder(this@prepareRequest, id, search, this, it)
            }
            method = HttpMethod.Post
        }
        return bodyConverted(statement.execute())
    }
}
