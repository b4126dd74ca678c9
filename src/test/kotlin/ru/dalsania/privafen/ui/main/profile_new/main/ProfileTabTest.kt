package ru.dalsania.privafen.ui.main.profile_new.main

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.dalsania.privafen.R
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.PrivafenActivity
import app.ui.common.ExtraKeys
import start.AppStart
import start.SignIn

/** A signed-in user opens the profile tab and sees the name the server holds; the social links at its foot open in the browser */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun profileTabShowsServerUserAndOptions() {
        SignIn.seedUser()
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivafenActivity::class.java)
            .putExtra(ExtraKeys.openProfileKey, true)
        val activity = Robolectric.buildActivity(PrivafenActivity::class.java, intent).setup().get()
        val shown = SignIn.waitFor { "Алексей" in AppStart.texts(activity.window.decorView).joinToString("|") }
        assertTrue(AppStart.texts(activity.window.decorView).toString(), shown)
        // with no photo, the header's photo shows its placeholder ground (not white on white)
        val photo = activity.findViewById<View>(R.id.profileContainer).findViewById<android.widget.ImageView>(R.id.imageView)
        assertTrue(photo.isShown && (photo.background != null || photo.drawable != null))
        // the tab opens nothing by itself (the subscription bar's offer waits for a tap)
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component?.packageName == activity.packageName })

        val list = activity.findViewById<RecyclerView>(R.id.profileRecycler)
        // the options title row takes its own height, so the first option shows under it
        val title = activity.getString(R.string.screen_profile_options_title)
        assertTrue(SignIn.waitFor { list.scrollBy(0, list.height / 4); SignIn.findText(list, title)?.isShown == true })
        var row: View = SignIn.findText(list, title)!!
        while (row.parent !== list) row = row.parent as View
        list.scrollBy(0, row.top)
        assertTrue("${row.height} in ${list.height}", row.height in 1 until list.height && list.getChildAt(list.indexOfChild(row) + 1)?.isShown == true)
        val read = mutableSetOf<String>()
        assertTrue(SignIn.waitFor { list.scrollBy(0, list.height / 2); read += AppStart.texts(list); activity.findViewById<View>(R.id.vk)?.isShown == true })
        // the tappable rows and cards say in Russian what they open (none reads as its resource name)
        assertTrue(read.toString(), read.none { Regex("^(Profile (item|menu|section|video|my|personal data|current)|Fm plus|Achievements|Past bookings)").containsMatchIn(it) })
        val vk = activity.findViewById<View>(R.id.vk)
        assertTrue(vk.width > 0 && vk.height > 0)
        SignIn.installBrowserFor("https://www.vk.com/examplecompany")
        vk.performClick()
        assertEquals("https://www.vk.com/examplecompany", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
