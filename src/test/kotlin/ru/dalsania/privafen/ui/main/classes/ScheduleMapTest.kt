package ru.dalsania.privafen.ui.main.classes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.class_item.ClassesTab
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import ru.dalsania.privafen.ui.main.classes.map.ScheduleMapActivity
import start.SignIn

/** The schedule's map card opens the classes map for the category, with its studios pinned; its filter button opens the classes filter. */
@RunWith(RobolectricTestRunner::class)
class ScheduleMapTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun mapCardOpensScheduleMap() {
        val activity = ClassesTab.open()
        val card = ClassesTab.list(activity)!!.requireView().findViewById<View>(R.id.cardMap)
        assertTrue(SignIn.waitFor { SignIn.tappable(card) })
        // the list's rows, the studio's promo line among them, end above the map card: none lies under it
        val rows = ClassesTab.list(activity)!!.requireView().findViewById<RecyclerView>(R.id.classesView)
        assertTrue(listOf<View>(rows, rows.findViewById(R.id.ivPromo)).all { SignIn.apart(it, card) } && SignIn.tappable(card))
        card.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleMapActivity::class.java.name, intent.component?.className)
        assertEquals("1", intent.getStringExtra("param_category_ids"))
        val map = Robolectric.buildActivity(ScheduleMapActivity::class.java, intent).setup().get()
        // the yoga studio of tomorrow's first class is pinned once the category icons have loaded
        val pins = { SignIn.placemarks(SignIn.mapView(map.window.decorView)!!.map.mapObjects).map { it.geometry.latitude } }
        assertTrue("no pins", SignIn.waitFor { pins().contains(55.7619) })
        // its floating buttons show their pictures
        val filter = map.findViewById<android.widget.ImageView>(R.id.mapFilterButton)
        assertTrue(listOf(R.id.locationButton, R.id.mapFilterButton).all { map.findViewById<android.widget.ImageView>(it).drawable != null } && SignIn.tappable(filter))
        filter.performClick()
        assertTrue(SignIn.waitFor { map.supportFragmentManager.fragments.any { it is ClassesFilterBottomDialogContainer && it.isResumed } })
    }
}
