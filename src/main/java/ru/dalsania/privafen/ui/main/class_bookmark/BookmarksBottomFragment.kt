package ru.dalsania.privafen.ui.main.class_bookmark

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import ru.privafen.common.api.ui.compose.base.BaseBottomSheetFragment
import ui.theme.PrivafenTheme

class BookmarksBottomFragment : BaseBottomSheetFragment() {

    companion object {

        /**
         * The key is private to this file, so only code in this file can read the flag back.
         */
        fun newInstance(isFromClasses: Boolean) = BookmarksBottomFragment().apply {
            arguments = bundleOf(IS_FROM_CLASSES to isFromClasses)
        }
    }

    override fun createContentView(savedInstanceState: Bundle?): View {
        // A new ComposeView is built each time the view is created.
        return ComposeView(requireContext()).apply {
            setContent {
                PrivafenTheme {
                    BookmarksContent(this@BookmarksBottomFragment)
                }
            }
        }
    }
}

private const val IS_FROM_CLASSES = "is_from_classes"
