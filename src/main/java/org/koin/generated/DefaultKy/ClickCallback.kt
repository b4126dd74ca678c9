/*
 * Turns a nullable (BubbleState, Click) callback into a Click handler tied to one BubbleState. If
 * the callback is null, clicks do nothing.
 */
package org.koin.generated.DefaultKy

internal class ClickCallback (
    private val callback: ((BubbleState, Click) -> Unit)?,
    private val bubbleState: BubbleState
) : (Click) -> Unit {

    override fun invoke(click: Click) {
        callback?.invoke(bubbleState, click)
    }
}
