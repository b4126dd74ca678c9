package ru.dalsania.privafen.ui.main.classes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import start.AppStart
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.classes.adapters.ScheduleGroupedByClassWithoutContainerAdapter
import start.SignIn

/** The classes tab shows the categories; a category opens the schedule, moved to the first day with classes. */
@RunWith(RobolectricTestRunner::class)
class ClassesScheduleTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun classesTabShowsCategoriesThenSchedule() {
        SignIn.signIn()
        val activity = SignIn.launcher() as PrivafenActivity
        activity.selectTab(R.id.action_classes)
        check(SignIn.waitFor {
            activity.findClassesCategoriesFragment()?.view?.let { AppStart.texts(it).contains("Йога") } == true
        }) { "categories" }
        val categories = activity.findClassesCategoriesFragment()!!
        // the class types under the categories stand under their heading
        val typesTitle = categories.requireView().findViewById<android.widget.TextView>(R.id.tvClassesTypeTitle)
        assertTrue("'${typesTitle.text}'", SignIn.waitFor { typesTitle.isShown } && typesTitle.text.toString() == "Тип занятий")
        val rv = categories.requireView().findViewById<RecyclerView>(R.id.rvCategories)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        check(SignIn.waitFor {
            all(activity.supportFragmentManager).filterIsInstance<ClassesFragment>().firstOrNull()
                ?.view?.let { AppStart.texts(it).contains("Хатха для начинающих") } == true
        }) { "schedule of the category" }
        val list = all(activity.supportFragmentManager).filterIsInstance<ClassesFragment>().first()
        // the filter opens from its button; the short filters that nothing handles stay hidden
        assertTrue(SignIn.tappable(list.requireView().findViewById(R.id.llFilter)) && listOf(R.id.btnFilterTime, R.id.btnFilterType, R.id.btnFilterDiscount, R.id.btnFilterFavorite, R.id.btnFilterUltra).none { list.requireView().findViewById<View>(it).isShown })
        assertTrue(AppStart.texts(list.requireView()).contains("Студия Лотос"))
        // laid out again (scrolled down and back), the studio's class rows keep their own height, so its second class shows whole under the first
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvSchedule)
        rows.scrollBy(0, rows.height / 2); rows.scrollBy(0, -rows.height / 2)
        val heights = (0 until rows.childCount).map { rows.getChildAt(it).height }
        assertTrue("$heights in ${rows.height}", heights.size > 1 && heights.all { it in 1 until rows.height } && heights.sum() <= rows.height)
        // a class row is as high as its class and its times, with no stretched gap, and the day strip's days stand side by side
        assertTrue((0 until rows.childCount).map { rows.getChildAt(it) }.all { it.height == it.findViewById<View>(R.id.classItem).height + it.findViewById<View>(R.id.schedule).height })
        val days = list.requireView().findViewById<RecyclerView>(R.id.horizontalDaysView)
        val (day, next) = days.getChildAt(0) to days.getChildAt(1)
        assertTrue("${day.left},${day.top} ${next.left},${next.top}", SignIn.tappable(day) && SignIn.tappable(next) && next.top == day.top && next.left >= day.right)
        // a class row hidden for a group with no classes shows again when its holder is bound to a group that has them
        val adapter = rows.adapter as ScheduleGroupedByClassWithoutContainerAdapter
        val holder = adapter.onCreateViewHolder(rows, 0)
        adapter.bind(holder, adapter.items[0].copy(scheduleItems = emptyList()), 0)
        adapter.bind(holder, adapter.items[0], 0)
        assertTrue(holder.itemView.visibility == View.VISIBLE)
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
