/*
 * Opens links through DeepLinkActivity with AppStart.run, which launches the activity and then
 * each in-app activity it starts in turn. A signed-out user lands on the intro: an ordinary link
 * is kept in HomePrefsStorage until sign-in, and a corporate link is kept only as its code. A
 * signed-in user reaches the dated schedule or the filtered studios list, and site pages outside
 * the app go to the browser. Each test ends with AppStart.closeAll, so screens left by one test do
 * not take the next test's link.
 */
package ru.dalsania.privafen.util.deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import app.profile.HomePrefsStorage
import org.junit.After
import org.junit.AfterClass
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.more.newchallenges.NewChallengesActivity
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import start.AppStart
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend(SignIn::ironHallForAll) }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
        /**
         * This is the fully qualified name of the intro screen, compared with the class name of
         * whatever AppStart.run leaves on top.
         */
        private const val INTRO = "ru.dalsania.privafen.ui.registration.start_register.StartRegisterActivity"
    }

    @After fun close() = AppStart.closeAll() // a main screen left open would take the next test's link

    /**
     * DeepLinkActivity is named explicitly by package and class, because AppStart.run loads the
     * class from the intent's component.
     */
    private fun open(link: String) =
        AppStart.run(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName("ru.dalsania.privafen", DeepLinkActivity::class.java.name))

    @Test
    fun signedOutLinkIsKeptThenOpensOnceAfterSignIn() {
        val shown = open("http://127.0.0.1/challenges")
        assertEquals(INTRO, shown.javaClass.name)
        assertEquals("http://127.0.0.1/challenges", HomePrefsStorage.getDeepLink())
        SignIn.signIn()
        // After sign-in the kept link is used: the launcher opens NewChallengesActivity and the
        // stored link is cleared, so the link opens only once.
        assertEquals(NewChallengesActivity::class.java.name, SignIn.launcher().javaClass.name)
        assertNull(HomePrefsStorage.getDeepLink())
    }

    @Test
    fun signedOutCorporateLinkKeepsOnlyTheCode() {
        val shown = open("http://127.0.0.1/link-corporate/ACME")
        assertEquals(INTRO, shown.javaClass.name)
        assertEquals("ACME", HomePrefsStorage.getCorporateCode())
        assertNull(HomePrefsStorage.getDeepLink())
    }

    @Test
    fun classesLinkWithADateOpensThatDaysSchedule() {
        SignIn.signIn()
        // The date goes into the link as two digits each for day, month and year.
        val day = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("ddMMyy"))
        val main = SignIn.link("classes/$day") as PrivafenActivity
        fun list() = main.findClassesFragment()?.view?.let { AppStart.texts(it) }.orEmpty()
        // The list is read again on every check until a class of that day shows. The next
        // assertion then rules out a class of another day.
        assertTrue(list().toString(), SignIn.waitFor { "Функционал" in list() })
        assertFalse("a class of another day", "Хатха для начинающих" in list())
    }

    @Test
    fun aPageOfTheSiteOutsideTheAppOpensInTheBrowser() {
        SignIn.signIn()
        SignIn.installBrowserFor("http://127.0.0.1/about-us")
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/about-us"))).setup().get()
        val opened = shadowOf(deepLink).nextStartedActivity // the start helper drops a start outside the app: read it here
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1/about-us", opened.action to opened.dataString)
        // The intent must resolve to the com.android.browser package, and DeepLinkActivity
        // finishes itself once it has handed the link on.
        assertEquals("com.android.browser", deepLink.packageManager.resolveActivity(opened, 0)!!.activityInfo.packageName)
        assertTrue(deepLink.isFinishing)
    }

    @Test
    fun aPageOfTheSiteWithAnIInItsNameOpensInTheBrowser() {
        SignIn.signIn()
        SignIn.installBrowserFor("http://127.0.0.1/privacy-policy")
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/privacy-policy"))).setup().get()
        val opened = shadowOf(deepLink).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1/privacy-policy", opened.action to opened.dataString)
        assertTrue(deepLink.isFinishing)
    }

    @Test
    fun studiosLinkWithClassTypesFiltersTheStudiosList() {
        SignIn.signIn()
        // The classtypes query parameter filters the studios, so the list must come to hold one
        // studio and not the other.
        val main = SignIn.link("studios?classtypes=103") as PrivafenActivity
        fun list() = main.findViewById<View>(R.id.studiosView)?.let { AppStart.texts(it) }.orEmpty()
        assertTrue(list().toString(), SignIn.waitFor { "Железный зал" in list() && "Студия Лотос" !in list() })
    }
}
