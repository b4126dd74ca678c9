/*
 * Builds a user profile response from JSON: after BaseResponse supplies status and code, the data
 * object yields the name and uid, plus optional high- and low-resolution avatar URLs taken from a
 * nested avatar object.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JsonObject
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem
import com.yandex.xplat.common.valueOrNull

class UserProfileResponse(
        status: String,
        code: Int,
        val name: String, val uid: String, val hidpiUrl: String?, val lodpiUrl: String?
): BaseResponse(status, code) {
    companion object {
        // The base status is parsed first; the profile under "data" only on success.
        fun fromJSONItem(json: JSONItem): OperationResult<UserProfileResponse> {
            return BaseResponse.parseItem(json).flatMap { base ->
                parseJsonItem(json) { item ->
                    val obj = item.asObject().get("data").asObject()

                    // Name and uid are read with getString, unlike the avatar fields, which go
                    // through tryGetString.
                    val name = obj.getString("name")
                    val uid = obj.getString("uid")

                    val avatar = obj.getOptional("avatar")

                    // The avatar and its URLs are optional.
                    val avatarObj = valueOrNull(avatar?.tryAsObject()) as JsonObject?
                    val hidpiUrl = valueOrNull(avatarObj?.tryGetString("hidpiUrl")) as String?
                    val lodpiUrl = valueOrNull(avatarObj?.tryGetString("lodpiUrl")) as String?

                    return@parseJsonItem UserProfileResponse(base.status, base.code, name, uid, hidpiUrl, lodpiUrl)
                }
            }
        }
    }
}
