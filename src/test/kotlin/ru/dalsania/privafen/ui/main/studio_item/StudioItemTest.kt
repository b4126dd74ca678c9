package ru.dalsania.privafen.ui.main.studio_item

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import androidx.fragment.app.FragmentActivity
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.studio_item.pages.StudioClassesScreen
import ru.dalsania.privafen.ui.main.studio_item.photo_view.StudioPhotoViewActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class StudioItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }

        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun studioinfoLinkOpensTheStudioPage() {
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/201")
        assertEquals(StudioItemActivity::class.java, page.javaClass)
        SignIn.waitFor { AppStart.texts(page.window.decorView).any { it.contains("Чистопрудный") } }
        val texts = AppStart.texts(page.window.decorView)
        println("TEXTS $texts")
        assertTrue(texts.toString(), texts.any { it.contains("Студия Лотос") } && texts.any { it.contains("Чистопрудный") })
        // its contacts' icons share their row, each with a width
        val icons = page.findViewById<ViewGroup>(R.id.llContacts).run { (0 until childCount).map { getChildAt(it) } }
        assertTrue(icons.map { it.width }.toString(), icons.size > 1 && icons.all { it.width > 0 && it.top == icons[0].top })
        // an ordinary studio: no Ultra lock over it
        assertFalse(page.findViewById<View>(R.id.layoutUltraOnly).isShown)
        // the heart makes it one of the user's favourite studios at the server
        page.findViewById<View>(R.id.fabHeart).performClick()
        assertTrue("not a favourite", SignIn.waitFor { runBlocking { PrivafenApp.instance.privafenService.getUser(true).favoriteStudiosCount } == 1 })
        // its schedule grouped by class type: the type's title, then its class (the buttons stand clear of the others)
        fun rect(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val schedule = page.findViewById<View>(R.id.btnScheduleSmall)
        assertTrue(schedule.isShown && schedule.width > 0 && schedule.height > 0)
        assertTrue(listOf(R.id.fabClose, R.id.fabHeart, R.id.fabShare, R.id.btnHowToGet).none { Rect.intersects(rect(schedule), rect(page.findViewById(it))) })
        schedule.performClick()
        val classes = AppStart.run(shadowOf(page).nextStartedActivity)
        assertTrue(SignIn.waitFor { SignIn.findText(classes.window.decorView, "Хатха для начинающих") != null })
        // the days above the schedule stand side by side
        val days = classes.findViewById<RecyclerView>(R.id.rvDates)
        assertTrue(SignIn.waitFor { days.childCount > 1 } && days.getChildAt(1).let { it.top == days.getChildAt(0).top && it.left >= days.getChildAt(0).right })
        val display = classes.findViewById<View>(R.id.btnDisplayType)
        assertTrue(display.isShown && display.width > 0 && !Rect.intersects(rect(display), rect(classes.findViewById(R.id.rvClassesByType))))
        classes.findViewById<View>(R.id.btnDisplayType).performClick()
        assertTrue(SignIn.waitFor { SignIn.findText(classes.findViewById(R.id.rvClassesByType), "Хатха для начинающих") != null })
    }

    @Test
    fun aStudiosPictureOpensItsGallery() {
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/201")
        val pictures = page.findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(SignIn.waitFor { pictures.findViewById<View>(R.id.imageView)?.let { SignIn.tappable(it) } == true })
        pictures.findViewById<View>(R.id.imageView).performClick()
        val gallery = AppStart.run(shadowOf(page).nextStartedActivity)
        assertEquals(StudioPhotoViewActivity::class.java, gallery.javaClass)
        // close, share and the heart with their pictures on top; the schedule and how-to-get buttons at the foot
        val fabs = listOf(R.id.fabClose, R.id.fabShare, R.id.fabHeart).map { gallery.findViewById<FloatingActionButton>(it) }
        assertTrue(fabs.all { SignIn.tappable(it) && it.drawable != null })
        val schedule = gallery.findViewById<View>(R.id.btnScheduleSmall)
        assertTrue(SignIn.tappable(schedule) && SignIn.tappable(gallery.findViewById(R.id.btnHowToGet)))
        assertEquals(gallery.getString(R.string.studio_item_schedule), (schedule as TextView).text.toString())
        schedule.performClick()
        assertEquals(StudioClassesScreen::class.java.name, shadowOf(gallery).nextStartedActivity?.component?.className)
    }

    @Test
    fun aTrainerOfTheStudioOpensTheTrainersReviews() {
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/201")
        val trainer = page.getString(R.string.fragment_about_studio_instructors_type_trainer)
        assertTrue(SignIn.waitFor { SignIn.findText(page.window.decorView, trainer)?.let { SignIn.tappable(it) } == true || run { SignIn.dragUp(page.window.decorView); false } })
        assertTrue(SignIn.clickText(page.window.decorView, trainer))
        val trainers = AppStart.run(shadowOf(page).nextStartedActivity) as FragmentActivity
        assertTrue(SignIn.waitFor { SignIn.findText(trainers.window.decorView, "Анна Смирнова") != null })
        assertTrue(SignIn.tappable(SignIn.findText(trainers.window.decorView, "Анна Смирнова")!!))
        assertTrue(SignIn.clickText(trainers.window.decorView, "Анна Смирнова"))
        // the sheet of her reviews, its header folded (on this small screen no part of the list is left to drag);
        // a tap on a review's rating unfolds its grades
        assertTrue(SignIn.waitFor { SignIn.sheetWith(trainers, "Отличная практика") != null })
        val rating = SignIn.sheetWith(trainers, "Отличная практика")!!.findViewById<View>(R.id.clRatingInfo)
        rating.rootView.findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, false)
        assertTrue(SignIn.waitFor { SignIn.tappable(rating) })
        rating.performClick()
        assertTrue(SignIn.waitFor { (rating.rootView.findViewById<View>(R.id.tvClassGrade)).let { it.isShown && it.height > 0 } })
    }
}
