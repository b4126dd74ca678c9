/*
 * Signs in, opens the main activity and taps the action of the home block that holds class types
 * on discount. It builds the started selection activity from its intent, picks the first class
 * type and hands the result back, then expects the studios tab with Студия Лотос listed. It also
 * checks that the block shows no "+" count and that the selection's title is not ellipsized.
 */
package ru.dalsania.privafen.ui.main.class_types_selections

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.blocks.HomeClassTypesDiscountHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class ClassTypesSelectionTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun aClassTypeChosenFromTheHomeBlockOpensTheStudiosTab() {
        SignIn.signIn()
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        // Both lookups are lambdas, so each call searches the current views; the home list may not
        // exist yet, hence the safe call.
        val home = { activity.findViewById<View>(R.id.tabsViewPager).findViewById<RecyclerView>(R.id.recyclerView) }
        // Only attached children are scanned, so the block counts as found only once it is laid
        // out within the list.
        val block = { home()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it) is HomeClassTypesDiscountHolder } } }
        // The wait's result is not asserted; on timeout, block()!! on the next line throws
        // instead.
        SignIn.waitFor { block() != null }
        assertFalse(AppStart.texts(block()!!).toString(), AppStart.texts(block()!!).any { it.startsWith("+") }) // no "more" count beside the class types
        block()!!.findViewById<View>(R.id.btnAction).performClick()

        // Robolectric records the started intent instead of launching it, so the test builds the
        // selection activity from that intent itself.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ClassTypesSelectionActivity::class.java.name, started.component!!.className)
        val selection = Robolectric.buildActivity(ClassTypesSelectionActivity::class.java, started).setup().get()
        val title = selection.getString(R.string.class_types_selection_title)
        assertEquals(title, selection.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarView).title)
        // the bar's title reads whole, not cut short with an ellipsis
        assertTrue(SignIn.findText(selection.findViewById(R.id.toolbarView), title)!!.layout.getEllipsisCount(0) == 0)
        val list = selection.findViewById<RecyclerView>(R.id.rvClassTypes)
        SignIn.waitFor { list.childCount > 0 }
        SignIn.clickIn(list.getChildAt(0))
        val chosen = shadowOf(selection).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(selection).resultCode)
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(101, chosen.getIntExtra("schedule_class_type_id", -1))

        // Delivers the recorded result to the main activity as if the selection had finished with
        // it.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, chosen)
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomBar)
        // Polled without asserting; the assertEquals after it reports any mismatch.
        SignIn.waitFor { bar.selectedItemId == R.id.action_studios }
        assertEquals(R.id.action_studios, bar.selectedItemId)
        // the studios with that class type on discount
        SignIn.seeStudiosList(activity)
        assertTrue(SignIn.waitFor { SignIn.findText(activity.findViewById(R.id.studiosView), "Студия Лотос") != null })
    }
}
