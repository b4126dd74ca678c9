package app.ui.common

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a dialog fragment unless it, or a fragment under the same tag, is already shown.
 */
object FragmentShowHelper {
    fun showIfNotShown(fragment: DialogFragment, fragmentManager: FragmentManager, tag: String?) {
        val fragmentTag = tag ?: fragment.javaClass.name
        if (fragment.isAdded || fragmentManager.findFragmentByTag(fragmentTag) != null) return
        fragment.show(fragmentManager, fragmentTag)
    }
}

fun DialogFragment.showIfNotShown(fragmentManager: FragmentManager, tag: String?) {
    FragmentShowHelper.showIfNotShown(this, fragmentManager, tag)
}
