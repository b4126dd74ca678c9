package ru.dalsania.privafen.ui.main.class_item

import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import ru.dalsania.privafen.R
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.ui.main.studio_item.StudioItemActivity
import start.AppStart
import start.SignIn

/** A class opened from the schedule shows its details (title, time, studio, tip, trainer); its studio row opens the studio. */
@RunWith(RobolectricTestRunner::class)
class ClassItemDetailsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun classDetailsFromSchedule() {
        val item = ClassesTab.openClass(ClassesTab.open())
        val texts = AppStart.texts(item.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Хатха для начинающих", "09:00 - 10:00", "Возьмите коврик", "Анна Смирнова")))
        // the class's status reads once (not again in a row above its tappable line)
        assertEquals(texts.toString(), 1, texts.count { it.startsWith("Свободно") })
        // the trainer line names the trainer's type in words, not the enum's name
        assertTrue(texts.toString(), item.getString(R.string.studios_classes_filter_type_instructor_only_trainer) in texts && "COACH" !in texts)
        // the referral tip: the balance of the program's last reward step
        assertTrue(texts.toString(), item.getString(R.string.class_item_credits_for_friend, "1500") in texts)
        assertTrue(SignIn.clickText(item.requireView(), item.getString(R.string.activity_booking_confirmed_referral_btn)) && SignIn.waitFor { item.childFragmentManager.fragments.any { it is ru.dalsania.privafen.ui.main.referral.ReferralInfoBottomSheet } })
        // the studio row opens the studio
        val studio = item.requireView().findViewById<View>(R.id.layoutStudio)
        assertTrue(SignIn.waitFor { studio.hasOnClickListeners() } && ClassesTab.tap(studio))
        assertEquals(StudioItemActivity::class.java.name, shadowOf(item.requireActivity()).nextStartedActivity?.component?.className)
    }
}
