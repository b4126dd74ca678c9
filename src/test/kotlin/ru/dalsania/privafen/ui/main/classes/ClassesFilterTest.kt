package ru.dalsania.privafen.ui.main.classes

import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.class_item.ClassesTab
import ru.dalsania.privafen.ui.main.classes.container.ClassesFilterBottomDialogContainer
import start.AppStart
import start.SignIn

/** Job 21: the schedule's filter button opens the classes filter, whose Apply narrows the schedule. */
@RunWith(RobolectricTestRunner::class)
class ClassesFilterTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun filterOnline() {
        val activity = ClassesTab.open()
        fun listTexts() = ClassesTab.list(activity)?.view?.let { AppStart.texts(it) }.orEmpty()
        ClassesTab.list(activity)!!.requireView().findViewById<View>(R.id.llFilter).performClick()
        fun <T> shown(type: Class<T>) = ClassesTab.all(activity.supportFragmentManager).filterIsInstance(type).firstOrNull { (it as DialogFragment).isResumed }
        assertTrue("no filter", SignIn.waitFor { shown(ClassesFilterBottomDialogContainer::class.java) != null })
        assertTrue(SignIn.waitFor { ClassesTab.all(activity.supportFragmentManager).any { it is ClassesFilterBottomDialog && it.isResumed } })
        SignIn.clickCompose(activity.getString(R.string.fragment_filter_classes_online)) // the sheet's "online" switch
        shown(ClassesFilterBottomDialogContainer::class.java)!!.dialog!!.window!!.decorView.findViewById<View>(R.id.btnApplyOnly).performClick()
        // the schedule is asked for again with the filter: the studio class is gone
        assertTrue("not filtered", SignIn.waitFor { !listTexts().contains("Хатха для начинающих") })
    }
}
