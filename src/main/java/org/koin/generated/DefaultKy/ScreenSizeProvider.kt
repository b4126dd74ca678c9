/*
 * Gives the display size in pixels as "heightxwidth", for example 2400x1080.
 */
package org.koin.generated.DefaultKy

internal class ScreenSizeProvider(
    val contextHolder: ContextHolder3
) : () -> Any? {

    override fun invoke(): Any? =
        (contextHolder.context.resources.displayMetrics.run { "${heightPixels}x${widthPixels}" })
}
