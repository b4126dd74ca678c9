/*
 * Holds the required, non-null placeholder text taken from the JSON key text.
 */
package wall.model

import json.JsonName

internal data class WallWallpostCommentsDonutPlaceholder(
    @JsonName(value = "text")
    private val text: String
)
