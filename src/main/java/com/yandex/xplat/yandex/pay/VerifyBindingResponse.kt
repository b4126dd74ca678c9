/*
 * Parses a binding verification result into a purchase token, without the BaseResponse status and
 * code the other responses carry.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem

internal class VerifyBindingResponse(val purchaseToken: String) {
    companion object {
        fun fromJsonItem(item: JSONItem): OperationResult<VerifyBindingResponse> {
            // Reads the top-level purchase_token key, not one under data.
            return parseJsonItem(item) { it ->
                val purchaseToken = it.asObject().getString("purchase_token")

                return@parseJsonItem VerifyBindingResponse(purchaseToken)
            }
        }
    }
}
