package ru.dalsania.privafen.ui.main.single_search

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
class SingleSearchScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun searchShowsMatchesAndAClassTypeOpensTheStudiosTab() {
        SignIn.signIn()
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        SignIn.waitFor { activity.findViewById<BottomNavigationView>(R.id.bottomBar).menu.size() > 0 }
        // the classes tab's search field, tapped where it shows with the query typed in
        activity.selectTab(R.id.action_classes)
        assertTrue(SignIn.waitFor { activity.findClassesCategoriesFragment()?.view?.findViewById<View>(R.id.searchView)?.isShown == true })
        val field = activity.findClassesCategoriesFragment()!!.requireView().findViewById<SearchView>(R.id.searchView).apply { setQuery("йога", false) }
        val over = (field.parent as android.view.ViewGroup).findViewById<View>(R.id.searchViewClickable) // the view above the field that takes its taps
        assertTrue("${over?.top}..${over?.bottom} over ${field.top}..${field.bottom}", over != null && SignIn.tappable(over) && over.top <= field.top && over.bottom >= field.bottom && over.performClick())
        val holder = activity.findViewById<View>(R.id.singleSearchFragmentHolder)
        assertTrue(AppStart.texts(holder).toString(), SignIn.waitFor { AppStart.texts(holder).any { it.contains("Хатха-йога") } })
        // the search screen shows the typed query in its field on top; Schedules leaves the schedules' row, no higher than the list
        val typed = holder.findViewById<android.widget.EditText>(androidx.appcompat.R.id.search_src_text)
        assertTrue("${typed.text} in ${typed.width}", SignIn.tappable(typed) && typed.text.toString() == "йога" &&
            typed.paint.measureText("йога") <= typed.width - typed.totalPaddingLeft - typed.totalPaddingRight)
        val words = listOf(R.id.btnAll, R.id.btnSchedules, R.id.btnStudios, R.id.btnClear, R.id.btnCancel).map { holder.findViewById<android.widget.TextView>(it) }
        assertTrue(words.map { "${it.text}: ${it.lineCount}" }.toString(), words.all { SignIn.whole(it) && it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 }) // the tabs, Clear and Cancel read whole on one line
        assertEquals("Отмена", words.last().text.toString())
        val schedules = holder.findViewById<View>(R.id.btnSchedules)
        assertTrue(SignIn.waitFor { SignIn.tappable(schedules) } && schedules.performClick())
        val results = holder.findViewById<RecyclerView>(R.id.recyclerView)
        fun rows() = (0 until results.childCount).map { results.getChildAt(it) }
        assertTrue(SignIn.waitFor { rows().map { results.getChildViewHolder(it) }.let { h -> h.any { it is app.ui.search.ScheduleInfoViewHolder } && h.none { it is app.ui.search.StudioClassTypeViewHolder } } })
        assertTrue(rows().map { it.height }.toString(), rows().all { it.height in 1 until results.height })
        // before anything is typed: the city's class types under the popular title
        activity.openSearchScreen(null, "test")
        assertTrue(AppStart.texts(holder).toString(), SignIn.waitFor { AppStart.texts(holder).any { it.endsWith("Функциональный тренинг") } })
        activity.openSearchScreen("л", "test") // each studio so named in its row, scrolled to as a finger would
        val list = { holder.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(AppStart.texts(holder).toString(), SignIn.waitFor { "Железный зал" in AppStart.texts(holder) || run { list().scrollBy(0, list().height / 2); false } })
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val rated = (0 until list().childCount).map { list().getChildAt(it) }.first { SignIn.findText(it, "Железный зал") != null }
        list().scrollBy(0, maxOf(0, rated.bottom - list().height)) // up into view
        assertTrue(AppStart.texts(holder).toString(), "5 занятий" in AppStart.texts(holder)) // the schedules' count, its word in the form Russian gives 5
        val (rating, count) = listOf(R.id.tvStudioRating, R.id.tvStudioReviewCount).map { rated.findViewById<View>(it) }
        assertTrue("${box(rating)} ${box(count)}", SignIn.whole(rating) && SignIn.whole(count) && box(rating).right < box(count).left) // the rating stands apart from the review count
        // no match: the empty placeholder stands clear of the popular rows shown with it
        activity.openSearchScreen("яяя", "test")
        val empty = { holder.findViewById<View>(R.id.emptyPlaceholder) }
        assertTrue(SignIn.waitFor { empty().isShown && list().childCount > 0 })
        assertTrue(!list().isShown || (0 until list().childCount).none { android.graphics.Rect.intersects(box(list().getChildAt(it)), box(empty())) })
        activity.openSearchScreen("йога", "test")
        SignIn.waitFor { AppStart.texts(holder).any { it.contains("Хатха-йога") } }
        assertTrue(AppStart.texts(holder).toString(), AppStart.texts(holder).any { it.contains("Хатха-йога") })

        // The class-type row for studios: its click publishes the result the activity turns into the studios tab
        val row = list().let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .first { list().getChildViewHolder(it) is app.ui.search.StudioClassTypeViewHolder }
        assertTrue(SignIn.tappable(row) && SignIn.clickText(row, row.findViewById<android.widget.TextView>(R.id.tvName).text.toString()))
        SignIn.waitFor { activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId == R.id.action_studios }
        assertEquals(R.id.action_studios, activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId)
    }
}
