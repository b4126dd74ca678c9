/*
 * Opens the booked 23:30 class and checks that it offers cancel rather than book. It taps cancel,
 * confirms with the cancel sheet's apply button, then waits for the cancel text to disappear.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import start.AppStart
import start.SignIn

/** The first user's booking (tomorrow 23:30, Стретчинг) is cancelled from the booked class's details through the cancel sheet. */
@RunWith(RobolectricTestRunner::class)
class CancelBookingTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend(SignIn::booked) }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun cancelBookedClass() {
        val activity = ClassesTab.open(shows = "23:30")
        val item = ClassesTab.openClass(activity, "23:30", "Студия Лотос")
        val cancelText = activity.getString(R.string.activity_class_item_cancel_button_text)
        assertTrue("not booked", SignIn.waitFor { AppStart.texts(item.requireView()).contains(cancelText) })
        // A booked class must not offer the book button alongside the cancel button.
        assertFalse("booked class offers booking", AppStart.texts(item.requireView()).contains(activity.getString(R.string.book)))
        // Walks up from the view holding the cancel text, that view included, to the first one
        // with a click listener, and taps it.
        assertTrue(ClassesTab.tap(generateSequence<View>(SignIn.findText(item.requireView(), cancelText)) { it.parent as? View }.first { it.hasOnClickListeners() }))
        // The cast gives access to the fragment's dialog.
        fun sheet() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<CancelClassBottomDialog>().firstOrNull() as DialogFragment?
        assertTrue("no cancel sheet", SignIn.waitFor { sheet()?.dialog?.isShowing == true })
        assertTrue(ClassesTab.tap(sheet()!!.dialog!!.window!!.decorView.findViewById(R.id.btnApply)))
        // Cancellation is judged on the same details view, which must drop the cancel text.
        assertTrue("not cancelled", SignIn.waitFor { !AppStart.texts(item.requireView()).contains(cancelText) })
    }
}
