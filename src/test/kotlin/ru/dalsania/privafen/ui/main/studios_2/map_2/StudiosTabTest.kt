package ru.dalsania.privafen.ui.main.studios_2.map_2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ExtraKeys
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import ru.dalsania.privafen.ui.main.studio_item.StudioItemActivity
import ru.privafen.mobile.network.api.models.studios.Studio
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class StudiosTabTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend(SignIn::ironHallForAll) }

        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun studiosTabShowsTheCitysStudiosInTheListAndOnTheMap() {
        SignIn.seedUser()
        val activity = SignIn.launcher() as PrivafenActivity
        activity.selectTab(R.id.action_studios)
        // the places count with its see-list link lies over the map, clear of the collapsed sheet
        val count = activity.findViewById<View>(R.id.tvCountStudios)
        val sheet = activity.findViewById<View>(R.id.fragmentPlaceholder)
        assertTrue("count ${count.top}-${count.bottom}, sheet ${sheet.top}", SignIn.waitFor { count.isShown && count.width > 0 && count.height > 0 && count.bottom <= sheet.top })
        // it says how many places: the city's three, the word in the form Russian gives 3
        assertTrue((count as TextView).text.toString(), "3 места" in count.text)
        assertTrue(SignIn.tappable(count))
        // the tab's bookmark stands beside the main screen's bell, not under it
        val bookmark = activity.findViewById<View>(R.id.icBookmark)
        assertTrue(SignIn.tappable(bookmark) && SignIn.apart(bookmark, activity.findViewById(R.id.flNotification)))
        SignIn.seeStudiosList(activity)
        // the raised list's search can be tapped (the touch area at x=-320 is the Classes tab's own, in the pager's other page)
        assertTrue(SignIn.tappable(sheet.findViewById(R.id.searchViewClick)))
        // of the short filters only the class type's shows (nothing handles discount, favourites or Ultra)
        assertTrue(SignIn.tappable(sheet.findViewById(R.id.btnFilterType)) && listOf(R.id.btnFilterDiscount, R.id.btnFilterFavorite, R.id.btnFilterUltra).none { sheet.findViewById<View>(it).isShown })
        // the sheet at rest draws its next frames; the places line stays over the map: the raised list's filter and type buttons are not under it anywhere
        val frame = Bitmap.createBitmap(sheet.rootView.width, sheet.rootView.height, Bitmap.Config.ARGB_8888)
        repeat(2) { sheet.rootView.draw(Canvas(frame)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        val buttons = listOf(R.id.llFilter, R.id.btnFilterType).map { sheet.findViewById<View>(it) }
        assertTrue(buttons.all { SignIn.tappable(it) && SignIn.apart(count, it) })
        // the map's location button doesn't stand over the raised list's top bar
        assertTrue(SignIn.tappable(bookmark) && SignIn.apart((count.parent as View).findViewById(R.id.locationButton), bookmark))
        // the list, dragged up as a finger would, brings each studio of the city into view
        val list = activity.findViewById<RecyclerView>(R.id.studiosView)
        SignIn.waitFor { SignIn.findText(list, "Студия Лотос") != null }
        val seen = mutableSetOf<String>()
        repeat(6) {
            seen += AppStart.texts(list)
            val at = IntArray(2).also { list.getLocationInWindow(it) }
            val x = at[0] + list.width / 2f
            val y = at[1] + list.height - 4f
            fun touch(action: Int, dy: Float, t: Long) = activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, t, action, x, y - dy, 0))
            touch(MotionEvent.ACTION_DOWN, 0f, 0)
            (1..8).forEach { touch(MotionEvent.ACTION_MOVE, it * list.height / 16f, it * 16L); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
            touch(MotionEvent.ACTION_UP, list.height / 2f, 200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        assertTrue(seen.toString(), seen.containsAll(listOf("Студия Лотос", "Железный зал", "Онлайн-студия")))
        assertFalse("a studio of another city", seen.contains("Танцевальная Нева"))

        val map = SignIn.mapView(activity.window.decorView)!!.map
        SignIn.waitFor { SignIn.placemarks(map.mapObjects).isNotEmpty() }
        val shown = SignIn.placemarks(map.mapObjects).map { it.geometry.latitude }
        assertTrue(shown.toString(), 55.7619 in shown && 55.7356 in shown)
    }
    @Test
    fun aClassTypePickedInItsSheetIsClearedByTheIconBesideTheTypeButton() {
        SignIn.seedUser()
        val activity = SignIn.launcher() as PrivafenActivity
        activity.selectTab(R.id.action_studios)
        val map = SignIn.mapView(activity.window.decorView)!!.map
        fun shown() = SignIn.placemarks(map.mapObjects).map { it.geometry.latitude }
        val type = activity.findViewById<View>(R.id.btnFilterType)
        val clear = activity.findViewById<View>(R.id.ivClearFilterType)
        assertTrue(shown().toString(), SignIn.waitFor { 55.7619 in shown() && 55.7356 in shown() && SignIn.tappable(type) } && !clear.isShown)
        type.performClick()
        assertTrue(SignIn.waitFor { SignIn.sheetWith(activity, "Стретчинг")?.findViewById<View>(R.id.btnApply) != null })
        val sheet = SignIn.sheetWith(activity, "Стретчинг")!!
        for (v in listOf(SignIn.findText(sheet, "Стретчинг")!!, sheet.findViewById(R.id.btnApply))) v.performClick()
        // only the studio with the type is left, and the clear icon shows beside the type button
        assertTrue(shown().toString(), SignIn.waitFor { shown() == listOf(55.7619) && SignIn.tappable(clear) })
        clear.performClick()
        assertTrue(shown().toString(), SignIn.waitFor { 55.7356 in shown() && !clear.isShown })
    }

    @Test
    fun theHeartOnAStudiosCardMakesItAFavourite() {
        SignIn.seedUser()
        val activity = SignIn.launcher() as PrivafenActivity
        activity.selectTab(R.id.action_studios)
        SignIn.seeStudiosList(activity)
        val list = activity.findViewById<RecyclerView>(R.id.studiosView)
        fun heart() = generateSequence<View>(SignIn.findText(list, "Студия Лотос")) { it.parent as? View }.firstNotNullOf { it.findViewById<ImageView?>(R.id.fabHeart) }
        fun colour() = (heart().drawable as GradientDrawable).color!!.defaultColor
        assertTrue(SignIn.waitFor { SignIn.findText(list, "Студия Лотос") != null })
        // its picture shows in its own colours (no tint paints it black), not yet a favourite's
        val before = colour()
        assertTrue(heart().imageTintList == null && SignIn.tappable(heart()))
        heart().performClick()
        assertTrue(SignIn.waitFor { colour() != before })
    }

    @Test
    fun aStudioPageOpensFromTheListAndFromAPlacemarkTap() {
        SignIn.seedUser()
        val activity = SignIn.launcher() as PrivafenActivity
        activity.selectTab(R.id.action_studios)
        fun opened(): Intent? = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        fun studioOf(intent: Intent?) = intent?.getParcelableExtra<Studio>(ExtraKeys.studioItemKey)?.title
        // the card over the map, as the collapsed list leaves it in view
        val map = SignIn.mapView(activity.window.decorView)!!.map
        SignIn.waitFor { SignIn.placemarks(map.mapObjects).isNotEmpty() }
        val lotus = SignIn.placemarks(map.mapObjects).first { it.geometry.latitude == 55.7619 }
        lotus.tap(lotus.geometry)
        val cards = activity.findViewById<RecyclerView>(R.id.mapStudiosRecycler)
        assertTrue(SignIn.waitFor { cards.isShown && SignIn.findText(cards, "Студия Лотос") != null })
        assertTrue(cards.layoutManager!!.canScrollHorizontally()) // the cards page sideways
        // the card's name and its heart (showing its picture) can be tapped
        val name = SignIn.findText(cards, "Студия Лотос")!!
        val heart = generateSequence<View>(name) { it.parent as? View }.first { it.hasOnClickListeners() }.findViewById<ImageView>(R.id.icHeart)
        assertTrue(SignIn.waitFor { SignIn.tappable(name) && heart.drawable != null && SignIn.tappable(heart) })
        assertTrue(SignIn.clickText(cards, "Студия Лотос"))
        val fromMap = opened()
        assertEquals(StudioItemActivity::class.java.name, fromMap?.component?.className)
        assertEquals("Студия Лотос", studioOf(fromMap))
        SignIn.seeStudiosList(activity)
        val list = activity.findViewById<RecyclerView>(R.id.studiosView)
        assertTrue(SignIn.waitFor { SignIn.findText(list, "Железный зал") != null || run { list.scrollBy(0, list.height / 2); false } })
        val row = generateSequence<View>(SignIn.findText(list, "Железный зал")) { it.parent as? View }.first { it.hasOnClickListeners() }
        assertTrue("${row.width}x${row.height}", SignIn.tappable(row))
        assertTrue(SignIn.clickText(list, "Железный зал"))
        val fromList = opened()
        assertEquals(StudioItemActivity::class.java.name, fromList?.component?.className)
        assertEquals("Железный зал", studioOf(fromList))
    }
}
