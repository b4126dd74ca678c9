/*
 * Converts RootELKResponse to and from kotlinx.serialization formats as a structure with two
 * optional nullable elements, property and sections. property goes through
 * PartnerPropertySerializer. sections uses entry 1 of RootELKResponse.sectionsSerializers in
 * childSerializers, deserialize and serialize alike, so that entry must stay aligned with element
 * index 1. Decoding builds a bit mask of the elements read and passes it with the values to the
 * RootELKResponse constructor. Encoding skips null fields unless the format wants defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RootELKResponseSerializer : GeneratedSerializer<RootELKResponse> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("sid.sdk.ui.models.root.RootELKResponse", this, 2).apply {
            addElement("property", isOptional = true)
            addElement("sections", isOptional = true)
        }

    /**
     * The order follows the descriptor indices. Both serializers are wrapped with nullable because
     * each element may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(PartnerPropertySerializer.nullable, RootELKResponse.sectionsSerializers[1].nullable)

    override fun deserialize(decoder: Decoder): RootELKResponse {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        val serializers = RootELKResponse.sectionsSerializers
        var property: PartnerProperty? = null
        var sections: List<Section>? = null
        val mask: Int
        // Sequential decoding reads both elements in index order, so the mask is set to 0b11
        // without checking the input.
        if (dec.decodeSequentially()) {
            property =
                dec.decodeNullableSerializableElement(
                    desc,
                    0,
                    PartnerPropertySerializer,
                    null
                )
            sections = dec.decodeNullableSerializableElement(desc, 1, serializers[1], null)
            mask = 0b11
        } else {
            var more = true
            var bits = 0
            // Bit 0 marks property and bit 1 marks sections, so input with only sections gives
            // 0b10, that is 2. When a key repeats, the current value is passed back as the
            // previous one. Any other index throws UnknownFieldException.
            while (more) {
                val index = dec.decodeElementIndex(desc)
                if (index == CompositeDecoder.DECODE_DONE) {
                    more = false
                    continue
                }
                when (index) {
                    0 -> {
                        property =
                            dec.decodeNullableSerializableElement(
                                desc,
                                0,
                                PartnerPropertySerializer,
                                property
                            )
                        bits = bits or 0b1
                    }
                    1 -> {
                        sections =
                            dec.decodeNullableSerializableElement(
                                desc,
                                1,
                                serializers[1],
                                sections
                            )
                        bits = bits or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            mask = bits
        }
        dec.endStructure(desc)
        return RootELKResponse(mask, property, sections)
    }

    override fun serialize(encoder: Encoder, value: RootELKResponse) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)
        val serializers = RootELKResponse.sectionsSerializers
        // Each element is written if it is non-null, or if the encoder asks for defaults. A
        // skipped element decodes back as null with its mask bit clear.
        if (enc.shouldEncodeElementDefault(desc, 0) || value.property != null) {
            enc.encodeNullableSerializableElement(
                desc,
                0,
                PartnerPropertySerializer,
                value.property
            )
        }
        if (enc.shouldEncodeElementDefault(desc, 1) || value.sections != null) {
            enc.encodeNullableSerializableElement(desc, 1, serializers[1], value.sections)
        }
        enc.endStructure(desc)
    }
}
