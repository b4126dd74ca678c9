package ru.dalsania.privafen.ui.main.settings.privacy

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import backendstub.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.profile_new.SignedIn
import ru.privafen.mobile.network.api.models.user.MayorVisibility
import start.AppStart

/** Job 54: choosing "only me" for the mayor visibility is sent to the server and shown on the screen. */
@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {
    companion object {
        lateinit var stub: BackendStub
        @BeforeClass @JvmStatic fun up() { stub = start.SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { stub.stop() }
    }

    @Test
    fun mayorVisibilityOnlyMeIsSaved() {
        SignedIn.signIn(stub)
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), PrivacyActivity::class.java))
        val everyone = activity.getString(R.string.profile_privacy_mayor_visibility_everyone)
        val onlyMe = activity.getString(R.string.profile_privacy_mayor_visibility_only_me)
        assertTrue(SignedIn.composeTexts(), SignedIn.waitFor { everyone in SignedIn.composeTexts() })

        SignedIn.clickCompose(everyone)
        assertTrue(SignedIn.composeTexts(), SignedIn.waitFor { onlyMe in SignedIn.composeTexts() })
        SignedIn.clickCompose(onlyMe)

        assertTrue("server keeps only-me", SignedIn.waitFor {
            runBlocking { PrivafenApp.instance.privafenService.getUser(true) }.settings?.privacy?.studioMayorVisibility == MayorVisibility.ONLY_ME
        })
        // the screen's own row now reads "only me" too (besides the sheet's choice)
        assertTrue(SignedIn.composeTexts(), SignedIn.waitFor { SignedIn.composeNodes().count { it.first == onlyMe } >= 2 })
    }
}
