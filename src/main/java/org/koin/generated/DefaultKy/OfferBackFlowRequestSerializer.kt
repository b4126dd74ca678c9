/*
 * Reads and writes OfferBackFlowRequest as a structure with two required string elements: commId
 * at index 0 and rType at index 1. deserialize collects whichever elements the decoder supplies
 * into nullable locals, along with a bit mask. It leaves the required-field check to the
 * OfferBackFlowRequest mask constructor, which throws when either bit is missing. serialize always
 * writes both elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object OfferBackFlowRequestSerializer : GeneratedSerializer<OfferBackFlowRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("sid.sdk.elk.data.models.requests.OfferBackFlowRequest",
            this, 2).apply {
            // false marks each element as not optional, which matches the constructor's
            // requirement that the mask equal 3.
            addElement("commId", false)
            addElement("rType", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): OfferBackFlowRequest {
        val dec = decoder.beginStructure(descriptor)
        var commId: String? = null
        var rType: String? = null
        var index = 0
        if (dec.decodeSequentially()) {
            commId = dec.decodeStringElement(descriptor, 0)
            rType = dec.decodeStringElement(descriptor, 1)
            // 3 sets both bits, because sequential decoding reads every element.
            index = 3
        } else {
            var flag = true
            while (flag) {
                // -1 ends the loop. commId sets 0x1 and rType sets 0x2, so a structure holding
                // only rType yields mask 2 and fails the constructor check.
                when (val i = dec.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        commId = dec.decodeStringElement(descriptor, 0)
                        index = index or 0x1
                    }

                    1 -> {
                        rType = dec.decodeStringElement(descriptor, 1)
                        index = index or 0x2
                    }

                    else -> throw  UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        return OfferBackFlowRequest(index, commId, rType)
    }

    override fun serialize(encoder: Encoder, value: OfferBackFlowRequest) {
        val order = encoder.beginStructure(descriptor)
        order.encodeStringElement(descriptor, 0, value.commId)
        order.encodeStringElement(descriptor, 1, value.rType)
        order.endStructure(descriptor)
    }


}
