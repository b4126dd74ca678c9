/*
 * Adapts a plain function to a LiveData Observer, and onChanged passes each value straight to that
 * function. Equality and hashing both use the function delegate. Equal functions therefore give
 * equal hash codes, and two wrappers of one function match wherever observers are compared with
 * equals.
 */
package ru.dalsania.privafen.ui.main.subscription

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [function]; it equals any observer wrapping the same function.
 */
class FunctionObserver(
    private val function: (Any) -> Unit,
) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        val thisValue = getFunctionDelegate()
        val thatValue = other.getFunctionDelegate()
        return thisValue == thatValue
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
