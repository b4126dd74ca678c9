package ru.dalsania.privafen.ui.onboarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.home.GirlsOnlyAlert
import app.profile.ShareStorage
import app.profile.UserSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.onboarding.address.OnBoardingAddressFragment
import ru.dalsania.privafen.ui.onboarding.category.OnBoardingCategoryFragment
import ru.dalsania.privafen.ui.onboarding.gender.OnBoardingGenderFragment
import ru.dalsania.privafen.ui.registration.RegisterActivity
import start.SignIn

/** Gender, categories and address; the answers are kept and sent once the user signs in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class OnBoardingActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() = SignIn.stopBackend()
    }

    private fun shown(activity: OnBoardingActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun sized(v: View) = v.isShown && v.width > 0 && v.height > 0
    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    /** Waits for the list's first item that has [pick] and clicks it. */
    private fun clickFirst(list: ViewGroup, pick: (View) -> View?) {
        SignIn.waitFor { (0 until list.childCount).any { pick(list.getChildAt(it)) != null } }
        (0 until list.childCount).firstNotNullOf { pick(list.getChildAt(it)) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun answersAreKeptThenSentAfterSignIn() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val gender = shown(activity) as OnBoardingGenderFragment
        assertTrue(sized(gender.binding.onBoardingTitle) && gender.binding.onBoardingTitle.text.toString() == "Пол") // the step says what it asks
        clickFirst(gender.binding.recycler) { item -> item.takeIf { it.findViewById<View?>(R.id.tvEmoji) != null } }
        // Next shows under the list once a gender is picked
        assertTrue(SignIn.waitFor { sized(gender.binding.nextButton) } && top(gender.binding.nextButton) >= top(gender.binding.recycler) + gender.binding.recycler.height)
        gender.binding.nextButton.performClick()
        SignIn.waitFor { shown(activity) is OnBoardingCategoryFragment }

        val category = shown(activity) as OnBoardingCategoryFragment
        assertEquals("Какие направления вам интересны?", category.binding.onboardingTitle.text.toString())
        // the whole title, "?" too, reads before the close button, not under it
        assertTrue(sized(category.binding.onboardingTitle) && category.binding.onboardingTitle.right <= category.binding.closeButton.left)
        val card = { (0 until category.binding.recycler.childCount).firstNotNullOfOrNull { category.binding.recycler.getChildAt(it).findViewById<View?>(R.id.cardView) } }
        assertTrue(SignIn.waitFor { card() != null } && SignIn.clickText(card()!!, card()!!.findViewById<TextView>(R.id.tvTitle)?.text?.toString().orEmpty()))
        // the categories stand three to a row, each card with a size
        assertTrue(sized(card()!!) && category.binding.recycler.getChildAt(2).let { top(it) == top(category.binding.recycler.getChildAt(0)) })
        assertTrue(SignIn.waitFor { sized(category.binding.nextButton) })
        assertEquals("Далее", category.binding.nextButton.text.toString()) // the button says what it does in Russian
        category.binding.nextButton.performClick()
        SignIn.waitFor { shown(activity) is OnBoardingAddressFragment }

        val address = (shown(activity) as OnBoardingAddressFragment).binding
        assertTrue(SignIn.waitFor { sized(address.btnFinishHide) } && top(address.btnFinishHide) >= top(address.btnFinish) + address.btnFinish.height)
        // the step's title over the map, and the skip button in words
        assertEquals(activity.getString(R.string.activity_on_boarding_address_title), address.onBoardingTitle.text.toString())
        assertTrue(sized(address.onBoardingTitle) && address.btnFinishHide.text == activity.getString(R.string.activity_on_boarding_skip))
        assertTrue(SignIn.tappable(address.btnFinishHide) && SignIn.whole(address.btnFinish))
        assertEquals(listOf("Моё местоположение", "Пропустить"), listOf(address.btnFinish, address.btnFinishHide).map { it.text.toString() })
        address.btnFinishHide.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShareStorage().isOnboardingShown())
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val kept = UserSession().getOnboardingData()
        assertNotNull(kept?.gender)
        assertEquals(1, kept?.categories?.size)

        // sign-in as the code screen does it: the token goes through PrivafenApp.saveToken
        SignIn.seedUser(phone = "79165550011")
        assertNull(UserSession().getOnboardingData())
        // his answer "Мужской" is his gender: from his next start he is a man (girls-only studios left out, the women-only dialog)
        SignIn.launcher()
        assertTrue(SignIn.waitFor { GirlsOnlyAlert.isMale() })
    }
}
