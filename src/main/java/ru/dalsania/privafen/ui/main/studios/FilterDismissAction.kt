/*
 * A no-argument action that hides the filter bottom dialog container through a class-level hide
 * call, without needing a dialog instance.
 */
package ru.dalsania.privafen.ui.main.studios

import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialogContainer

private object FilterDismissAction : () -> Unit {
    override fun invoke() {
        StudiosFilterBottomDialogContainer.hide()
    }
}
