package wall.model

import com.vk.dto.common.id.UserId
import json.JsonName

/**
 * link, name and type are required; id is the only nullable field.
 */
internal data class WallPostCopyright(
    @JsonName(value = "link")
    private val link: String,
    @JsonName(value = "name")
    private val name: String,
    @JsonName(value = "type")
    private val type: String,
    @JsonName(value = "id")
    private val id: UserId?
)
