/*
 * Gives Compose shapes for the theme: rounded, roundedShape, large and roundedCorner all round
 * every corner by one radius, roundedTop and roundedBottom round the two corners of one edge, and
 * circle is shared.
 */
package ru.privafen.common.api.ui.compose.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Shapes of the app theme: corners rounded by the given radius. */
object AppShapes {
    fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)

    fun roundedShape(radius: Dp): Shape = RoundedCornerShape(radius)

    fun large(radius: Dp): Shape = RoundedCornerShape(radius)

    fun roundedCorner(radius: Dp): Shape = RoundedCornerShape(radius)

    /**
     * Corners not named keep the default of zero, so the bottom edge stays square.
     */
    fun roundedTop(radius: Dp): Shape = RoundedCornerShape(topStart = radius, topEnd = radius)

    fun roundedBottom(radius: Dp): Shape = RoundedCornerShape(bottomStart = radius, bottomEnd = radius)

    val circle: Shape = CircleShape
}
