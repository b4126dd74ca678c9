package ru.dalsania.privafen.ui.main.studio_item

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.studio_item.pages.StudioClassesScreen
import ru.dalsania.privafen.ui.main.studio_item.photo_view.StudioPhotoViewActivity
import ru.privafen.mobile.network.api.models.classes.ClassGroupByCategoryModel
import ru.privafen.ui.api.custom_view.ExpandableTextView
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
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
        // its amenities in words
        assertTrue(texts.toString(), listOf(R.string.amenity_shower, R.string.amenity_parking).all { page.getString(it) in texts })
        // its contacts' icons share their row, each with a width
        val icons = page.findViewById<ViewGroup>(R.id.llContacts).run { (0 until childCount).map { getChildAt(it) } }
        assertTrue(icons.map { it.width }.toString(), icons.size > 1 && icons.all { it.width > 0 && it.top == icons[0].top })
        // scrolled to the end as a finger would, the phone and website icons stand clear of the bottom bar: one dials, the other opens the site
        SignIn.installBrowserFor("https://lotus.studio.example")
        val (phone, web) = icons.map { it.findViewById<View>(R.id.ivImage) }
        assertTrue(SignIn.waitFor { SignIn.tappable(phone) && SignIn.tappable(web) || run { SignIn.dragUp(page.window.decorView); false } })
        phone.performClick()
        assertEquals("tel:+7 495 000-00-01", shadowOf(page).nextStartedActivity?.dataString)
        web.performClick()
        assertEquals("https://lotus.studio.example", shadowOf(page).nextStartedActivity?.dataString)
        // an ordinary studio: no Ultra lock over it
        assertFalse(page.findViewById<View>(R.id.layoutUltraOnly).isShown)
        // the heart, in its own colours (no tint paints it black), makes it one of the user's favourite studios at the server and turns red
        val heart = page.findViewById<FloatingActionButton>(R.id.fabHeart)
        fun colour() = (heart.drawable as GradientDrawable).color!!.defaultColor
        val before = colour()
        assertTrue(heart.supportImageTintList == null && SignIn.tappable(heart))
        heart.performClick()
        assertTrue("not a favourite", SignIn.waitFor { runBlocking { PrivafenApp.instance.privafenService.getUser(true).favoriteStudiosCount } == 1 })
        assertTrue(SignIn.waitFor { colour() != before })
        // the share button shows its picture and opens the share chooser
        val share = page.findViewById<FloatingActionButton>(R.id.fabShare)
        assertTrue(share.drawable != null && share.supportImageTintList == null && SignIn.tappable(share))
        share.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).nextStartedActivity?.action)
        // its schedule grouped by class type: the type's title, then its class (the buttons stand clear of the others)
        fun rect(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val schedule = page.findViewById<View>(R.id.btnScheduleSmall)
        assertTrue(SignIn.tappable(schedule))
        assertTrue(listOf(R.id.fabClose, R.id.fabHeart, R.id.fabShare, R.id.btnHowToGet).none { Rect.intersects(rect(schedule), rect(page.findViewById(it))) })
        schedule.performClick()
        val classes = AppStart.run(shadowOf(page).nextStartedActivity)
        assertTrue(SignIn.waitFor { SignIn.findText(classes.window.decorView, "Хатха для начинающих") != null })
        // its header names the studio beside the picture
        assertTrue(classes.findViewById<TextView>(R.id.tvTitle).let { it.text == "Студия Лотос" && it.width > 0 && it.isShown })
        // the days above the schedule stand side by side
        val days = classes.findViewById<RecyclerView>(R.id.rvDates)
        assertTrue(SignIn.waitFor { days.childCount > 1 } && days.getChildAt(1).let { it.top == days.getChildAt(0).top && it.left >= days.getChildAt(0).right })
        val display = classes.findViewById<View>(R.id.btnDisplayType)
        assertTrue(SignIn.tappable(display) && !Rect.intersects(rect(display), rect(classes.findViewById(R.id.rvClassesByType))))
        classes.findViewById<View>(R.id.btnDisplayType).performClick()
        assertTrue(SignIn.waitFor { SignIn.findText(classes.findViewById(R.id.rvClassesByType), "Хатха для начинающих") != null })
    }

    @Test
    fun aClassTypeChosenInTheSchedulesFilterNarrowsIt() {
        val classes = openFromTheStudioPage(R.id.btnScheduleSmall) as FragmentActivity
        fun texts() = AppStart.texts(classes.window.decorView)
        assertTrue(SignIn.waitFor { "Хатха для начинающих" in texts() && "Стретчинг" in texts() })
        // the filters' strip scrolls to the class type button; its sheet: the types, then Apply at its foot
        val type = classes.findViewById<View>(R.id.btnFilterType)
        type.requestRectangleOnScreen(Rect(0, 0, type.width, type.height), true)
        assertTrue(SignIn.waitFor { SignIn.tappable(type) })
        type.performClick()
        assertTrue(SignIn.waitFor { SignIn.sheetWith(classes, "Стретчинг")?.findViewById<View>(R.id.btnApply) != null })
        val sheet = SignIn.sheetWith(classes, "Стретчинг")!!
        for (v in listOf(SignIn.findText(sheet, "Стретчинг")!!, sheet.findViewById(R.id.btnApply))) {
            assertTrue(SignIn.tappable(v))
            v.performClick()
        }
        assertTrue(texts().toString(), SignIn.waitFor { "Хатха для начинающих" !in texts() && "Стретчинг" in texts() })
    }

    @Test
    fun howToGetShowsTheWayToTheStudio() {
        val how = openFromTheStudioPage(R.id.btnHowToGet)
        // its bar with the title and a back button, the studio's note on the way
        val texts = AppStart.texts(how.window.decorView)
        assertTrue(texts.toString(), how.getString(R.string.studio_item_how_to_get) in texts && "5 минут от метро" in texts)
        val back = how.findViewById<Toolbar>(R.id.toolbarView).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton } }
        assertTrue(SignIn.tappable(back))
        back.performClick()
        assertTrue(SignIn.waitFor { how.isFinishing })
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
        // the sheet of her reviews: they show under its header, above the schedule button, and a finger's drag on them
        // folds the header; a tap on a review's rating unfolds its grades
        assertTrue(SignIn.waitFor { SignIn.sheetWith(trainers, "Отличная практика") != null })
        val sheet = SignIn.sheetWith(trainers, "Отличная практика")!!
        val rating = sheet.findViewById<View>(R.id.clRatingInfo)
        val header = sheet.findViewById<View>(R.id.appBar)
        fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val top = y(header) + header.height
        val foot = y(sheet.findViewById(R.id.llBottomButton))
        assertTrue("$top $foot", foot - top > 100)
        SignIn.dragUp(sheet, y = (top + foot) / 2f, by = 60f)
        assertTrue(SignIn.waitFor { y(header) + header.height < top })
        assertTrue(SignIn.waitFor { SignIn.tappable(rating) })
        rating.performClick()
        assertTrue(SignIn.waitFor { (rating.rootView.findViewById<View>(R.id.tvClassGrade)).let { it.isShown && it.height > 0 } })
        // the class's grade and the studio's read one under the other, apart
        assertTrue(SignIn.apart(rating.rootView.findViewById(R.id.tvClassGrade), rating.rootView.findViewById(R.id.tvStudioGrade)))
    }

    @Test
    fun aManOnAGirlsOnlyStudiosPageIsToldSoOnce() {
        SignIn.seedUser()
        // Алексей, a man, on Железный зал's page: a dialog says it is for women only, its button "Понятно" closes it; opened again, no dialog
        val message = PrivafenApp.instance.getString(R.string.alert_girls_only_message)
        val ok = PrivafenApp.instance.getString(R.string.alert_girls_only_button)
        val page = SignIn.link("studioinfo/202") as FragmentActivity
        assertTrue(SignIn.shownTexts(page).toString(), SignIn.waitFor { SignIn.sheetWith(page, message)?.let { d ->
            SignIn.findText(d, message)?.let { SignIn.whole(it) } == true && SignIn.findText(d, ok)?.let { SignIn.tappable(it) } == true } == true })
        assertTrue(SignIn.clickText(SignIn.sheetWith(page, message)!!, ok) && SignIn.waitFor { SignIn.dialogs(page.supportFragmentManager).isEmpty() })
        page.finish()
        val again = SignIn.link("studioinfo/202") as FragmentActivity
        assertTrue(SignIn.waitFor { "Железный зал" in AppStart.texts(again.window.decorView) } && SignIn.dialogs(again.supportFragmentManager).isEmpty())
    }

    /** A description a little over the cut, with a link before it: shown trimmed, the link's markup not cut past the text's end. */
    @Test
    fun aDescriptionALittleOverTheCutIsShownTrimmed() {
        val view = ExpandableTextView(PrivafenApp.instance, Robolectric.buildAttributeSet().build())
        view.text = "<a href=\"https://lotus.studio.example\">Сайт</a> " + "студия ".repeat(10)
        assertTrue(view.text.toString(), view.text.toString().startsWith("Сайт студия"))
    }

    /** With one class type (one column), the schedule by type leaves out the type's title on its category row. */
    @Test
    fun aCategoryRowWithOneClassTypeHasNoTitle() {
        val classes = openFromTheStudioPage(R.id.btnScheduleSmall)
        assertTrue(SignIn.waitFor { SignIn.tappable(classes.findViewById(R.id.btnDisplayType)) })
        classes.findViewById<View>(R.id.btnDisplayType).performClick()
        val rows = classes.findViewById<RecyclerView>(R.id.rvClassesByType)
        val adapter = rows.adapter as StudioClassesParentCategoryAdapter
        assertTrue(SignIn.waitFor { adapter.items.any { it is ClassGroupByCategoryModel } })
        adapter.setColumnCount(1)
        val holder = adapter.onCreateViewHolder(rows, 0)
        adapter.onBindViewHolder(holder, adapter.items.indexOfFirst { it is ClassGroupByCategoryModel })
        assertTrue(holder.binding.titleCategory.visibility != View.VISIBLE)
    }

    /** Opens studio 201's page from its link as the seed's user and taps its button [id] once it can be tapped: the screen that the tap starts. */
    private fun openFromTheStudioPage(id: Int): android.app.Activity {
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/201")
        val button = page.findViewById<View>(id)
        assertTrue(SignIn.waitFor { SignIn.tappable(button) })
        button.performClick()
        return AppStart.run(shadowOf(page).nextStartedActivity)
    }
}
