/*
 * Reports a "hide" event with value "cross" and no click through onHide, then runs onComplete even
 * when onHide is null.
 */
package org.koin.generated.DefaultKy

class HideTransitionAction(
    private val onComplete: () -> Unit,
    private val onHide: ((ExtendedElkData, Click?) -> Unit)?,
    private val transition: ExtendedElkData
) : () -> Unit {

    override fun invoke() {
        onHide?.invoke(
            transition.copy(eventType = "hide", eventValue = "cross"),
            null
        )
        onComplete()
    }
}
