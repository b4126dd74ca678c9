/*
 * Adapts a plain function to a LiveData Observer by passing each changed value straight through.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
