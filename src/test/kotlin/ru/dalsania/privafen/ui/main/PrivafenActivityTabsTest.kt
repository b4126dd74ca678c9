/*
 * Launches the app through SignIn.launcher and checks where each user lands. A signed-in user
 * reaches PrivafenActivity with four visible bottom tabs in order, home selected and Russian
 * labels, while a user who is not signed in reaches the intro registration screen. A signed-in
 * user also sees the promo bubble built from the promotion seeded before the backend starts.
 */
package ru.dalsania.privafen.ui.main

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import start.SignIn

@RunWith(RobolectricTestRunner::class)
class PrivafenActivityTabsTest {
    companion object {
        // the first user's features carry a running promo
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend { SignIn.give(it, """{"features-extended": {"one-time-packages-promotion":
            {"date-start": "2020-01-01 00:00:00", "date-end": "2099-12-31 00:00:00", "percent": 20}}}""") } }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun signedInUserSeesTheTabsWithHomeFirst() {
        SignIn.signIn()
        val activity = SignIn.launcher()
        assertTrue(activity.javaClass.name, activity is PrivafenActivity)
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomBar)
        // Only visible menu items are collected, so hidden items cannot satisfy the order check.
        val shown = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        assertEquals(listOf(R.id.action_home, R.id.action_classes, R.id.action_studios, R.id.action_profile), shown)
        assertEquals(R.id.action_home, bar.selectedItemId)
        // the tabs' labels are Russian words
        assertEquals(listOf("Главная", "Занятия", "Студии", "Профиль"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
    }

    @Test
    fun newUserIsSentToTheIntro() {
        // Without signIn, the launcher routes to the registration screen.
        val activity = SignIn.launcher()
        assertTrue(activity.javaClass.name, activity.javaClass.name.endsWith("StartRegisterActivity"))
    }

    @Test
    fun unsubscribedUserSeesTheRunningPromoInTheBarsBubble() {
        SignIn.signIn()
        val activity = SignIn.launcher()
        val bubble = activity.findViewById<TextView>(R.id.tvTopPromoBubble)
        // The bubble shows the seeded promo's 20 percent and the day and month of its date-end.
        assertEquals("Скидка 20%\nдо 31.12", bubble.text.toString())
        assertTrue(SignIn.whole(bubble))
    }
}
