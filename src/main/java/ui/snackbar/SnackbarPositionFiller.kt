/*
 * Normalises a snackbar payload: gravity outside the known values falls back per axis to center
 * and bottom, a missing or non-dp margin becomes a zero dp margin, and elements pass through
 * ElementListDataFiller. Each fallback is logged, and a null snackbar gives null.
 */
package ui.snackbar

import cloud.galvenor.mobile_sdk.logger.d
import dto.PayloadDto.Snackbar

internal class SnackbarPositionFiller(
    private val elementDtoDataFiller: ElementListDataFiller
) {

    /**
     * These four stay at 0.0 throughout the class, so the fallback margin is zero on every side.
     */
    private var marginValue: Double = 0.0
    private var marginBottom: Double = 0.0
    private var marginLeft: Double = 0.0
    private var marginRight: Double = 0.0

    private val horizontalGravities = setOf("center", "left", "right")
    private val verticalGravities = setOf("center", "top", "bottom")
    private val marginKinds = setOf("dp")

    private val defaultMarginKind = "dp"

    private val defaultHorizontal = "center"
    private val defaultVertical = "bottom"

    fun withDefaultPosition(snackbar: Snackbar?): Snackbar? {
        val content: Snackbar.Content? = snackbar?.content
        val initGravity = content?.position?.gravity

        // Each axis is checked on its own: horizontal "left" with vertical "middle" keeps "left"
        // but becomes "bottom", and a null gravity becomes center and bottom.
        val gravity =
            if (initGravity?.horizontal in horizontalGravities && initGravity?.vertical in verticalGravities) {
                initGravity
            } else {
                Snackbar.Content.Position.Gravity(
                    if (initGravity?.horizontal in horizontalGravities) initGravity?.horizontal else defaultHorizontal,
                    if (initGravity?.vertical in verticalGravities) initGravity?.vertical else defaultVertical,
                ).also {
                    d(
                        this,
                        "Unknown gravity: horizontal = ${initGravity?.horizontal} and vertical = ${initGravity?.vertical}. Applying default $it"
                    )
                }
            }

        val initMargin = content?.position?.margin
        val margin =
            if (initMargin != null && initMargin.kind in marginKinds) {
                initMargin
            } else {
                Snackbar.Content.Position.Margin(
                    value = marginValue,
                    kind = defaultMarginKind,
                    left = marginLeft,
                    right = marginRight,
                    bottom = marginBottom
                ).also {
                    d(
                        this,
                        "Unknown margin ${initMargin?.kind}. Applying default $it"
                    )
                }
            }

        // Content is rebuilt with the normalised position and filled elements, and a null content
        // stays null.
        return snackbar?.copy(
            content = content?.copy(
                elements = elementDtoDataFiller.fillElements(content.elements),
                position = Snackbar.Content.Position(
                    gravity = gravity,
                    margin = margin
                )
            ),
            "snackbar"
        )
    }
}
