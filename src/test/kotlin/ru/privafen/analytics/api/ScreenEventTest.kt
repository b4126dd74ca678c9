package ru.privafen.analytics.api

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import backendstub.BackendStub
import java.util.Base64
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.privafen.mobile.analytics.models.EventsData
import start.AppStart

/** Events of the intro screen go through the app's queue (fm_events.db) to the receiver's `logs`. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class ScreenEventTest {
    private var stub: BackendStub? = null

    @After
    fun down() { stub?.stop() }

    private fun queued(): List<String> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("fm_events.db")
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM events", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        return done()
    }

    private fun received() = stub!!.receivedLogs().flatMap {
        ProtoBuf.decodeFromByteArray(EventsData.serializer(), Base64.getDecoder().decode(it)).events
    }

    @Test
    fun introEventIsQueuedKeptWhileTheReceiverIsDownThenSent() {
        // The receiver is down: the launcher opens the intro, whose event waits in the queue.
        AppStart.run(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name))
        assertTrue(waitFor { "onboarding_started" in queued() })
        val module = PrivafenApp.instance.analyticsModule
        module.send() // the flush timer's tick
        Thread.sleep(1500)
        assertTrue("onboarding_started" in queued())

        stub = BackendStub.start(8089)
        assertTrue(waitFor { module.send(); received().any { it.name == "onboarding_started" } })
        val sent = received().first { it.name == "onboarding_started" }
        assertEquals("1", received().first { it.name == "onboarding_page_shown" }.params["page"])
        assertEquals("2.7.45", sent.params["version-name"])
        assertTrue(waitFor { "onboarding_started" !in queued() })
    }
}
