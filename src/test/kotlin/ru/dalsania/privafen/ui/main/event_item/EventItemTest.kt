package ru.dalsania.privafen.ui.main.event_item

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import ru.dalsania.privafen.R
import org.robolectric.RobolectricTestRunner
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class EventItemTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }

        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun studioOfType2OpensAsAnEvent() {
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/204")
        assertEquals(EventItemActivity::class.java, page.javaClass)
        SignIn.waitFor { AppStart.texts(page.window.decorView).any { it.contains("Онлайн-студия") } }
        val texts = AppStart.texts(page.window.decorView)
        println("EVENT TEXTS $texts")
        assertTrue(texts.toString(), texts.any { it.contains("Онлайн-студия") })
        // the description stands under its heading
        val heading = SignIn.findText(page.window.decorView, "О мероприятии")
        assertTrue(texts.toString(), heading != null && heading.height > 0 && heading.bottom <= page.findViewById<android.view.View>(R.id.tvDescription).top)
        // its one class comes with it: the booking button offers it free
        assertTrue(AppStart.texts(page.window.decorView).toString(), SignIn.waitFor { page.getString(R.string.class_item_book_free) in AppStart.texts(page.window.decorView) })
        // with the class's name and time
        val name = SignIn.findText(page.window.decorView, "Утренняя йога онлайн")
        assertTrue("${name?.width}x${name?.height}", name != null && name.width > 0 && name.height > 0)
        assertTrue(AppStart.texts(page.window.decorView).toString(), AppStart.texts(page.window.decorView).any { it.contains("07:30 - 08:00") })
        // in the booking bar at the page's bottom, the name stands above the button, not over it
        val book = SignIn.findText(page.window.decorView, page.getString(R.string.class_item_book_free))!!
        fun rect(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        assertTrue("${rect(name!!)} ${rect(book)}", book.width > 0 && book.height > 0 && !android.graphics.Rect.intersects(rect(name), rect(book)))
        assertTrue("${rect(book)}", rect(book).top > page.window.decorView.height / 2)
        // the favourites row, scrolled above the booking bar as a finger would (dragging the page's top), is whole; its button adds the event to the favourites
        val fav = page.findViewById<android.view.View>(R.id.addToFav)
        assertTrue(SignIn.waitFor { SignIn.tappable(fav) && SignIn.whole(fav.parent as android.view.View) || run { SignIn.dragUp(page.window.decorView, 200f, 100f); false } })
        fav.performClick()
        assertTrue(SignIn.waitFor { page.findViewById<android.widget.TextView>(R.id.tvFavState).text == page.getString(R.string.event_added_to_fav) })
    }
}
