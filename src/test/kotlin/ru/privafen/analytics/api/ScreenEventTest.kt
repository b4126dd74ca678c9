package ru.privafen.analytics.api

import android.database.sqlite.SQLiteDatabase
import java.util.Base64
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.analytics.Platform
import ru.privafen.mobile.analytics.models.EventsData
import start.SignIn

/** Events of the intro screen go through the app's queue (fm_events.db) to the receiver's `logs`. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class ScreenEventTest {
    companion object {
        /** The receiver is down at first: nothing listens on port 1. */
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend()
            Platform.Hosts.primary = "http://127.0.0.1:1/"
            Platform.Hosts.secondary = "http://127.0.0.1:1/"
        }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private fun queued(): List<String> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("fm_events.db")
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM events", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }
    }

    private fun received() = SignIn.stub.receivedLogs().flatMap {
        ProtoBuf.decodeFromByteArray(EventsData.serializer(), Base64.getDecoder().decode(it)).events
    }

    @Test
    fun introEventIsQueuedKeptWhileTheReceiverIsDownThenSent() {
        // The receiver is down: the launcher opens the intro, whose event waits in the queue.
        SignIn.launcher()
        assertTrue(SignIn.waitFor { "onboarding_started" in queued() })
        val module = PrivafenApp.instance.analyticsModule
        module.send() // the flush timer's tick
        Thread.sleep(1500)
        assertTrue("onboarding_started" in queued())

        // The receiver is up: the backend replacement takes `logs`.
        Platform.Hosts.primary = SignIn.stub.baseUrl()
        Platform.Hosts.secondary = SignIn.stub.baseUrl()
        assertTrue(SignIn.waitFor { module.send(); received().any { it.name == "onboarding_started" } })
        val sent = received().first { it.name == "onboarding_started" }
        assertEquals("1", received().first { it.name == "onboarding_page_shown" }.params["page"])
        assertEquals("2.7.45", sent.params["version-name"])
        assertTrue(SignIn.waitFor { "onboarding_started" !in queued() })
    }
}
