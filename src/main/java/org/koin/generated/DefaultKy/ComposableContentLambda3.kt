/*
 * Wraps a call to ShowHideSide with the captured state, modifier, content, onClick and flags,
 * passing flags with its lowest bit set and ignoring the incoming changed value.
 */
package org.koin.generated.DefaultKy

class ComposableContentLambda3(
    val state: ExtendedElkData, val modifier: androidx.compose.ui.k_2,
    val content: Function2<androidx.compose.runtime.i_2, Int, Unit>,
    val onClick: Function0<Unit>, val flags: Int
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.i_2, changed: Int) {
        ShowHideSide(state, modifier, content, onClick, composer, androidx.compose.runtime.t1_2.a(flags or 1))
    }
}
