/*
 * Adapts a Kotlin function to a LiveData observer. Equality and hash code follow the wrapped
 * function, so two adapters around the same function compare equal and hash alike. Equality also
 * requires the other object to be both an Observer and a FunctionAdapter.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function : (Any?) -> Unit) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean =
        if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) kotlin.jvm.internal.Intrinsics.areEqual(
            getFunctionDelegate(),
            other.functionDelegate
        )
        else false

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode(): kotlin.Int = functionDelegate.hashCode()
}
