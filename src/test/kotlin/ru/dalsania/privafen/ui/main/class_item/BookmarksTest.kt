package ru.dalsania.privafen.ui.main.class_item

import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import start.SignIn

/** Job 27: a class bookmarked from its details is stored and counted on the app bar's bookmark button. */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SignIn.startBackend() }
        @AfterClass @JvmStatic fun down() { SignIn.stopBackend() }
    }

    @Test
    fun bookmarkFromDetails() {
        val activity = ClassesTab.open()
        val item = ClassesTab.openClass(activity)
        item.requireView().findViewById<View>(R.id.btnAddToBookmarks).performClick()
        assertTrue("not stored", SignIn.waitFor { ClassesStore.getItems().any { it.id == 5001L } })
        assertTrue(SignIn.waitFor { activity.findViewById<TextView>(R.id.tvBookmarkCount).text.toString() == "1" })
        assertEquals(listOf(5001L), ClassesStore.getItems().map { it.id })
    }
}
