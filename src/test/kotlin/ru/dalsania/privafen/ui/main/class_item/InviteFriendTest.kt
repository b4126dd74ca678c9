package ru.dalsania.privafen.ui.main.class_item

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.class_item.invite_friend.InviteFriendInfoBottomDialog
import ru.privafen.mobile.network.api.models.classes.ClassModel
import start.SignIn

/** The first user invites a friend to the booked class (tomorrow 23:30); the same user opens the friend's link /i/FRIEND1, which brings up Profile, and accepts it there. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class InviteFriendTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend(SignIn::booked) }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun inviteFriendToBookedClass() {
        val activity = ClassesTab.open(shows = "23:30")
        val item = ClassesTab.openClass(activity, "23:30", "Студия Лотос")
        val button = item.requireView().findViewById<View>(R.id.btnInviteFriend)
        assertTrue("no invite button", SignIn.waitFor { button.visibility == View.VISIBLE })
        assertTrue(ClassesTab.tap(button))
        fun sheet() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<InviteFriendInfoBottomDialog>().firstOrNull()
        assertTrue("no invite sheet", SignIn.waitFor { sheet()?.dialog?.isShowing == true })
        // the sheet reads from its title down to the send button (with the class's price), which a finger can tap
        val decor = sheet()!!.dialog!!.window!!.decorView
        val title = decor.findViewById<View>(R.id.tvTitle)
        val send = decor.findViewById<View>(R.id.btnApplyDoubleText)
        assertTrue(SignIn.waitFor { SignIn.tappable(send) })
        assertTrue(SignIn.whole(title) && title.bottom <= send.top)
        send.performClick()
        val started = mutableListOf<Intent>()
        // the share sheet with the invite link (the activity started before it is the subscription offer)
        SignIn.waitFor { shadowOf(activity).nextStartedActivity?.let { started += it }; started.any { it.action == Intent.ACTION_CHOOSER } }
        assertTrue("nothing shared: $started", started.any { it.action == Intent.ACTION_CHOOSER })
    }

    @Test
    fun acceptFriendsInvite() {
        SignIn.seedUser()
        val activity = SignIn.link("i/FRIEND1") as PrivafenActivity
        // the incoming invite card (a class model in the profile list, below the header and bookings), scrolled to as a user would
        fun list() = activity.findViewById<RecyclerView>(R.id.profileRecycler)
        fun card() = (list()?.adapter as ItemAdapter?)?.getItems()?.indexOfFirst { it is ClassModel } ?: -1
        assertTrue("no incoming invite", SignIn.waitFor { card() >= 0 })
        val list = list()
        list.scrollToPosition(card())
        assertTrue(SignIn.waitFor { SignIn.findText(list, "Принять")?.let { it.width > 0 && it.height > 0 } == true })
        // the class row's discount bubble reads whole on one line beside the class's name
        val bubble = SignIn.findText(list.findViewById(R.id.discountBubble), activity.getString(R.string.view_discount_studio_promo_bubble))!!
        assertTrue(SignIn.whole(bubble) && bubble.lineCount == 1)
        assertTrue(SignIn.waitFor { SignIn.clickText(list, "Принять") })
        assertTrue("not accepted", SignIn.waitFor { card() < 0 })
    }
}
