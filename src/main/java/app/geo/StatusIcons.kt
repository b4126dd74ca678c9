package app.geo

import ru.privafen.ui.DrawableIds

/**
 * Icon of a studio geo point by its type id: the same mapping as getIntensityDrawable, which the
 * view-based class items use for the geo point icon, given as a resource id for painterResource.
 */
fun getStatusIconRes(typeId: Int): Int = when (typeId) {
    1 -> DrawableIds.intensityIcon1
    2 -> DrawableIds.intensityIcon2
    else -> DrawableIds.intensityIconDefault
}
