/*
 * Holds a link target's type, owner id and item id, each optional and null by default.
 */
package app.links.model

import ag.c_2
import com.vk.dto.common.id.UserId

data class LinkTargetObject(
    @c_2("type")
    val type: String? = null,
    @c_2("owner_id")
    val ownerId: UserId? = null,
    @c_2("item_id")
    val itemId: Int? = null
)
