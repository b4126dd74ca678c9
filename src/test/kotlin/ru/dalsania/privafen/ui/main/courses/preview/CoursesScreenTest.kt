package ru.dalsania.privafen.ui.main.courses.preview

import android.content.Intent
import backendstub.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.courses.detail.CourseDetailActivity
import ru.dalsania.privafen.ui.main.profile_new.SignedIn
import start.AppStart

/** Job 60: the course catalogue lists the server's courses; a course opens with its lessons. */
@RunWith(RobolectricTestRunner::class)
class CoursesScreenTest {
    companion object {
        lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = BackendStub.start(8089) }
        @AfterClass @JvmStatic fun down() { stub.stop() }
    }

    @Test
    fun catalogueOpensCourseWithLessons() {
        SignedIn.signIn(stub)
        val list = AppStart.run(Intent(RuntimeEnvironment.getApplication(), CoursesScreen::class.java).putExtra("FROM_PROFILE", false))
        fun texts(a: android.app.Activity) = AppStart.texts(a.window.decorView).joinToString("|")
        assertTrue(texts(list), SignedIn.waitFor { "Йога с нуля" in texts(list) })

        SignedIn.clickText(list.window.decorView, "Йога с нуля")
        val next = shadowOf(list).nextStartedActivity
        assertEquals(CourseDetailActivity::class.java.name, next.component!!.className)
        val detail = AppStart.run(next)
        assertTrue(texts(detail), SignedIn.waitFor { "Дыхание" in texts(detail) })
    }
}
