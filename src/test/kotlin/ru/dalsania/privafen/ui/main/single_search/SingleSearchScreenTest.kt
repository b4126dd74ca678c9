package ru.dalsania.privafen.ui.main.single_search

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.SignedIn
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class SingleSearchScreenTest {
    companion object {
        lateinit var server: BackendStub
        @BeforeClass @JvmStatic fun up() { server = SignedIn.startBackend() }
        @AfterClass @JvmStatic fun down() { server.stop() }
    }

    @Test
    fun searchShowsMatchesAndAClassTypeOpensTheStudiosTab() {
        SignedIn.signIn(server)
        val intent = Intent(Intent.ACTION_MAIN).setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        SignedIn.waitUntil { activity.findViewById<BottomNavigationView>(R.id.bottomBar).menu.size() > 0 }
        activity.openSearchScreen("йога", "test")
        val holder = activity.findViewById<View>(R.id.singleSearchFragmentHolder)
        SignedIn.waitUntil { AppStart.texts(holder).any { it.contains("Хатха-йога") } }
        assertTrue(AppStart.texts(holder).toString(), AppStart.texts(holder).any { it.contains("Хатха-йога") })

        // The class-type row for studios: its click publishes the result the activity turns into the studios tab
        val list = holder.findViewById<RecyclerView>(R.id.recyclerView)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { list.getChildViewHolder(it) is app.ui.search.StudioViewHolder2 }
        clickDeep(row)
        SignedIn.waitUntil { activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId == R.id.action_studios }
        assertEquals(R.id.action_studios, activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId)
    }

    /** Clicks the first clickable view of the row (the holder sets its listener on the row or a card in it). */
    private fun clickDeep(v: View): Boolean = when {
        v.hasOnClickListeners() -> v.performClick()
        v is android.view.ViewGroup -> (0 until v.childCount).any { clickDeep(v.getChildAt(it)) }
        else -> false
    }
}
