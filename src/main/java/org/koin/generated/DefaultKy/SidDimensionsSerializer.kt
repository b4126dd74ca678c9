/*
 * Serializes SIDDimensions with kotlinx.serialization as two optional nullable Int fields,
 * elkHorizontalPadding and elkSpaceUserInfoMini. Decoding reads the fields either in fixed order
 * or by index, and records in a bit mask which ones were present. It then passes the mask and the
 * values to the SIDDimensions constructor. Encoding delegates to the class's write$Self.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sid.sdk.global.models.SIDDimensions

@OptIn(InternalSerializationApi::class)
object SidDimensionsSerializer : GeneratedSerializer<SIDDimensions> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.models.SIDDimensions", this, 2).apply {
        addElement("elkHorizontalPadding", isOptional = true)
        addElement("elkSpaceUserInfoMini", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer().nullable, Int.serializer().nullable)

    override fun deserialize(decoder: Decoder): SIDDimensions {
        val composite = decoder.beginStructure(descriptor)
        // Bit 1 marks field 0 and bit 2 marks field 1. For example, input holding only
        // elkSpaceUserInfoMini ends with mask 2, which lets the constructor apply the default for
        // the absent field.
        var bitMask0: Int = 0
        var local0: Int? = null
        var local1: Int? = null
        // Sequential mode, offered by some decoders, delivers every element in order, so both bits
        // are set without reading indices.
        if (composite.decodeSequentially()) {
            local0 = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), local0)
            bitMask0 = bitMask0 or 1
            local1 = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), local1)
            bitMask0 = bitMask0 or 2
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        local0 = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), local0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        local1 = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), local1)
                        bitMask0 = bitMask0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // The trailing null fills the serialization constructor's marker parameter.
        return SIDDimensions(bitMask0, local0, local1, null)
    }

    override fun serialize(encoder: Encoder, value: SIDDimensions) {
        val composite = encoder.beginStructure(descriptor)
        SIDDimensions.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
