package ru.dalsania.privafen.ui.main.more.newchallenges

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import start.AppStart
import start.SignIn

/** Job 58: the challenge from the server is shown; entering it makes the user a member. */
@RunWith(RobolectricTestRunner::class)
class NewChallengesActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun enterChallenge() {
        SignIn.seedUser()
        val activity = AppStart.run(Intent(RuntimeEnvironment.getApplication(), NewChallengesActivity::class.java)
            .putExtra("param_challenge_id", "1"))
        fun texts() = AppStart.texts(activity.window.decorView).joinToString("|")
        val enter = activity.getString(R.string.challenge_enter_into)
        assertTrue(texts(), SignIn.waitFor { "Майский марафон" in texts() && enter in texts() })

        SignIn.findText(activity.window.decorView, enter)!!.performClick()
        val social = activity.getString(R.string.challenge_go_to_social)
        assertTrue(texts(), SignIn.waitFor { social in texts() })
        assertTrue(activity.findViewById<View>(R.id.member_status).visibility == View.VISIBLE)
    }
}
