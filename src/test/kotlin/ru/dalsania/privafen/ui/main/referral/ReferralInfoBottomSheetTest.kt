package ru.dalsania.privafen.ui.main.referral

import android.content.Intent
import android.net.Uri
import app.profile.UserSession
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import start.AppStart
import start.SignIn

/** Job 59: the referral-programme link opens the sheet with the user's promo code, also when the server lists no reward steps. */
@RunWith(RobolectricTestRunner::class)
class ReferralInfoBottomSheetTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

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
        var sheet: ReferralInfoBottomSheet? = null
        assertTrue(SignIn.waitFor {
            sheet = top.supportFragmentManager.fragments.filterIsInstance<ReferralInfoBottomSheet>().firstOrNull()
            sheet?.view != null
        })
        val texts = AppStart.texts(sheet!!.requireView())
        assertTrue(texts.toString(), UserSession().getUserInfo().personalPromocode!! in texts)
    }
}
