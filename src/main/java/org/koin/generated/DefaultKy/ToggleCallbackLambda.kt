/*
 * Click action that runs only when a callback is set, passing the card data and the collector
 * click adjusted by Click.applyToggle with the current toggle value.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ToggleCallbackLambda(
    private val clickData: ((InfoCardLongData, Click?) -> Unit)?,
    private val toggleState: InfoCardLongData,
    private val collector: Click?,
    private val stateHolder: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        this.clickData?.let { handler ->
            val currentToggleState = this.stateHolder.value
            // A null collector passes a null click to the handler.
            val updatedClick = this.collector?.let { Click.applyToggle(it, currentToggleState) }
            handler.invoke(this.toggleState, updatedClick)
        }
    }
}
