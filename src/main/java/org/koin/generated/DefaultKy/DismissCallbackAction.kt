/*
 * A zero-argument action that calls onDismiss with state and state.click, and does nothing when
 * onDismiss is null.
 */
package org.koin.generated.DefaultKy

class DismissCallbackAction(
    val onDismiss: Function2<ELKChipModel, Click, Unit>?,
    val state: ELKChipModel
) : Function0<Unit> {

    override fun invoke() {
        onDismiss?.invoke(state, state.click)
    }
}
