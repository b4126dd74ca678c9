package ru.dalsania.privafen.ui.main.classes

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.class_item.ClassesTab
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.classes.filter.sortby.ClassesSortByDialog
import ru.dalsania.privafen.ui.main.studios.filter.studios.FragmentFilterStudios
import ru.privafen.mobile.network.api.models.classes.ClassModel
import start.AppStart
import start.SignIn

/** The app bar's sort orders the schedule; the schedule's filter button opens the classes filter, whose class-type group, studio pick and Apply narrow it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ClassesFilterTest {
    companion object {
        // Стретчинг (tomorrow 23:30) costs more than Хатха (tomorrow 09:00); girls-only Железный зал's Функционал (tomorrow 20:00) is a Растяжка class, in Йога's schedule
        @BeforeClass @JvmStatic fun up() {
            SignIn.startBackend { seed -> seed.getAsJsonArray("schedule").map { it.asJsonObject }.run {
                first { it["id"].asLong == 5009L }.addProperty("price-in-credits", 6)
                first { it["id"].asLong == 5003L }.addProperty("class-type-id", 102)
            } }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }
    @After fun close() = AppStart.closeAll() // a schedule left open would take the next test's filter events

    @Test
    fun sortThenPickStudio() {
        val activity = ClassesTab.open()
        fun titles() = ClassesTab.list(activity)!!.classesAdapter.getItems().filterIsInstance<ClassModel>().map { it.classTitle }
        fun <T : Fragment> shown(type: Class<T>) = ClassesTab.all(activity.supportFragmentManager).filterIsInstance(type).firstOrNull { it.isResumed }
        fun window(f: Fragment?) = (f as DialogFragment).dialog!!.window!!.decorView
        // user 1, a man, by default misses girls-only Железный зал's Функционал in tomorrow's schedule (by studio)
        assertTrue("girls-only shown", "Функционал" !in AppStart.texts(ClassesTab.list(activity)!!.requireView()))
        activity.findClassesCategoriesFragment()!!.requireView().findViewById<View>(R.id.btnSort).performClick()
        assertTrue("no sort", SignIn.waitFor { shown(ClassesSortByDialog::class.java) != null })
        // a finger drags the sheet up to its full height (on this small screen it opens at its peek, above Apply)
        ((shown(ClassesSortByDialog::class.java)!!.dialog as com.google.android.material.bottomsheet.BottomSheetDialog).behavior).state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        tap(window(shown(ClassesSortByDialog::class.java)).findViewById(R.id.rbCostDesc))
        tap(window(shown(ClassesSortByDialog::class.java)).findViewById(R.id.btnApply))
        assertTrue("not sorted: ${titles()}", SignIn.waitFor { titles() == listOf("Стретчинг", "Хатха для начинающих") })
        // the filter's switch "Показывать «Только для женщин»" turned on brings them in
        tap(ClassesTab.list(activity)!!.requireView().findViewById(R.id.llFilter))
        assertTrue("no filter", SignIn.waitFor { shown(ClassesFilterBottomDialog::class.java) != null })
        SignIn.clickCompose(activity.getString(R.string.fragment_filter_classes_show_girls_only))
        tap(window(shown(ClassesFilterBottomDialogContainer::class.java)).findViewById(R.id.btnApplyOnly))
        assertTrue("girls-only not shown: ${titles()}", SignIn.waitFor { "Функционал" in titles() })

        // the class types' row shows the category's groups (scrolled to as a finger would); Йога picks Хатха and Онлайн, not Стретчинг
        tap(ClassesTab.list(activity)!!.requireView().findViewById(R.id.llFilter))
        assertTrue("no filter", SignIn.waitFor { shown(ClassesFilterBottomDialog::class.java) != null })
        val types = shown(ClassesFilterBottomDialog::class.java)!!.requireView().findViewById<View>(R.id.rvClassesTypes)
        val scroll = generateSequence(types) { it.parent as? View }.filterIsInstance<androidx.core.widget.NestedScrollView>().first()
        assertTrue(SignIn.waitFor { SignIn.findText(types, "Йога")?.let { SignIn.tappable(it) } == true || run { scroll.scrollBy(0, 40); false } } && SignIn.clickText(types, "Йога"))
        tap(window(shown(ClassesFilterBottomDialogContainer::class.java)).findViewById(R.id.btnApplyOnly))
        assertTrue("not narrowed: ${titles()}", SignIn.waitFor { titles() == listOf("Хатха для начинающих") })

        tap(ClassesTab.list(activity)!!.requireView().findViewById(R.id.llFilter))
        assertTrue("no filter", SignIn.waitFor { shown(ClassesFilterBottomDialog::class.java) != null })
        // the sheet's main page lists the city's studios below their count, which opens the studios page
        val page = shown(ClassesFilterBottomDialog::class.java)!!.requireView()
        val rows = page.findViewById<RecyclerView>(R.id.rvStudios)
        assertTrue("studio rows", SignIn.waitFor { rows.childCount == 3 && (0 until 3).all { rows.getChildAt(it).height > 0 } })
        assertTrue("studio rows cut", SignIn.whole(rows)) // in the page's height, above Clear and Apply
        val count = page.findViewById<View>(R.id.tvStudiosCount)
        assertEquals("Доступность", page.findViewById<android.widget.TextView>(R.id.tvAvailabilityTitle).text.toString()) // the heading over who the classes are open to (Все, Только для девушек)
        // the man reads his switch "Показывать «Только для женщин»" right under that heading, where a woman reads her rows
        val (heading, girls) = page.findViewById<View>(R.id.tvAvailabilityTitle) to page.findViewById<View>(R.id.composableSwitchIsShowGirlsOnly)
        assertTrue("${top(heading)}+${heading.height} ${top(girls)}", girls.isShown && top(girls) - (top(heading) + heading.height) in 0..heading.height)
        // the credits' from and to fields stand side by side, the first one's words clear of the second one's field
        val (from, to) = page.findViewById<View>(R.id.cardFrom) to page.findViewById<View>(R.id.cardTo)
        assertTrue("${from.right} ${to.left}", from.width > 0 && from.right <= to.left)
        // twenty nines typed into the "to" field, more than a Long holds, stand at the slider's top
        val toField = page.findViewById<android.widget.EditText>(R.id.endValue)
        toField.setText("99999999999999999999")
        assertEquals(page.findViewById<com.google.android.material.slider.RangeSlider>(R.id.rangeBar).valueTo.toInt().toString(), toField.text.toString())
        assertTrue("${count.width}x${count.height}", count.isShown && count.width > 0 && count.height > 0)
        count.performClick()
        assertTrue("no studios page", SignIn.waitFor { shown(FragmentFilterStudios::class.java) != null })
        val studios = shown(FragmentFilterStudios::class.java)!!.requireView().findViewById<View>(R.id.filterSelectList)
        assertTrue("studio not listed", SignIn.waitFor { SignIn.clickText(studios, "Онлайн-студия") })
        window(shown(ClassesFilterBottomDialogContainer::class.java)).findViewById<View>(R.id.btnApplyOnly).performClick()
        // the schedule is asked for again for the online studio alone (its one class is the day after tomorrow)
        assertTrue("not filtered: ${titles()}", SignIn.waitFor { titles() == listOf("Утренняя йога онлайн") })
    }

    /** Ольга, a woman, picks whom the classes are open to among the filter's rows (runs first: the app keeps the filter in memory, and she leaves "Все", a man's default). */
    @Test
    fun availabilityForWoman() {
        val activity = ClassesTab.open(seed = { SignIn.seedUser(phone = "79990000003") })
        fun texts() = AppStart.texts(ClassesTab.list(activity)!!.requireView()) // tomorrow's schedule, by studio
        fun pick(whom: String) {
            tap(ClassesTab.list(activity)!!.requireView().findViewById(R.id.llFilter))
            assertTrue("no filter", SignIn.waitFor { ClassesTab.all(activity.supportFragmentManager).any { it is ClassesFilterBottomDialog && it.isResumed } })
            val sheet = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<ClassesFilterBottomDialogContainer>().single().dialog!!.window!!.decorView
            SignIn.findText(sheet.findViewById(R.id.rvAvailabilities), whom)!!.let { t -> assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(t.currentTextColor, (t.parent as com.google.android.material.card.MaterialCardView).cardBackgroundColor.defaultColor) > 3) } // an unpicked row reads on its card
            assertTrue(SignIn.clickText(sheet.findViewById(R.id.rvAvailabilities), whom))
            sheet.findViewById<View>(R.id.tvAvailabilityTitle).let { h -> assertTrue(top(sheet.findViewById(R.id.rvAvailabilities)) - (top(h) + h.height) in 0..h.height) } // her rows right under "Доступность"
            tap(sheet.findViewById(R.id.btnApplyOnly))
        }
        pick("Только для девушек") // Железный зал's Функционал alone
        assertTrue("girls-only: ${texts()}", SignIn.waitFor { "Функционал" in texts() && "Хатха для начинающих" !in texts() })
        pick("Все") // Студия Лотос's Хатха, not Функционал
        assertTrue("all: ${texts()}", SignIn.waitFor { "Хатха для начинающих" in texts() && "Функционал" !in texts() })
    }

    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
    private fun tap(v: View) = assertTrue(SignIn.waitFor { SignIn.tappable(v) }).also { v.performClick() }
}
