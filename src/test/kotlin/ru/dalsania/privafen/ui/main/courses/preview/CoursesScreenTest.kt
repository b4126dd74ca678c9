package ru.dalsania.privafen.ui.main.courses.preview

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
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
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.courses.detail.CourseDetailActivity
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilter
import start.AppStart
import start.SignIn

/** The course catalogue lists the server's courses; a course opens with its lessons and is bought with the user's credits. */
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
        PrivafenApp.clearFilters() // the course filters another test picked are dropped, as the app drops them after an hour away
        val list = AppStart.run(Intent(RuntimeEnvironment.getApplication(), CoursesScreen::class.java).putExtra("FROM_PROFILE", false))
        fun texts(a: android.app.Activity) = AppStart.texts(a.window.decorView).joinToString("|")
        assertTrue(texts(list), SignIn.waitFor { "Йога с нуля" in texts(list) })
        // the difficulty, intensity and favourites chips show their words
        listOf(R.string.filter_courses_hard, R.string.filter_courses_intentsive, R.string.courses_filter_favorites).map { list.getString(it) }.forEach {
            val word = SignIn.findText(list.findViewById(R.id.llChipContainer), it)
            assertTrue(it, word != null && word.width > 0 && word.height > 0)
        }

        // the class types' short filters read apart: a gap stands between each chip's word and the next one's
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
        val words = list.findViewById<RecyclerView>(R.id.rvShortFilters).let { r -> (0 until r.childCount).map { r.getChildAt(it).findViewById<TextView>(R.id.tvName) } }
        assertTrue(words.zipWithNext().map { (a, b) -> at(b)[0] + b.totalPaddingLeft - (at(a)[0] + a.totalPaddingLeft + a.layout.getLineWidth(0)) }.let { gaps -> gaps.isNotEmpty() && gaps.all { it >= 12 } })

        // the catalogue's filter: Средний and 3 applied leave "Сила дома" and count 2; "Сбросить" on its first page brings every course back, drops the count, and the sheet reopens with nothing picked
        val count = list.findViewById<TextView>(R.id.tvFilterCount)
        val courses = list.findViewById<RecyclerView>(R.id.coursesRecycler)
        fun shows(title: String, dy: Int) = SignIn.waitFor { courses.scrollBy(0, dy); title in texts(list) }
        fun sheetOpen() = SignIn.sheetWith(list as FragmentActivity, list.getString(R.string.studios_filter_title_default))
        fun filter(): View { list.findViewById<View>(R.id.fbFilter).performClick(); SignIn.waitFor { sheetOpen() != null }; return sheetOpen()!! }
        fun picked(sheet: View) = listOf(R.id.rvHard, R.id.rvIntens).flatMap { id -> sheet.findViewById<RecyclerView>(id).let { r -> (0 until r.childCount).map { r.getChildAt(it) } } }
            .filter { it.findViewById<com.google.android.material.card.MaterialCardView>(R.id.container).cardBackgroundColor.defaultColor == list.getColor(R.color.app_rose) }
        var sheet = filter()
        assertTrue(SignIn.waitFor { SignIn.clickText(sheet.findViewById(R.id.rvHard), "Средний") } && SignIn.clickText(sheet.findViewById(R.id.rvIntens), "3") && SignIn.waitFor { picked(sheet).size == 2 })
        assertTrue(SignIn.clickText(sheet, list.getString(R.string.studios_classes_filter_type_apply)))
        assertTrue(texts(list), SignIn.waitFor { "Йога с нуля" !in texts(list) && "Сила дома" in texts(list) && count.isShown && count.text == "2" })
        sheet = filter()
        assertTrue(SignIn.waitFor { SignIn.clickText(sheet, list.getString(R.string.studios_filter_clear)) })
        assertTrue(texts(list), SignIn.waitFor { sheetOpen() == null && "Йога с нуля" in texts(list) && !count.isShown } && shows("Сила дома", courses.height) && shows("Йога с нуля", -courses.height))
        sheet = filter()
        assertTrue(SignIn.waitFor { sheet.findViewById<RecyclerView>(R.id.rvIntens).childCount == 4 } && picked(sheet).isEmpty())
        sheet.findViewById<View>(R.id.btnCloseFilter).performClick()
        assertTrue(SignIn.waitFor { sheetOpen() == null })

        // the course's title scrolled to the list's top and tapped there as a finger would (the list lies below the filter row, not under it)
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
        // the first lesson's row scrolled to the list's top as a finger would: its title (with the duration) reads whole beside the preview
        val first = rows.findViewById<TextView>(R.id.course_lesson_preview_title)
        rows.scrollBy(0, at(first.parent as View)[1] - at(rows)[1])
        assertTrue(first.text.toString(), first.text.startsWith("Дыхание") && SignIn.waitFor { SignIn.whole(first) })

        // the subscriber's credits pay for it; it is then among the user's own courses
        val balance = detail.findViewById<TextView>(R.id.balance)
        assertTrue(balance.text.toString(), SignIn.waitFor { "30" in balance.text })
        // the purchase block stands at the screen's foot under the list
        val buy = detail.findViewById<View>(R.id.buyCourseButton)
        assertTrue(SignIn.tappable(buy))
        buy.performClick()
        val confirm = SignIn.windowRoots().first { detail.getString(R.string.activity_course_detail_pay_confirm_dialog_message) in AppStart.texts(it) }
        assertTrue(SignIn.clickText(confirm, detail.getString(R.string.yes)))
        // the course reloaded as bought, which the lesson's page is handed (its start button shows before that)
        assertTrue(SignIn.waitFor { !buy.isShown && (detail as CourseDetailActivity).viewModel.course?.isPayed != null })
        // its lesson no longer offers the purchase; the next lesson's button at the foot shows the course's second lesson
        val go = detail.findViewById<View>(R.id.btnGoToLesson)
        assertTrue(SignIn.waitFor { SignIn.tappable(go) })
        go.performClick()
        val lesson = AppStart.run(shadowOf(detail).nextStartedActivity)
        val nextLesson = lesson.findViewById<View>(R.id.nextLessonButton)
        assertTrue(texts(lesson), !lesson.findViewById<View>(R.id.buyCourseButton).isShown && SignIn.tappable(nextLesson))
        nextLesson.performClick()
        assertTrue(texts(lesson), SignIn.waitFor { "Стойки" in texts(lesson) })
        val mine = AppStart.run(Intent(RuntimeEnvironment.getApplication(), CoursesScreen::class.java).putExtra("FROM_PROFILE", true))
        assertTrue(texts(mine), SignIn.waitFor { "Йога с нуля" in texts(mine) })
    }

    /** Filters the user saved stand as short chips over the catalogue, apart from each other. */
    @Test
    fun savedFiltersReadApart() {
        SignIn.seedUser(phone = "79990000002")
        runBlocking { listOf("Утро", "Вечер").forEach { PrivafenApp.instance.privafenService.savePersonalFilters(ParamReqSavePersonalFilter(it, "courses", "{}")) } }
        val list = AppStart.run(Intent(RuntimeEnvironment.getApplication(), CoursesScreen::class.java).putExtra("FROM_PROFILE", false))
        val chips = list.findViewById<RecyclerView>(R.id.rvShortFilters)
        assertTrue(SignIn.waitFor { AppStart.texts(chips) == listOf("Утро", "Вечер") })
        val (first, second) = (0..1).map { chips.getChildAt(it) }
        assertTrue("${first.right} ${second.left}", second.left - first.right >= 8 && SignIn.tappable(second))
    }

    @Test
    fun difficultySheetNarrowsTheCatalogue() {
        SignIn.seedUser()
        val list = AppStart.run(Intent(RuntimeEnvironment.getApplication(), CoursesScreen::class.java).putExtra("FROM_PROFILE", false)) as FragmentActivity
        val rows = list.findViewById<RecyclerView>(R.id.coursesRecycler)
        fun shows(title: String) = SignIn.waitFor { rows.scrollBy(0, rows.height); title in SignIn.shownTexts(list) }
        assertTrue(shows("Сила дома"))
        val chip = list.findViewById<View>(R.id.chipFilterHard)
        assertTrue(SignIn.tappable(chip))
        chip.performClick()
        // the sheet's title with its close button on top, the difficulties under it
        val title = list.getString(R.string.filter_courses_hard)
        assertTrue(SignIn.waitFor { SignIn.sheetWith(list, title) != null })
        val sheet = SignIn.sheetWith(list, title)!!
        val easy = SignIn.findText(sheet, list.getString(R.string.course_filter_hard_min))!!
        assertTrue(SignIn.waitFor { SignIn.tappable(easy) })
        assertTrue(SignIn.clickText(sheet, easy.text.toString()))
        val close = sheet.findViewById<View>(R.id.btnCloseFilter)
        assertTrue(SignIn.tappable(close))
        close.performClick()
        assertTrue(SignIn.waitFor { SignIn.sheetWith(list, title) == null })
        // only the easy course is left
        assertTrue(shows("Йога с нуля"))
        rows.scrollBy(0, 10 * rows.height)
        assertTrue(SignIn.shownTexts(list).toString(), "Сила дома" !in SignIn.shownTexts(list))
    }
}
