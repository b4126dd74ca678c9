package ru.dalsania.privafen.ui.main.studios.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

/** Job 34: on the studios tab the filter sheet narrows the list to the studios that have what is chosen, or are by the metro station chosen. */
@RunWith(RobolectricTestRunner::class)
class StudiosFilterTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun anAmenityChosenInTheFilterSheetNarrowsTheList() {
        SignIn.seedUser()
        val activity = SignIn.launcher() as PrivafenActivity
        activity.selectTab(R.id.action_studios)
        SignIn.seeStudiosList(activity)
        fun texts() = AppStart.texts(activity.window.decorView)
        // the list's card or two at a time, the others as it scrolls
        val list = activity.findViewById<RecyclerView>(R.id.studiosView)
        val seen = mutableSetOf<String>()
        assertTrue(seen.toString(), SignIn.waitFor { seen += texts(); seen.containsAll(listOf("Студия Лотос", "Железный зал")) || run { list.scrollBy(0, list.height / 2); false } })

        activity.findViewById<View>(R.id.llFilter).performClick()
        SignIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val parking = activity.getString(R.string.amenity_parking)
        assertTrue(AppStart.texts(sheet).toString(), SignIn.waitFor { SignIn.findText(sheet, parking) != null })
        assertTrue(SignIn.clickText(sheet, parking))
        sheet.findViewById<View>(R.id.btnApplyOnly).performClick()

        // only the studio with parking stays
        assertTrue(texts().toString(), SignIn.waitFor { "Студия Лотос" !in texts() && "Железный зал" in texts() })

        // cleared, then a station chosen on the metro page: only the studio by that station
        fun filterSheet() = SignIn.dialogs(activity.supportFragmentManager).map { it.window!!.decorView }.firstOrNull { it.findViewById<View>(R.id.btnApplyOnly) != null }
        fun openSheet(): View { activity.findViewById<View>(R.id.llFilter).performClick(); check(SignIn.waitFor { filterSheet() != null }); return filterSheet()!! }
        openSheet().findViewById<View>(R.id.btnClearFilter).performClick()
        check(SignIn.waitFor { filterSheet() == null })
        val metro = openSheet()
        metro.findViewById<View>(R.id.classesGeoPointFilter).performClick()
        // the page's search with its cancel button above the stations, which the list shows as it scrolls on the test's small screen
        fun stations() = metro.findViewById<RecyclerView>(R.id.filterSelectList)
        assertTrue(SignIn.waitFor { metro.findViewById<View>(R.id.btnCancelSearch)?.let { it.isShown && it.height > 0 } == true && stations().height > 0 && SignIn.findText(metro, activity.getString(R.string.filter_metro_title)) != null })
        val found = SignIn.waitFor { SignIn.findText(stations(), "Чистые пруды")?.let { it.isShown && it.height > 0 } == true || run { stations().scrollBy(0, stations().height / 2); false } }
        assertTrue(AppStart.texts(metro).toString(), found)
        assertTrue(SignIn.clickText(metro, "Чистые пруды"))
        metro.findViewById<View>(R.id.btnApplyOnly).performClick()
        assertTrue(texts().toString(), SignIn.waitFor { "Студия Лотос" in texts() && "Железный зал" !in texts() })
    }
}
