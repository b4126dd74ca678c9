package ru.dalsania.privafen.ui.main.review_send

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.class_item.trainer.TrainerReviewsViewModel
import start.AppStart
import start.SignIn

/** The app asks for a review of the finished class as it starts; without stars nothing is sent, with them the review is sent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class ReviewsTest {
    companion object {
        // Мария Кузнецова (303) at Танцевальная Нева (203) has 21 reviews: two pages of her reviews
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { seed -> (1..21).forEach { seed.getAsJsonArray("reviews").add(JsonParser.parseString(
            """{"id": "t$it", "studio-id": 203, "instructor-id": 303, "date": "2025-04-${"%02d".format(it)} 10:00:00", "client-name": "Гость", "studio-rating": 5, "class-rating": 5}""")) } } }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    /** The friend (whose class two days ago is not reviewed yet) signs in and the app starts: the screen the main screen opens. */
    private fun start(): Activity {
        AppStart.closeAll()
        SignIn.seedUser(phone = "79990000002")
        val top = SignIn.launcher()
        var next: Intent? = null
        SignIn.waitFor { top is SendReviewActivity || generateSequence { shadowOf(top).nextStartedActivity }
            .firstOrNull { it.component?.className == SendReviewActivity::class.java.name }?.also { next = it } != null }
        return next?.let { AppStart.run(it) } ?: top
    }

    @Test
    fun reviewOfFinishedClassIsAskedForOnEveryStartAndSent() {
        // the finished class without a review is asked about each time the app starts
        val review = (1..3).map { start() }.onEach { assertTrue(it.javaClass.name, it is SendReviewActivity) }.last() as FragmentActivity
        fun sent() = review.supportFragmentManager.fragments.any { it is ReviewSendedBottomDialog }

        // the form reads top to bottom: the bar, the class, the studio's and the class's stars, the note, the send button
        val y = { id: Int -> IntArray(2).also { review.findViewById<View>(id).getLocationInWindow(it) }[1] }
        val order = listOf(R.id.toolbarView, R.id.classReviewName, R.id.studioRatingReviewBar, R.id.classRatingReviewBar, R.id.noteEdit, R.id.sendReviewButton)
        assertTrue(order.map(y).toString(), order.map(y).zipWithNext().all { (a, b) -> a < b })
        val send = review.findViewById<View>(R.id.sendReviewButton)
        assertTrue(SignIn.tappable(review.findViewById(R.id.noteEdit)) && SignIn.tappable(send))
        review.findViewById<EditText>(R.id.noteEdit).setText("Бодрое занятие")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sent()) // no stars given: nothing is sent
        review.findViewById<RatingBar>(R.id.studioRatingReviewBar).rating = 5f
        review.findViewById<RatingBar>(R.id.classRatingReviewBar).rating = 4f
        assertTrue(SignIn.tappable(send))
        send.performClick()
        assertTrue(SignIn.waitFor { sent() })
        // the thanks sheet thanks the user, whole within the screen (the seed's studio has no donate link: no button)
        val thanks = review.getString(R.string.review_sended_title)
        assertTrue(SignIn.waitFor { SignIn.sheetWith(review, thanks)?.let { SignIn.findText(it, thanks) }?.let { android.graphics.Rect().run { it.getGlobalVisibleRect(this) && height() == it.height && width() == it.width } } == true })
    }

    @Test
    fun aStudiosReviewsPageListsItsReviewsUnderItsRating() {
        AppStart.closeAll()
        SignIn.seedUser()
        val page = SignIn.link("studioinfo/201")
        val row = { page.findViewById<View>(R.id.llReviewClickable) }
        // the reviews' row, below the studio's details: the page scrolled up as a finger would
        assertTrue(SignIn.waitFor { row()?.let { SignIn.tappable(it) } == true || run { SignIn.dragUp(page.window.decorView); false } })
        row().performClick()
        val reviews = AppStart.run(shadowOf(page).nextStartedActivity)
        // its bar names the page with its count of reviews (it read the app's name)
        val title = reviews.getString(R.string.activity_review_studio_review_prefix) + " (1)"
        assertTrue(SignIn.findText(reviews.findViewById(R.id.toolbarView), title)?.let { it.isShown && it.layout.getEllipsisCount(0) == 0 } == true)
        assertTrue(AppStart.texts(reviews.window.decorView).toString(),
            SignIn.waitFor { SignIn.findText(reviews.window.decorView, "Отличная практика")?.let { android.graphics.Rect().run { it.getGlobalVisibleRect(this) && height() == it.height } } == true })
    }

    @Test
    fun aTrainersReviewsLoadedAgainAfterTheirNextPageAreNotRepeated() {
        AppStart.closeAll()
        SignIn.seedUser()
        val vm = TrainerReviewsViewModel()
        runBlocking { vm.getReviews("303", 203).toList(); vm.getReviews("303", 203, isNextPage = true).toList() }
        assertEquals(21, vm.reviews.size)
        // the list's view made again (a turn, a way back) loads it from its first page
        runBlocking { vm.getReviews("303", 203).toList() }
        assertEquals(vm.reviews.distinct(), vm.reviews)
    }
}
