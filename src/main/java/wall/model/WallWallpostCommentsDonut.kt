/*
 * Wraps an optional comments placeholder under the JSON key placeholder, defaulting to null.
 */
package wall.model

import json.JsonName

internal data class WallWallpostCommentsDonut(
    @JsonName(value = "placeholder")
    private val placeholder: WallWallpostCommentsDonutPlaceholder? = null
)
