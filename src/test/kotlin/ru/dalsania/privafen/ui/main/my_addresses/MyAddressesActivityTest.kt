package ru.dalsania.privafen.ui.main.my_addresses

import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.ui.common.ExtraKeys
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.my_addresses.map.MyAddressMapBottomSheet
import start.AppStart
import start.SignIn

/** Job 52: from the profile tab to my addresses; an address picked from the map sheet's suggestions is listed. */
@RunWith(RobolectricTestRunner::class)
class MyAddressesActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    @Test
    fun addressFromSuggestionsIsListed() {
        SignIn.seedUser()
        val main = Robolectric.buildActivity(PrivafenActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PrivafenActivity::class.java).putExtra(ExtraKeys.openProfileKey, true)).setup().get()
        val option = main.getString(R.string.profile_my_addresses)
        // the profile list, scrolled down as a finger would until the option shows
        assertTrue(SignIn.waitFor { SignIn.findText(main.window.decorView, "Алексей Тестов") != null })
        val list = generateSequence<android.view.View>(SignIn.findText(main.window.decorView, "Алексей Тестов")) { it.parent as? android.view.View }
            .filterIsInstance<RecyclerView>().first()
        assertTrue(AppStart.texts(main.window.decorView).toString(), SignIn.waitFor {
            list.scrollBy(0, list.height / 2); SignIn.findText(list, option) != null
        })
        while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen started before
        assertTrue(SignIn.clickText(main.window.decorView, option))
        val activity = AppStart.run(shadowOf(main).nextStartedActivity) as FragmentActivity
        assertTrue(activity.javaClass.name, activity is MyAddressesActivity)

        // the list ends with the add button, which opens the map sheet for an "other" address
        val addresses = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(SignIn.waitFor { addresses.childCount == 1 })
        addresses.getChildAt(0).performClick()
        var sheet: MyAddressMapBottomSheet? = null
        assertTrue(SignIn.waitFor { sheet = activity.supportFragmentManager.fragments.filterIsInstance<MyAddressMapBottomSheet>().firstOrNull(); sheet?.view != null })
        val sheetView = sheet!!.requireView()
        sheetView.findViewById<SearchView>(R.id.searchView).setQuery("Зубовский", false)
        val suggestions = sheetView.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(SignIn.waitFor { suggestions.childCount > 0 })
        val picked = AppStart.texts(suggestions.getChildAt(0)).first()
        suggestions.getChildAt(0).performClick()
        sheetView.findViewById<android.view.View>(R.id.btnApply).performClick()

        fun texts() = AppStart.texts(activity.window.decorView).joinToString("|")
        assertTrue(texts(), SignIn.waitFor { picked in texts() && sheet?.isAdded != true })
        assertEquals(listOf("Москва, Зубовский бульвар, 4"), runBlocking { PrivafenApp.instance.privafenService.getMyAddresses() }.data.map { it.address })
    }
}
