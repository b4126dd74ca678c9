/*
 * Exposes class-screen opening as a function value. Both invoke and openClassItem hand the class
 * model to the fragment's openClassItemScreen.
 */
package ru.dalsania.privafen.ui.main.classes

import ru.privafen.mobile.network.api.models.classes.ClassModel

internal class OpenClassItemAction(
    private val fragment: ClassesFragment,
) : (ClassModel) -> Unit {

    override fun invoke(classModel: ClassModel) {
        openClassItem(classModel)
    }

    fun openClassItem(classModel: ClassModel) {
        fragment.openClassItemScreen(classModel)
    }
}
