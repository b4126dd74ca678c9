/*
 * Wraps a function as a lifecycle observer that passes each changed value to it.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) { function(value) }
    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function count as
     * one observer.
     */
    override fun equals(other: Any?): Boolean = (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
