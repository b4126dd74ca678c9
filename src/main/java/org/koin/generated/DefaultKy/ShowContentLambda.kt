/*
 * Composable body that draws one side of an offer according to contentState. Ordinal 0 draws the
 * front side with onClick. Any other ordinal draws the hide side with a remembered callback built
 * from onStateChanged and contentState. The caller's `$changed` bits are remapped with masks and
 * shifts before they are forwarded.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Содержимое ShowContent: выбирает способ отображения по текущему режиму.
 */
class ShowContentLambda(
    val `$changed`: Int,
    val contentState: MutableState<OfferDisplayMode>,
    val modifier: Modifier,
    val onClick: () -> Unit,
    val onStateChanged: Function1<Any?, Unit>,
    val content: Function2<Any?, Any?, Any?>,
    val `$note`: ExtendedElkData,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {

        val composer: Composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // Skipping needs both conditions. For example, changed values of 2 or 6 both mask to 2 and
        // can skip, while 3 masks to 3 and always draws.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-529259991, changed, -1, "sid.sdk.ui.base_components.elements.ShowContent.<anonymous> (OfferMedium.kt:199)")
            }
            // Only ordinal 0 selects the front side; every other OfferDisplayMode value falls to
            // the hide side.
            when (contentState.value.ordinal) {
                0 -> {
                    composer.D(1064814295)
                    // The flags join three slices of `$changed`. For example, 0x1C00 gives 0 from
                    // the 0x7e mask, 0x380 from the shift by 3, and 0 from the shift by 12, so the
                    // total is 0x380.
                    ShowFrontSide(
                        `$note`,
                        modifier,
                        content,
                        onClick,
                        composer,
                        (`$changed` and 0x7e) or ((`$changed` shr 3) and 0x380) or ((`$changed` shr 12) and 0x1c00),
                    )
                    composer.X()
                }

                else -> {
                    composer.D(1064814423)
                    // лямбда пересоздаётся, только если изменились состояние или обработчик
                    val invalid = composer.Y(contentState) or composer.Y(onStateChanged)
                    // On first composition the slot is empty, which also forces a new
                    // ShowHideSideLambda; the new lambda is stored and reused afterwards.
                    var onHide = composer.rememberedValue()
                    if (invalid || onHide === Composer.Empty) {
                        onHide = ShowHideSideLambda(onStateChanged, contentState)
                        composer.updateRememberedValue(onHide)
                    }

                    // Only the first two slices of `$changed` are forwarded here, and a final 0 is
                    // passed as a further argument.
                    ShowHideSide(
                        `$note`,
                        modifier,
                        content,
                        onHide as Function0<*>,
                        composer,
                        (`$changed` and 0x7e) or ((`$changed` shr 3) and 0x380),
                        0,
                    )

                    composer.X()
                }
            }

            // Guarded like the start event, so both events happen only during tracing.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

        return Unit
    }

}
