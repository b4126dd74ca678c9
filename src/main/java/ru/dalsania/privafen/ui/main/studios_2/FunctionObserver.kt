/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that calls it on every change.
 * Equality and hashCode follow the wrapped function, so two wrappers around the same function
 * count as one observer.
 */
package ru.dalsania.privafen.ui.main.studios_2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: kotlin.Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
