/*
 * Runs PrivafenAnalyticsModule against a local HTTP receiver on /logs whose answer code the test
 * switches. While the receiver answers 500, an event logged through the module is stored in
 * fm_events.db, posted as protobuf EventsData on each send, and kept in the store. Once the
 * receiver answers 200, the event leaves the store and a later send posts nothing more. The
 * primary and secondary hosts both point at the same receiver.
 */
package ru.privafen.mobile.analytics

import android.database.DatabaseUtils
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
    /**
     * The server's handler thread reads this and the test thread sets it, hence volatile. The
     * value 500 makes every post fail until the test sets 200.
     */
    @Volatile private var status = 500

    @Before
    fun startReceiver() {
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // the hosts.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/logs") { exchange ->
            posts.add(exchange.requestBody.readBytes())
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        Platform.Hosts.primary = "http://127.0.0.1:${server.address.port}/"
        Platform.Hosts.secondary = Platform.Hosts.primary
    }

    @After
    fun stopReceiver() = server.stop(0)

    /**
     * Calls send every 100 ms until done holds or 15 s pass. It does not fail on timeout, so the
     * assertions after each call report the failure.
     */
    private fun sendUntil(module: PrivafenAnalyticsModule, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            module.send()
            Thread.sleep(100)
        }
    }

    // The app's own events share the store (fm_events.db): only the test's event is followed.
    private fun viewedPosts() = posts.mapNotNull { post ->
        ProtoBuf.decodeFromByteArray(EventsData.serializer(), post).events.singleOrNull { it.name == "Home Viewed" }
    }

    /**
     * Counts the stored rows named Home Viewed in the same database file the module writes.
     */
    private fun storedViewed(): Long =
        RuntimeEnvironment.getApplication().openOrCreateDatabase("fm_events.db", 0, null)
            .use { DatabaseUtils.queryNumEntries(it, "events", "name = ?", arrayOf("Home Viewed")) }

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

        // Two posts of one event while the receiver fails show that the event was posted again
        // from the store rather than dropped after the first failure, and one row still remains.
        sendUntil(module) { viewedPosts().size >= 2 }
        assertEquals(1L, storedViewed())

        // The event leaves the store only once a post of it is answered, inside the flush that posted
        // it; with it gone from the store no flush is left that could post it again.
        status = 200
        sendUntil(module) { storedViewed() == 0L }
        assertEquals(0L, storedViewed())
        val sent = viewedPosts().last()
        // The first and the last post carry the same event, so the repeated post is the stored
        // event unchanged.
        assertEquals(viewedPosts().first(), sent)
        assertEquals("Home Viewed", sent.name)
        assertEquals("home", sent.params["tab"])
        // userid and staging are not passed to logEvent, so they come from the module's
        // configuration, and idfa must be absent.
        assertEquals("42", sent.params["userid"])
        assertEquals("0", sent.params["staging"])
        assertFalse(sent.params.containsKey("idfa"))

        // Sent events leave the queue: nothing more is posted.
        val count = viewedPosts().size
        module.send()
        Thread.sleep(500)
        assertEquals(count, viewedPosts().size)
    }
}
