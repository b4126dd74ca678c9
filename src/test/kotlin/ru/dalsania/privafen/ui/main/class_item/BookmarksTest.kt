/*
 * Bookmarks two classes on different days from their details sheets, then checks the store and the
 * count on the app bar. It then uses the Compose bookmark sheet to switch days and open a class.
 * Each loop pass selects a day cell, opens the class at that day's time, bookmarks it, and closes
 * the sheet with Back before the next pass.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.view.View
import androidx.activity.ComponentDialog
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import start.AppStart
import start.SignIn

/** Classes bookmarked from their details are stored and counted on the app bar's bookmark button, whose sheet lists them by day and opens them. */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun bookmarkFromDetailsThenOpenFromSheet() {
        val activity = ClassesTab.open()
        // Хатха tomorrow 09:00, then Стретчинг the day after at 19:00; Back closes each class sheet
        for ((day, time) in listOf(1 to "09:00", 2 to "19:00")) {
            val days = ClassesTab.list(activity)!!.requireView().findViewById<RecyclerView>(R.id.horizontalDaysView)
            // The pair's day doubles as the adapter position of its day cell, so 1 and 2 pick the
            // cells after position 0.
            val cell = days.findViewHolderForAdapterPosition(day)!!.itemView.findViewById<View>(R.id.dayContainer)
            assertTrue(SignIn.tappable(cell))
            assertTrue(SignIn.clickIn(cell))
            assertTrue(SignIn.waitFor { AppStart.texts(ClassesTab.list(activity)!!.requireView()).contains(time) })
            assertTrue(SignIn.clickText(ClassesTab.openClass(activity, time).requireView(), activity.getString(R.string.schedule_add_to_bookmarks)))
            // The store grows by one each pass, so its size equals day: 1 after the first pass and
            // 2 after the second.
            assertTrue("not stored", SignIn.waitFor { ClassesStore.getItems().size == day })
            (ClassesTab.all(activity.supportFragmentManager).filterIsInstance<ClassItemBottomDialogContainer>().single().dialog as ComponentDialog)
                .onBackPressedDispatcher.onBackPressed()
            // Waits until the details fragment is gone, so the next pass starts from the bare
            // schedule.
            assertTrue(SignIn.waitFor { ClassesTab.item(activity) == null })
        }
        // The ids follow the order in which the classes were bookmarked.
        assertEquals(listOf(5001L, 5002L), ClassesStore.getItems().map { it.id })
        assertTrue(SignIn.waitFor { activity.binding.tvBookmarkCount.let { it.isShown && it.text.toString() == "2" && it.height > 0 } })

        assertTrue(SignIn.tappable(activity.binding.fbBookmark))
        activity.binding.fbBookmark.performClick()
        // the sheet opens on the first bookmarked day; a day cell shows that day's bookmarks
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { "Хатха для начинающих" in SignIn.composeTexts() })
        // Picks the day cell whose label is one word, a space and the day of the month two days
        // ahead; if today is the 10th, it matches a label ending in " 12".
        val cell = SignIn.composeNodes().map { it.first }.first { it.matches(Regex("\\S+ ${LocalDate.now().plusDays(2).dayOfMonth}")) }
        SignIn.clickCompose(cell)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { SignIn.composeTexts().let { "Стретчинг" in it && "Хатха для начинающих" !in it } })
        SignIn.clickCompose("Стретчинг")
        assertTrue("not opened", SignIn.waitFor { ClassesTab.item(activity)?.view?.let { AppStart.texts(it).contains("Стретчинг") } == true })
    }
}
