/*
 * Calls each area of the app's real PrivafenService once, inside runBlocking, against the backend
 * started for the class, and checks that the answers parse into non-empty models.
 */
package ru.dalsania.privafen.network.services

import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.di.PrivafenApp
import start.SignIn

/**
 * One real call a service area, from the app's own service class to the backend replacement, read
 * into the app's models.
 */
@RunWith(RobolectricTestRunner::class)
class PrivafenServiceTest {
    companion object {
        @BeforeClass @JvmStatic fun startStub() { SignIn.startBackend() }

        @AfterClass @JvmStatic fun stopStub() = SignIn.stopBackend()
    }

    @Test
    fun eachAreaAnswersIntoTheAppsModels() = runBlocking {
        // The user is seeded first, so that getUser(true) and the bookings call have someone to
        // answer for.
        SignIn.seedUser()
        val service = PrivafenApp.instance.privafenService
        val user = service.getUser(true)
        // The first city's id feeds the class-types, studios and services calls that follow.
        val cityId = service.getCities().data.first().id
        assertTrue(service.getClassesTypes(cityId).data.isNotEmpty())
        assertTrue(service.getStudios(cityId, 1, 20).studiosList.isNotEmpty())
        val today = LocalDate.now()
        // This is a seven-day window, today plus six days, sent as LocalDate's ISO yyyy-MM-dd
        // strings.
        val schedule = service.getSchedule(today.toString(), today.plusDays(6).toString(), 1, null, null)
        assertTrue(schedule.data.isNotEmpty())
        assertTrue(service.getServices(cityId).data.orEmpty().isNotEmpty())
        assertTrue(service.getNextBookings().data != null)
        // The user's toString is the failure message, so an empty id shows what was read.
        assertTrue(user.toString(), user.id.isNotEmpty())
    }
}
