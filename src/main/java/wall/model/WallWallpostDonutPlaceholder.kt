/*
 * Carries this placeholder's required, non-null text, mapped from the JSON key text.
 */
package wall.model

import json.JsonName

internal data class WallWallpostDonutPlaceholder(
    @JsonName(value = "text")
    private val text: String
)
