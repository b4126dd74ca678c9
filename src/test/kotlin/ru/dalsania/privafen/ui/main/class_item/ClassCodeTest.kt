/*
 * Opens the booked 23:30 class and taps its date row to bring up the code sheet. It checks for a
 * six-digit code and a laid-out QR, then closes the sheet with OK.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.classes.ClassCodeBottomDialog
import start.AppStart
import start.SignIn

/** The booked class's date row opens the booking code sheet with its code and QR. */
@RunWith(RobolectricTestRunner::class)
class ClassCodeTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend(SignIn::booked) }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun bookedClassShowsCodeAndQr() {
        val activity = ClassesTab.open(shows = "23:30")
        val item = ClassesTab.openClass(activity, "23:30", "Студия Лотос")
        assertTrue("not booked", SignIn.waitFor { AppStart.texts(item.requireView()).contains(activity.getString(R.string.activity_class_item_cancel_button_text)) })
        assertTrue(ClassesTab.tap(item.requireView().findViewById(R.id.layoutDateTime)))
        fun sheet() = ClassesTab.all(activity.supportFragmentManager).filterIsInstance<ClassCodeBottomDialog>().firstOrNull()
        assertTrue("no code sheet", SignIn.waitFor { sheet()?.dialog?.isShowing == true })
        val v = sheet()!!.dialog!!.window!!.decorView
        // The whole code must be exactly six digits, such as "123456", because matches tests the
        // entire text.
        assertTrue(v.findViewById<TextView>(R.id.tvBookCode).text.matches(Regex("\\d{6}")))
        // The QR counts only when its layout is shown and the image has a nonzero height.
        assertTrue("no QR", v.findViewById<View>(R.id.qrLayout).isShown && v.findViewById<View>(R.id.ivQr).height > 0)
        // OK must dismiss the sheet, so sheet() turns null once the fragment is removed.
        assertTrue(ClassesTab.tap(v.findViewById(R.id.btnOk)) && SignIn.waitFor { sheet() == null })
    }
}
