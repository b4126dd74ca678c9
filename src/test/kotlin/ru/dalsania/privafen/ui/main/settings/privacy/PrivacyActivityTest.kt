/*
 * Drives the privacy screen against a backend started once for the whole class, with each test
 * seeding a signed-in user first. One test picks "only me" for the mayor visibility through the
 * screen's Compose texts and then polls the server until it reports that choice. The other checks
 * that the title bar sits above the mayor section.
 */
package ru.dalsania.privafen.ui.main.settings.privacy

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.user.MayorVisibility
import start.AppStart
import start.SignIn

/** Choosing "only me" for the mayor visibility is sent to the server and shown on the screen. */
@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun mayorVisibilityOnlyMeIsSaved() {
        SignIn.seedUser()
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), PrivacyActivity::class.java))
        val everyone = activity.getString(R.string.profile_privacy_mayor_visibility_everyone)
        val onlyMe = activity.getString(R.string.profile_privacy_mayor_visibility_only_me)
        // The row is found by the text of its current choice, so nothing else is clicked until
        // that text has appeared.
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { everyone in SignIn.composeTexts() })
        assertTrue(SignIn.composeTexts(), "visibility" !in SignIn.composeTexts()) // the choice reads as who sees it, not as its resource

        // Clicking the current choice opens the list of choices, and "only me" is clicked only
        // once it is shown.
        SignIn.clickCompose(everyone)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { onlyMe in SignIn.composeTexts() })
        SignIn.clickCompose(onlyMe)

        // The save can finish after the click returns, so the user is fetched from the server
        // again on each poll until it holds ONLY_ME.
        assertTrue("server keeps only-me", SignIn.waitFor {
            runBlocking { PrivafenApp.instance.privafenService.getUser(true) }.settings?.privacy?.studioMayorVisibility == MayorVisibility.ONLY_ME
        })
        // the screen's own row now reads "only me" too (besides the sheet's choice)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { SignIn.composeNodes().count { it.first == onlyMe } >= 2 })
    }

    @Test
    fun theBarNamesTheScreenAboveItsContent() {
        // Closes any activities left open before this screen starts again.
        AppStart.closeAll()
        SignIn.seedUser()
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), PrivacyActivity::class.java))
        val title = activity.getString(R.string.profile_item_privacy)
        assertTrue(SignIn.composeTexts(), SignIn.waitFor { title in SignIn.composeTexts() })
        // Unmerged nodes give each text its own bounds rather than those of a merged parent.
        val (bar, mayor) = listOf(title, activity.getString(R.string.profile_privacy_mayor))
            .map { t -> SignIn.composeNodes(merged = false).first { it.first == t }.second.boundsInWindow }
        // Touching counts as above: a bar ending at 120 passes with the mayor title starting at
        // 120.
        assertTrue("$bar $mayor", bar.bottom <= mayor.top)
    }
}
