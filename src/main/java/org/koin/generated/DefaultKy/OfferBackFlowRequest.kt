/*
 * Request model with two required strings; its serialization is delegated to
 * OfferBackFlowRequestSerializer.
 */
@file:OptIn(InternalSerializationApi::class)

package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OfferBackFlowRequestSerializer::class)
public class OfferBackFlowRequest(
    public val commId: String,

    public val rType: String,
) {
    // Конструктор для десериализатора: seen — маска прочитанных полей
    public constructor(seen: Int, commId: String?, rType: String?) : this(
        run {
            // A mask of 3 means both fields were read. For example, seen = 1 gives 1 and 3 = 1, so
            // the missing-field exception is thrown for rType before any !! is reached.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, OfferBackFlowRequestSerializer.descriptor)
            }
            commId!!
        },
        rType!!,
    )

    public companion object {
        public fun serializer(): KSerializer<OfferBackFlowRequest> =
            OfferBackFlowRequestSerializer
    }
}
