package ru.dalsania.privafen.ui.main.my_addresses

import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.my_addresses.map.MyAddressMapBottomSheet
import start.AppStart
import start.SignIn

/** From the profile tab to my addresses; an address picked from the map sheet's suggestions is listed; the home row opens the sheet for a home address. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
class MyAddressesActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun addressFromSuggestionsIsListed() {
        SignIn.seedUser()
        val activity = SignIn.openProfileOption(R.string.profile_my_addresses)
        assertTrue(activity.javaClass.name, activity is MyAddressesActivity)

        // the list ends with the add button, which opens the map sheet for an "other" address
        val addresses = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(SignIn.waitFor { addresses.childCount == 1 })
        // its word padded like the home row's
        val add = SignIn.findText(addresses, activity.getString(R.string.activity_my_address_add))!!
        assertTrue(SignIn.tappable(add) && listOf(add, activity.findViewById(R.id.tvHomeTitle)).map { IntArray(2).also { a -> it.getLocationInWindow(a) }[0] }.distinct().size == 1)
        assertTrue(SignIn.clickText(addresses, add.text.toString()))
        var sheet: MyAddressMapBottomSheet? = null
        assertTrue(SignIn.waitFor { sheet = activity.supportFragmentManager.fragments.filterIsInstance<MyAddressMapBottomSheet>().firstOrNull(); sheet?.view != null })
        val sheetView = sheet!!.requireView()
        sheetView.findViewById<SearchView>(R.id.searchView).setQuery("Зубовский", false)
        val suggestions = sheetView.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(SignIn.waitFor { suggestions.childCount > 0 })
        val picked = AppStart.texts(suggestions.getChildAt(0)).first()
        suggestions.getChildAt(0).performClick()
        // the save button along the sheet's bottom, the my-location button above it
        val apply = sheetView.findViewById<android.widget.TextView>(R.id.btnApply)
        assertEquals(activity.getString(R.string.activity_on_boarding_geo_save), apply.text.toString())
        val at = { v: android.view.View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val location = sheetView.findViewById<android.view.View>(R.id.fabLocation)
        assertTrue(SignIn.tappable(apply) && at(apply) >= at(location) + location.height)
        apply.performClick()

        fun texts() = AppStart.texts(activity.window.decorView).joinToString("|")
        assertTrue(texts(), SignIn.waitFor { picked in texts() && sheet?.isAdded != true })
        // the added address's row: its text whole, with its × beside it, to be tapped where it shows
        val row = (0 until addresses.childCount).map { addresses.getChildAt(it) }.first { SignIn.findText(it, picked) != null }
        val (text, remove) = SignIn.findText(row, picked)!! to row.findViewById<android.view.View>(R.id.ivRemove)
        val left = { v: android.view.View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
        assertTrue(SignIn.whole(text) && SignIn.tappable(remove) && left(text) == left(activity.findViewById(R.id.tvHomeTitle)) &&
            left(remove) >= left(text) + text.width && at(remove) < at(text) + text.height && at(text) < at(remove) + remove.height)
        assertEquals(listOf("Москва, Зубовский бульвар, 4"), runBlocking { PrivafenApp.instance.privafenService.getMyAddresses() }.data.map { it.address })

        // the home row opens the map sheet for a home address
        assertTrue(SignIn.tappable(activity.findViewById(R.id.homeContainer)))
        assertTrue(SignIn.clickText(activity.window.decorView, activity.getString(R.string.activity_my_address_home)))
        assertTrue(SignIn.waitFor { activity.supportFragmentManager.fragments.any { it is MyAddressMapBottomSheet && it.arguments?.getString("new_address_type") == "home" } })
        activity.supportFragmentManager.fragments.filterIsInstance<MyAddressMapBottomSheet>().forEach { it.dismiss() }
        // the bar on top names the screen, and its back button leaves it
        val bar = activity.findViewById<Toolbar>(R.id.toolbarView)
        assertEquals(activity.getString(R.string.profile_my_addresses), bar.title)
        val back = (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }
        assertTrue(SignIn.waitFor { SignIn.tappable(back) })
        back.performClick()
        assertTrue(SignIn.waitFor { activity.isFinishing })
    }
}
