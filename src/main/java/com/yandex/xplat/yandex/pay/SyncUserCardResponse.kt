/*
 * Once BaseResponse.parseBase has read status and code, reads the "data" map, decodes it as a
 * UserCard, and wraps all three values in a SyncUserCardResponse.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem

open class SyncUserCardResponse(
    status: String,
    code: Int,
    val card: UserCard
) : BaseResponse(status, code) {

    companion object {

        fun fromJSONItem(json: JSONItem): OperationResult<SyncUserCardResponse> = BaseResponse.parseBase(json).flatMap { baseResponse ->
            parseJsonItem(json) { item ->
                val data = item.castAsMap().getItem("data").castAsMap()
                // getValueOrThrow rethrows a card decoding failure inside this parse block, so a
                // bad card fails the whole response.
                val card = UserCard.fromJSONItem(data).getValueOrThrow()
                SyncUserCardResponse(
                    baseResponse.status,
                    baseResponse.code,
                    card
                )
            }
        }
    }
}
