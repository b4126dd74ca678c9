package ru.dalsania.privafen.ui.main.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.subscription.fm3.SubscriptionScreen_Fm3
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            // a second selection names Студия Лотос again, which has two pictures
            SignIn.startBackend { seed ->
                seed.getAsJsonArray("studios")[0].asJsonObject.add("gallery", com.google.gson.JsonParser.parseString(
                    """["https://img.studio.example/st/201-1.jpg", "https://img.studio.example/st/201-2.jpg"]"""))
                seed.getAsJsonArray("home-blocks").add(com.google.gson.JsonParser.parseString(
                    """{"id": "4", "type": "selection", "attributes": {"id": 4, "type": "studio", "title": "Рядом", "max-discount": 0}, "studio-ids": [201], "city-id": 1}"""))
            }
        }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun homeTabShowsTheBlocksOfTheBackend() {
        SignIn.signIn()
        val activity = SignIn.launcher()
        val texts = { AppStart.texts(activity.window.decorView) }
        SignIn.waitFor { texts().containsAll(listOf("Популярные студии", "Студия Лотос")) }
        // the notifications dialog's buttons say in Russian what they do
        val ask = { SignIn.sheetWith(activity as androidx.fragment.app.FragmentActivity, activity.getString(R.string.k6_notification_permission_title)) }
        assertTrue(SignIn.waitFor { ask() != null } && listOf("Настройки", "Не сейчас").all { SignIn.findText(ask()!!, it)?.let(SignIn::tappable) == true })
        // the selection's studios scroll sideways: one card shows, the row holds both, each once
        var row: View = SignIn.findText(activity.window.decorView, "Студия Лотос")!!
        while (row !is RecyclerView) row = row.parent as View
        assertEquals(2, row.adapter!!.itemCount)
        assertTrue(row.getChildAt(1).let { it.top == row.getChildAt(0).top && it.left >= row.getChildAt(0).right })
        // its pictures page in the card's pager
        val pictures = row.getChildAt(0).findViewById<View>(R.id.view_pager)
        assertTrue(pictures.isShown && pictures.width > 0 && pictures.height > 0)
        // the class types on discount, with the discount and its last day
        val until = LocalDate.now().plusDays(10).format(DateTimeFormatter.ofPattern("dd.MM"))
        val label = activity.getString(R.string.home_show_class_types_to, "-20%", until)
        assertTrue(texts().toString(), SignIn.waitFor { label in texts() })
        // the class types' button says in Russian that it shows them all
        assertTrue(texts().toString(), "Смотреть все" in texts())
        // the blocks below show as the feed scrolls down
        var blocks: View = row.parent as View
        while (blocks !is RecyclerView) blocks = blocks.parent as View
        val seen = texts().toMutableSet()
        var invite: android.widget.TextView? = null
        assertTrue(seen.toString(), SignIn.waitFor { seen += texts(); invite = invite ?: SignIn.findText(activity.window.decorView, "Пригласить"); seen.containsAll(listOf("Приведи друга", "Подписка", "Тарифы", "Участвовать")) || run { blocks.scrollBy(0, blocks.height / 2); false } })
        // the friend block's button "Пригласить" reads on its purple
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(invite!!.currentTextColor, invite!!.backgroundTintList!!.defaultColor) >= 4.5)
        // the subscription block's button opens the plans by the app's own link
        while (shadowOf(activity).nextStartedActivity != null) Unit
        assertTrue(SignIn.clickText(activity.window.decorView, "Тарифы"))
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, link.component?.className)
        var top = AppStart.run(link)
        SignIn.waitFor { (shadowOf(top).nextStartedActivity ?: shadowOf(top.application).nextStartedActivity)?.let { top = AppStart.run(it) }; top is SubscriptionScreen_Fm3 }
        assertTrue(top.toString(), top is SubscriptionScreen_Fm3)
    }
}
