package ru.dalsania.privafen.ui.main.studios.filter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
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

/** On the studios tab the filter sheet narrows the list to the studios that have what is chosen, or are by the metro station chosen. */
@RunWith(RobolectricTestRunner::class)
class StudiosFilterTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend(SignIn::ironHallForAll) }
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

        // a control below the page's fold scrolls into view as a finger would bring it, then is tapped
        fun tap(v: View) {
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            assertTrue(SignIn.waitFor { SignIn.tappable(v) })
            assertTrue(SignIn.clickIn(generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }))
        }
        tap(activity.findViewById(R.id.llFilter))
        SignIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val parking = activity.getString(R.string.amenity_parking)
        assertTrue(AppStart.texts(sheet).toString(), SignIn.waitFor { SignIn.findText(sheet, parking) != null })
        // the sheet's title names it
        assertTrue(SignIn.findText(sheet, activity.getString(R.string.studios_filter_title_default))?.isShown == true)
        // the man reads his switch "Показывать «Только для женщин»" right under "Доступность", where a woman reads her rows
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val (heading, girls) = sheet.findViewById<View>(R.id.tvAvailabilityTitle) to sheet.findViewById<View>(R.id.composableSwitchIsShowGirlsOnly)
        assertTrue("${top(heading)}+${heading.height} ${top(girls)}", girls.isShown && top(girls) - (top(heading) + heading.height) in 0..heading.height)
        // the sheet's close button shows its picture
        assertTrue(sheet.findViewById<ImageView>(R.id.btnCloseFilter).let { it.drawable != null && SignIn.tappable(it) })
        tap(SignIn.findText(sheet, parking)!!)
        // its foot's buttons say what they do in Russian
        assertTrue(listOf(R.id.btnClearFilter, R.id.btnApplyOnly).none { Regex("[A-Za-z]").containsMatchIn(sheet.findViewById<android.widget.TextView>(it).text) })
        tap(sheet.findViewById(R.id.btnApplyOnly))

        // only the studio with parking stays
        assertTrue(texts().toString(), SignIn.waitFor { "Студия Лотос" !in texts() && "Железный зал" in texts() })

        // cleared, then a station chosen on the metro page: only the studio by that station
        fun filterSheet() = SignIn.dialogs(activity.supportFragmentManager).map { it.window!!.decorView }.firstOrNull { it.findViewById<View>(R.id.btnApplyOnly) != null }
        fun openSheet(): View { tap(activity.findViewById(R.id.llFilter)); check(SignIn.waitFor { filterSheet() != null }); return filterSheet()!! }
        tap(openSheet().findViewById(R.id.btnClearFilter))
        check(SignIn.waitFor { filterSheet() == null })
        val metro = openSheet()
        fun metroTitle() = SignIn.findText(metro, activity.getString(R.string.filter_metro_title))
        tap(metro.findViewById(R.id.classesGeoPointFilter))
        // the metro page's back button (with its picture) leads back to the sheet's first page, and on again
        assertTrue(SignIn.waitFor { metro.findViewById<View>(R.id.btnCancelSearch)?.isShown == true } && metro.findViewById<ImageView>(R.id.btnCloseFilter).drawable != null)
        tap(metro.findViewById(R.id.btnCloseFilter))
        assertTrue(SignIn.waitFor { metro.findViewById<View>(R.id.btnCancelSearch) == null && metro.findViewById<View>(R.id.classesGeoPointFilter)?.isShown == true })
        tap(metro.findViewById(R.id.classesGeoPointFilter))
        // the page's search with its cancel button above the stations, which the list shows as it scrolls on the test's small screen
        fun stations() = metro.findViewById<RecyclerView>(R.id.filterSelectList)
        assertTrue(SignIn.waitFor { metro.findViewById<View>(R.id.btnCancelSearch)?.let { it.isShown && it.height > 0 } == true && stations().height > 0 && metroTitle() != null })
        // the single tab's indicator lies under the tab's text, not over it
        val tabs = metro.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sliding_tabs)
        val at = IntArray(2).also { tabs.getLocationInWindow(it) }[1]
        assertTrue(tabs.height - tabs.tabSelectedIndicator.intrinsicHeight >= IntArray(2).also { metroTitle()!!.getLocationInWindow(it) }[1] + metroTitle()!!.height - at)
        val found = SignIn.waitFor { SignIn.findText(stations(), "Чистые пруды")?.let { it.isShown && it.height > 0 } == true || run { stations().scrollBy(0, stations().height / 2); false } }
        assertTrue(AppStart.texts(metro).toString(), found)
        tap(SignIn.findText(stations(), "Чистые пруды")!!)
        tap(metro.findViewById(R.id.btnApplyOnly))
        assertTrue(texts().toString(), SignIn.waitFor { "Студия Лотос" in texts() && "Железный зал" !in texts() })
    }
}
