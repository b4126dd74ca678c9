/*
 * Supplies the creation extras for building a view model, using the caller's producer when one is
 * given and otherwise the activity's defaults.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
