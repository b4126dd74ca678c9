package ru.dalsania.privafen.ui.main.class_item

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.classes.ClassesFragment
import start.AppStart
import start.SignIn

/** For the class tests: the classes tab as a user reaches it (signed in, launcher, tab, first category), and a class opened from it. */
object ClassesTab {
    fun open(category: Int = 0, shows: String = "09:00", seed: () -> Unit = { SignIn.seedUser() }): PrivafenActivity {
        seed()
        val activity = SignIn.launcher() as PrivafenActivity
        activity.selectTab(R.id.action_classes)
        check(SignIn.waitFor { activity.findClassesCategoriesFragment()?.view?.let { AppStart.texts(it).contains("Йога") } == true }) { "no categories" }
        activity.findClassesCategoriesFragment()!!.requireView().findViewById<RecyclerView>(R.id.rvCategories)
            .findViewHolderForAdapterPosition(category)!!.itemView.performClick()
        check(SignIn.waitFor { list(activity)?.view?.let { AppStart.texts(it).contains(shows) } == true }) { "no schedule" }
        return activity
    }

    /** Taps the class starting at [time] in the schedule; its details sheet once loaded. */
    fun openClass(activity: PrivafenActivity, time: String = "09:00", studio: String = "Студия Лотос"): ClassItemFragment {
        check(SignIn.clickText(list(activity)!!.requireView(), time)) { "no class at $time" }
        check(SignIn.waitFor { item(activity)?.view?.let { AppStart.texts(it).contains(studio) } == true }) { "no class details" }
        return item(activity)!!
    }

    /** Scrolls the page as a finger would until [v] stands at its top, then taps [v] once a finger can (shown, in the window, not covered). */
    fun tap(v: View): Boolean {
        generateSequence(v.parent as? View) { it.parent as? View }.filterIsInstance<NestedScrollView>().firstOrNull()?.let { s ->
            s.scrollTo(0, Rect().also { v.getDrawingRect(it); s.offsetDescendantRectToMyCoords(v, it) }.top)
        }
        check(SignIn.waitFor { SignIn.tappable(v) }) { "can't tap $v" }
        return v.performClick().also { SignIn.waitFor { true } }
    }

    fun list(a: PrivafenActivity) = all(a.supportFragmentManager).filterIsInstance<ClassesFragment>().firstOrNull()
    fun item(a: PrivafenActivity) = all(a.supportFragmentManager).filterIsInstance<ClassItemFragment>().firstOrNull()
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
