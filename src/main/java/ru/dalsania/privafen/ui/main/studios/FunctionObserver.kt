/*
 * Adapts a Kotlin function to an androidx lifecycle Observer by passing each onChanged value to
 * it. Equality and hash code follow the wrapped function, so two such observers that wrap the same
 * function compare equal.
 */
package ru.dalsania.privafen.ui.main.studios

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
