/*
 * Robolectric test checking that ItemAdapter picks a holder by the class of each item and binds
 * the item into it. Two factories are registered, for String and for Integer, and each is given a
 * ViewBinding whose root is a new TextView. A mixed list is then submitted, and the test asserts
 * the view types, the holders created and the data bound.
 */
package recycler

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    private class TextHolder(view: View, root: ViewGroup) : ItemHolder<Any?>(view, root) {
        var bound: Any? = null
        override fun onBindData(data: Any?) { bound = data }
    }

    /**
     * Does not override onBindData, so the test checks only that it is created for its type.
     */
    private class CountHolder(view: View, root: ViewGroup) : ItemHolder<Any?>(view, root)

    private fun binding(): ViewBinding {
        val view = TextView(context)
        return object : ViewBinding { override fun getRoot(): View = view }
    }

    @Test
    fun eachItemGetsTheHolderRegisteredForItsClassAndIsBound() {
        val adapter = ItemAdapter(diffEnabled = true)
        adapter.addBoundItem(String::class.java, { v, g -> TextHolder(v, g) }, ::binding)
        adapter.addBoundItem(Integer::class.java, { v, g -> CountHolder(v, g) }, ::binding)
        adapter.submitList(mutableListOf("a", 1, "b"))

        assertEquals(3, adapter.itemCount)
        // The test expects types in registration order, String as 0 and Integer as 1, so "a", 1,
        // "b" give 0, 1, 0.
        assertEquals(listOf(0, 1, 0), (0..2).map { adapter.getItemViewType(it) })

        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        assertTrue(holder is TextHolder)
        adapter.onBindViewHolder(holder, 2)
        assertEquals("b", (holder as TextHolder).bound)
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) is CountHolder)
    }
}
