/*
 * Describes the source of a wall post, mapped from five JSON keys. Each field is nullable and
 * defaults to null, so an instance can be built with none of them set.
 */
package wall.model

import com.vk.sdk.api.wall.dto.WallPostSourceType
import json.JsonName
import links.Link

internal data class WallPostSource(
    @JsonName(value = "data")
    private val data: String? = null,
    @JsonName(value = "platform")
    private val platform: String? = null,
    @JsonName(value = "type")
    private val type: WallPostSourceType? = null,
    @JsonName(value = "url")
    private val url: String? = null,
    @JsonName(value = "link")
    private val link: Link? = null
)
