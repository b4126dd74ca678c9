/*
 * Supplies ViewModel creation extras as a function object. It calls the given producer on each
 * call when one was passed, and otherwise returns the activity's default extras.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
