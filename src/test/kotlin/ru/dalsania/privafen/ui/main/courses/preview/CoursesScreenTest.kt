package ru.dalsania.privafen.ui.main.courses.preview

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.courses.detail.CourseDetailActivity
import start.AppStart
import start.SignIn

/** Job 60: the course catalogue lists the server's courses; a course opens with its lessons and is bought with the user's credits. */
@RunWith(RobolectricTestRunner::class)
class CoursesScreenTest {
    companion object {
        // the user subscribes (30 credits a month)
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { seed -> seed.getAsJsonArray("users")[0].asJsonObject.add("subscription", JsonParser.parseString("""{"service-id": 1}""")) }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun catalogueOpensCourseWithLessons() {
        SignIn.seedUser()
        val list = AppStart.run(Intent(RuntimeEnvironment.getApplication(), CoursesScreen::class.java).putExtra("FROM_PROFILE", false))
        fun texts(a: android.app.Activity) = AppStart.texts(a.window.decorView).joinToString("|")
        assertTrue(texts(list), SignIn.waitFor { "Йога с нуля" in texts(list) })
        // the difficulty, intensity and favourites chips show their words
        listOf(R.string.filter_courses_hard, R.string.filter_courses_intentsive, R.string.courses_filter_favorites).map { list.getString(it) }.forEach {
            val word = SignIn.findText(list.findViewById(R.id.llChipContainer), it)
            assertTrue(it, word != null && word.width > 0 && word.height > 0)
        }

        // the course's title scrolled to the list's top and tapped there as a finger would (the list lies below the filter row, not under it)
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
        val title = SignIn.findText(list.window.decorView, "Йога с нуля")!!
        list.findViewById<RecyclerView>(R.id.coursesRecycler).let { it.scrollBy(0, at(title)[1] - at(it)[1]) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { list.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at(title)[0] + title.width / 2f, at(title)[1] + title.height / 2f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(CourseDetailActivity::class.java.name, next.component!!.className)
        val detail = AppStart.run(next)
        val rows = detail.findViewById<RecyclerView>(R.id.courseRecycler)
        // the lessons come below the course's header and description: scrolled to as a finger would
        assertTrue(texts(detail), SignIn.waitFor { ("Дыхание" in texts(detail)).also { if (!it) rows.scrollBy(0, 300) } })

        // the subscriber's credits pay for it; it is then among the user's own courses
        val balance = detail.findViewById<TextView>(R.id.balance)
        assertTrue(balance.text.toString(), SignIn.waitFor { "30" in balance.text })
        detail.findViewById<View>(R.id.buyCourseButton).performClick()
        val confirm = SignIn.windowRoots().first { detail.getString(R.string.activity_course_detail_pay_confirm_dialog_message) in AppStart.texts(it) }
        assertTrue(SignIn.clickText(confirm, detail.getString(R.string.yes)))
        assertTrue(SignIn.waitFor { !detail.findViewById<View>(R.id.buyCourseButton).isShown })
        // its lesson no longer offers the purchase; the lesson buttons show
        detail.findViewById<View>(R.id.btnGoToLesson).performClick()
        val lesson = AppStart.run(shadowOf(detail).nextStartedActivity)
        assertTrue(texts(lesson), !lesson.findViewById<View>(R.id.buyCourseButton).isShown && lesson.findViewById<View>(R.id.nextLessonButton).run { isShown && width > 0 })
        val mine = AppStart.run(Intent(RuntimeEnvironment.getApplication(), CoursesScreen::class.java).putExtra("FROM_PROFILE", true))
        assertTrue(texts(mine), SignIn.waitFor { "Йога с нуля" in texts(mine) })
    }
}
