/*
 * Wraps a wall view count from the JSON key count, which is null when not set.
 */
package wall.model

import json.JsonName

internal data class WallViews(
    @JsonName(value = "count")
    private val count: Int? = null
)
