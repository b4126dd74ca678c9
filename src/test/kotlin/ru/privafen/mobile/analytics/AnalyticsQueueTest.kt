package ru.privafen.mobile.analytics

import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.privafen.mobile.analytics.models.EventsData

@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class AnalyticsQueueTest {
    private lateinit var server: HttpServer
    private val posts = CopyOnWriteArrayList<ByteArray>()
    @Volatile private var status = 500

    @Before
    fun startReceiver() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/logs") { exchange ->
            posts.add(exchange.requestBody.readBytes())
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        Platform.Hosts.primary = "http://127.0.0.1:${server.address.port}/"
        Platform.Hosts.secondary = Platform.Hosts.primary
    }

    @After
    fun stopReceiver() = server.stop(0)

    private fun sendUntil(module: PrivafenAnalyticsModule, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            module.send()
            Thread.sleep(100)
        }
    }

    @Test
    fun eventIsQueuedPostedAsProtobufAndKeptWhileTheReceiverFails() {
        val module = PrivafenAnalyticsModule()
        module.configure(
            AnalyticsFactory.createConfig(
                RuntimeEnvironment.getApplication(), false, false, "568", "2.7.45",
                { "device-1" }, { "42" }, { null }, { "maker" }, { "model" }, { null }, { "wifi" },
                { "3" }, { "operator" }, { "80" }, { "10.0.0.1" }, { "android" }, { "15" }, { "ru_RU" },
            ),
        )
        module.logEvent("Home Viewed", hashMapOf("tab" to "home"))

        sendUntil(module) { posts.size >= 2 }
        assertEquals(2, posts.size)

        status = 200
        sendUntil(module) { posts.size >= 3 }
        val sent = ProtoBuf.decodeFromByteArray(EventsData.serializer(), posts.last()).events.single { it.name == "Home Viewed" }
        assertEquals(ProtoBuf.decodeFromByteArray(EventsData.serializer(), posts.first()).events.single { it.name == "Home Viewed" }, sent)
        assertEquals("Home Viewed", sent.name)
        assertEquals("home", sent.params["tab"])
        assertEquals("42", sent.params["userid"])
        assertEquals("0", sent.params["staging"])
        assertFalse(sent.params.containsKey("idfa"))

        // Sent events leave the queue: nothing more is posted.
        val count = posts.size
        module.send()
        Thread.sleep(500)
        assertEquals(count, posts.size)
    }
}
