/*
 * A stateless factory whose every invocation returns a new filter bottom dialog container instead
 * of reusing one.
 */
package ru.dalsania.privafen.ui.main.studios

import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialogContainer

private object BottomSheetFilterFactory : () -> StudiosFilterBottomDialogContainer {
    override fun invoke(): StudiosFilterBottomDialogContainer {
        return StudiosFilterBottomDialogContainer()
    }
}
