package ru.dalsania.privafen.ui.main.classes

import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import start.AppStart

/** Job 20: the classes tab shows the categories; a category opens the schedule, moved to the first day with classes. */
@RunWith(RobolectricTestRunner::class)
class ClassesScheduleTest {
    companion object {
        lateinit var server: BackendStub
        @BeforeClass @JvmStatic fun up() { server = SignedIn.startServer() }
        @AfterClass @JvmStatic fun down() { server.stop() }
    }

    @Test
    fun classesTabShowsCategoriesThenSchedule() {
        SignedIn.signIn(server)
        val activity = SignedIn.launcher()
        activity.selectTab(R.id.action_classes)
        SignedIn.waitFor("categories") {
            activity.findClassesCategoriesFragment()?.view?.let { AppStart.texts(it).contains("Йога") } == true
        }
        val categories = activity.findClassesCategoriesFragment()!!
        val rv = categories.requireView().findViewById<RecyclerView>(R.id.rvCategories)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        SignedIn.waitFor("schedule of the category") {
            SignedIn.all(activity.supportFragmentManager).filterIsInstance<ClassesFragment>().firstOrNull()
                ?.view?.let { AppStart.texts(it).contains("Хатха для начинающих") } == true
        }
        val list = SignedIn.all(activity.supportFragmentManager).filterIsInstance<ClassesFragment>().first()
        assertTrue(AppStart.texts(list.requireView()).contains("Студия Лотос"))
    }
}
