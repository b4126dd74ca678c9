/*
 * Encodes and decodes ExchangeTokenResponse through kotlinx.serialization using four optional
 * elements: access_token, scope, token_type and expires_in. deserialize reads them either
 * sequentially or by index and records in a bit mask which ones were present. It then passes that
 * mask with the values to the model's constructor. serialize hands the field writing to
 * ExchangeTokenResponse.writeSelf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SidSerializer : GeneratedSerializer<ExchangeTokenResponse> {
    /**
     * Element indices 0 to 3 follow the order of these addElement calls, and the decode branches
     * rely on that order; true marks each element optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.app_token.domain.models.network.ExchangeTokenResponse", SidSerializer, 4).also {
        it.addElement("access_token", true)
        it.addElement("scope", true)
        it.addElement("token_type", true)
        it.addElement("expires_in", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only scope, at index 1, takes its serializer from the model's table, because it is a
        // list; all four serializers are wrapped as nullable.
        val childSerializers: Array<KSerializer<Any>> = ExchangeTokenResponse.childSerializers()
        return arrayOf(String.serializer().nullable, childSerializers[1].nullable, String.serializer().nullable, Int.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): ExchangeTokenResponse {
        val desc: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        val childSerializers: Array<KSerializer<Any>> = ExchangeTokenResponse.childSerializers()
        var bitFlag: Int
        var accessToken: String? = null
        var scope: List<String>? = null
        var tokenType: String? = null
        var expiresIn: Int? = null
        // In sequential mode every element arrives in descriptor order, so all four are read
        // directly and the mask is 15, binary 1111.
        if (composite.decodeSequentially()) {
            accessToken = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), null) as String?
            scope = composite.decodeNullableSerializableElement(desc, 1, childSerializers[1], null) as List<String>?
            tokenType = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null) as String?
            expiresIn = composite.decodeNullableSerializableElement(desc, 3, Int.serializer(), null) as Int?
            bitFlag = 15
        } else {
            var loopCondition = true
            // Otherwise elements come in any order or are missing, and each index read sets its
            // own bit; for example, reading only access_token and expires_in gives 1 or 8 = 9.
            bitFlag = 0
            while (loopCondition) {
                var element = composite.decodeElementIndex(desc)
                when (element) {
                    CompositeDecoder.DECODE_DONE -> loopCondition = false
                    0 -> {
                        // The current value is passed as the previous one, so a key that appears
                        // twice is decoded with the earlier result available.
                        accessToken = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), accessToken) as String?
                        bitFlag = bitFlag!! or 1
                    }
                    1 -> {
                        scope = composite.decodeNullableSerializableElement(desc, 1, childSerializers[1], scope) as List<String>?
                        bitFlag = bitFlag!! or 2
                    }
                    2 -> {
                        tokenType = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), tokenType) as String?
                        bitFlag = bitFlag!! or 4
                    }
                    3 -> {
                        expiresIn = composite.decodeNullableSerializableElement(desc, 3, Int.serializer(), expiresIn) as Int?
                        bitFlag = bitFlag!! or 8
                    }
                    else -> throw UnknownFieldException(element)
                }
            }
        }
        composite.endStructure(desc)
        // Through the mask the constructor can tell an absent field from one decoded as null.
        return ExchangeTokenResponse(bitFlag, accessToken, scope, tokenType, expiresIn,)
    }

    override fun serialize(encoder: Encoder, value: ExchangeTokenResponse) {
        val desc: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(desc)
        // This method only opens and closes the structure around the model's writeSelf.
        ExchangeTokenResponse.writeSelf(value, composite, desc)
        composite.endStructure(desc)
    }
}
