package ru.dalsania.privafen.ui.main.personal_filter

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.ui.common.ExtraKeys
import ru.dalsania.privafen.R
import ru.dalsania.privafen.manager.PersonalFilterManager
import ru.dalsania.privafen.ui.main.class_item.ClassesTab
import ru.dalsania.privafen.ui.main.classes.ClassesFilterBottomDialog
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import start.AppStart
import start.SignIn
import java.time.Duration

/**
 * Saved personal filters: the classes filter saved under a name is listed among the saved filters, and removed
 * from there. Nothing in the app opens these two sheets; they are shown on the classes tab's categories screen,
 * which takes the saved-filters sheet's result.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalFilterTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun saveListRemove() {
        val activity = ClassesTab.open()
        val host = activity.findClassesCategoriesFragment()!!.childFragmentManager
        ClassesFilterBottomDialog.tipsPremiumToggled = true // the filter's Premium tip, so that there is a filter to save

        val save = SavePersonalFilterBottomDialog().apply { arguments = bundleOf(ExtraKeys.argFilterModeKey to FilterModeClasses) }
        save.show(host, null)
        assertTrue("no save sheet", SignIn.waitFor { save.dialog?.isShowing == true })
        val saveView = save.dialog!!.window!!.decorView
        saveView.findViewById<EditText>(R.id.edName).setText("Онлайн вечером")
        val saveButton = saveView.findViewById<TextView>(R.id.btnSave)
        assertTrue(saveButton.text.toString(), saveButton.text.toString() == save.getString(R.string.dialog_confirm))
        saveButton.performClick()
        assertTrue("not saved", SignIn.waitFor { !save.isAdded })

        val saved = PersonalFilterBottomDialogContainer()
        saved.show(host, null)
        fun texts() = saved.dialog?.window?.decorView?.let { AppStart.texts(it) }.orEmpty()
        assertTrue("not listed", SignIn.waitFor { "Онлайн вечером" in texts() })

        // the sheet's button enters remove mode, a tap marks the filter, the button again removes it
        val sheet = saved.dialog!!.window!!.decorView
        sheet.findViewById<View>(R.id.btnClearFilter).performClick()
        assertTrue(SignIn.waitFor { SignIn.clickText(sheet, "Онлайн вечером") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the button takes no second tap within 0.5 s
        sheet.findViewById<View>(R.id.btnClearFilter).performClick()
        // the list the app fetches again after the removal no longer holds it
        assertTrue("not removed", SignIn.waitFor {
            PersonalFilterManager.getFilterState(PersonalFilterManager.ScheduleFilter).value?.data?.none { it.name == "Онлайн вечером" } == true
        })
    }
}
