/*
 * Calls NetworkMain's networkApi for real against a local HTTP server whose paths each answer one
 * fixed JSON body and record the request. The recorded line joins method, raw query, Authorization
 * header and body with spaces, which shows what each call sent. The answers show JSON:API data,
 * relationships and included items coming back flattened into plain JSON strings. A 401 answer
 * shows the logout callback firing and an HttpError carrying the body.
 */
package ru.privafen.mobile.network

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.privafen.mobile.network.models.HttpError
import ru.privafen.mobile.network.models.subscribes.SubscriptionData

/**
 * Real calls through NetworkMain's API against a small local server.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkMainTest {
    private lateinit var server: HttpServer
    /**
     * Maps each path to the last request made on it; a path never called has no entry.
     */
    private val seen = mutableMapOf<String, String>()
    /**
     * Counts calls of the configuration's logout callback and starts at 0 in each fresh test
     * instance.
     */
    private var loggedOut = 0

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fun reply(path: String, code: Int, body: String) = server.createContext(path) { ex ->
            seen[path] = ex.requestMethod + " " + ex.requestURI.rawQuery + " " +
                ex.requestHeaders.getFirst("Authorization") + " " + ex.requestBody.readBytes().decodeToString()
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The body is sent with its exact byte length, so the client reads a complete
            // response.
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        reply("/account/me", 200, """{"data":{"id":"7","type":"users","attributes":{"name":"Anna"}}}""")
        reply("/payments/pay-for-service", 200, """{"data":{"id":"1","type":"payments","attributes":{"status":"ok"}}}""")
        reply("/account/features", 401, """{"errors":[{"detail":"expired"}]}""")
        // The city's country points back to that city as its capital, a cycle in the included
        // items. The expected output ends it by giving the inner capital no country.
        reply("/cities", 200, """{"data":{"id":"3","type":"cities","attributes":{"name":"Moscow"},"relationships":{"country":{"data":{"id":"5","type":"countries"}}}},
            "included":[{"id":"5","type":"countries","attributes":{"name":"Russia"},"relationships":{"capital":{"data":{"id":"3","type":"cities"}}}},
            {"id":"3","type":"cities","attributes":{"name":"Moscow"},"relationships":{"country":{"data":{"id":"5","type":"countries"}}}}]}""")
        // The relationship's data is null, and the expected output has no capital key at all.
        reply("/countries", 200, """{"data":{"id":"5","type":"countries","attributes":{"name":"Russia"},"relationships":{"capital":{"data":null}}}}""")
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun api() = NetworkMain().apply {
        val url = "http://127.0.0.1:${server.address.port}/"
        // Both base URLs point at the local server's chosen port. The last provider gives the
        // Authorization value, which is recorded verbatim.
        configure(
            RuntimeEnvironment.getApplication(),
            AndroidConfiguration(
                url, url, false, 1, "1.0", "ru.dalsania.privafen",
                { "device" }, { "" }, { "" }, { loggedOut++ }, { _, _ -> }, { _, _ -> }, { "Bearer t0k" }
            )
        )
    }.networkApi

    @Test
    fun accountCallSendsTokenAndFlattensTheAnswer() = runBlocking {
        val body = api().getUser("city")
        assertTrue(body, body.contains("\"name\":\"Anna\"") && body.contains("\"id\":\"7\""))
        // The empty body of the GET leaves the trailing space.
        assertEquals("GET include=city Bearer t0k ", seen["/account/me"])
    }

    @Test
    fun paymentPostsItsModelAsJson() = runBlocking {
        val body = api().createPayment(SubscriptionData(serviceId = 3, enableRecurrent = true, reschedulePayment = false))
        assertTrue(body, body.contains("\"status\":\"ok\""))
        val request = seen["/payments/pay-for-service"]!!
        // The model's serviceId goes out under the hyphenated JSON key service-id.
        assertTrue(request, request.startsWith("POST") && request.contains("\"service-id\":3"))
    }

    @Test
    fun relationshipWithNullDataIsStillFlattened() = runBlocking {
        assertEquals("""{"name":"Russia","id":"5"}""", api().getCountries())
    }

    @Test
    fun includedItemsLinkingBackToEachOtherAreFlattened() = runBlocking {
        assertEquals("""{"name":"Moscow","id":"3","country":{"name":"Russia","id":"5","capital":{"name":"Moscow","id":"3"}}}""", api().getCities())
    }

    @Test
    fun unauthorizedAnswerLogsOutAndThrows() = runBlocking {
        // getFeatures is answered with 401, so reaching fail means no exception was thrown.
        try {
            api().getFeatures()
            fail("401 must throw")
        } catch (e: HttpError) {
            assertTrue(e.bodyText.contains("expired"))
        }
        // One 401 answer must lead to exactly one logout call.
        assertEquals(1, loggedOut)
    }
}
