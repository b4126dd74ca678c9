/*
 * Adapts a long-click to a no-argument function that passes its card and click data to onClick.
 */
package org.koin.generated.DefaultKy

internal class InfoCardLongClickCallback(
    val onClick: StudioItemCallback?,
    val click: InfoCardLongData,
    val clickData: Click
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke(click, clickData)
    }
}
