/*
 * Returns the activity's default ViewModelProvider.Factory on each invocation, matching the shape
 * of a ViewModelLazy factory producer.
 */
package com.yandex.pay.core.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class MainActivityViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
