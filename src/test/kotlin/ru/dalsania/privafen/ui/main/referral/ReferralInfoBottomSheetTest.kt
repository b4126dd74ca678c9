package ru.dalsania.privafen.ui.main.referral

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import app.ui.common.ExtraKeys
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
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import start.AppStart
import start.SignIn

/** The referral-programme link and the profile's referral row open the sheet with the user's promo code, which is copied and shared from it. */
@RunWith(RobolectricTestRunner::class)
class ReferralInfoBottomSheetTest {
    companion object {
        // the third user has had a friend join: the programme counts one
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { SignIn.give(it, """{"features-extended": {"referral-program": {"current-friends-count": 1, "already-received-money": 500,
            "friends-will-get": 500, "min-referral-spend": 1000, "reward-steps": ${it.get("referral-reward-steps")}}}}""", 2) } }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private fun sheetOf(activity: FragmentActivity): ReferralInfoBottomSheet? =
        SignIn.dialogFragments(activity.supportFragmentManager.fragments).filterIsInstance<ReferralInfoBottomSheet>().firstOrNull { it.view != null }

    @Test
    fun referralLinkShowsPromoCode() {
        SignIn.seedUser()
        // the stored token makes the app fetch the user's features (the referral programme among them)
        assertTrue(SignIn.waitFor { UserSession().getFeaturesExtended()?.referralProgram != null })
        // the link as the device opens it; the main screen it starts is kept (a review screen may start over it)
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/referral-program"))
            .setClassName("ru.dalsania.privafen", DeepLinkActivity::class.java.name)).setup().get()
        var next: Intent? = null
        assertTrue(SignIn.waitFor { next = shadowOf(link).nextStartedActivity; next != null })
        val top = Robolectric.buildActivity(PrivafenActivity::class.java, next).setup().get()
        assertTrue(SignIn.waitFor { sheetOf(top) != null })
        val sheet = sheetOf(top)!!.requireView()
        val code = UserSession().getUserInfo().personalPromocode!!
        assertTrue(AppStart.texts(sheet).toString(), code in AppStart.texts(sheet))

        // the programme's steps stand side by side, each numbered in its circle
        val steps = listOf("1", "2", "3+").map { SignIn.findText(sheet.findViewById(R.id.bonusesContainer), it)!! }
        val x = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[0] }
        assertTrue(SignIn.waitFor { steps.all { it.width > 0 } && x(steps[0]) < x(steps[1]) && x(steps[1]) < x(steps[2]) })

        // the promo code's button and the share button stand one under the other, each with a size
        val copy = sheet.findViewById<View>(R.id.btnCopyPromoCode)
        val share = sheet.findViewById<View>(R.id.btnShare)
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(SignIn.waitFor { copy.width > 0 && copy.height > 0 && at(share) >= at(copy) + copy.height && share.height > 0 })
        copy.performClick()
        val clipboard = top.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        while (shadowOf(top).nextStartedActivity != null) Unit
        sheet.findViewById<View>(R.id.btnShare).performClick()
        var chooser: Intent? = null
        assertTrue(SignIn.waitFor { chooser = shadowOf(top).nextStartedActivity; chooser != null })
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, code in text)
    }

    @Test
    fun profileReferralRowOpensTheSheet() {
        SignIn.seedUser()
        val main = Robolectric.buildActivity(PrivafenActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PrivafenActivity::class.java).putExtra(ExtraKeys.openProfileKey, true)).setup().get()
        assertTrue(SignIn.waitFor { SignIn.findText(main.window.decorView, "Алексей Тестов") != null })
        val list = generateSequence<View>(SignIn.findText(main.window.decorView, "Алексей Тестов")) { it.parent as? View }
            .filterIsInstance<RecyclerView>().first()
        // the row offers the largest money reward of the programme
        val row = main.getString(R.string.profile_item_referral, 1500)
        assertTrue(SignIn.waitFor { list.scrollBy(0, list.height / 2); SignIn.findText(list, row) != null })
        assertTrue(SignIn.clickText(list, row))
        assertTrue(SignIn.waitFor { sheetOf(main) != null })
    }

    @Test
    fun friendsBonusShowsOnStart() {
        SignIn.seedUser(phone = "79990000003")
        val main = SignIn.launcher() as FragmentActivity
        val title = main.getString(R.string.referral_success_title)
        assertTrue(SignIn.shownTexts(main).toString(), SignIn.waitFor { SignIn.sheetWith(main, title) != null })
        // the reward of the step reached stands above the sheet's button, which closes it
        val sheet = SignIn.sheetWith(main, title)!!
        assertTrue(SignIn.findText(sheet, "500 ₽ на баланс")?.isShown == true)
        val cool = sheet.findViewById<View>(R.id.btnCool)
        // the sheet opens collapsed on the small screen: a finger drags it up to its button
        assertTrue(SignIn.waitFor { SignIn.dragUp(cool.rootView, cool.rootView.height - 10f, cool.rootView.height - 20f); SignIn.tappable(cool) })
        cool.performClick()
        assertTrue(SignIn.waitFor { SignIn.sheetWith(main, title) == null })
    }
}
