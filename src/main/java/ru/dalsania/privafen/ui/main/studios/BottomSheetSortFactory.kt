/*
 * A stateless factory that returns a new sort-by dialog on every invocation, never a cached one.
 */
package ru.dalsania.privafen.ui.main.studios

import ru.dalsania.privafen.ui.main.studios.filter.sortby.StudiosSortByDialog

private object BottomSheetSortFactory : () -> StudiosSortByDialog {
    override fun invoke(): StudiosSortByDialog {
        return StudiosSortByDialog()
    }
}
