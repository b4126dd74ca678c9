/*
 * Handles a chip click: a click whose callback is "adHide" runs onAdHide, and any other click,
 * including a null one, reports a "reverse" event carrying the chip title through onOther.
 */
package org.koin.generated.DefaultKy

class ChipVisibilityHandler(
    private val onAdHide: () -> Unit,
    private val onOther: ((ExtendedElkData, Click?) -> Unit)?,
    private val transition: ExtendedElkData
) : (ELKChipModel, Click?) -> Unit {

    override fun invoke(chipData: ELKChipModel, click: Click?) {
        if (click?.callback == "adHide") {
            onAdHide()
        } else {
            onOther?.invoke(
                transition.copy(
                    eventType = "reverse",
                    eventValue = chipData.title
                ),
                click
            )
        }
    }
}
