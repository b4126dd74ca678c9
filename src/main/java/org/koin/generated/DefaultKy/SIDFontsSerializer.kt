/*
 * Converts SIDFonts to and from kotlinx.serialization formats as a structure of two optional
 * nullable Int elements, semiBoldResID and mediumResID. Decoding collects both values and a bit
 * mask of which elements appeared, then passes them to the SIDFonts constructor. Encoding
 * delegates element writing to SIDFonts.write$Self. The descriptor, the child serializers and the
 * index constants must keep the same element order.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sid.sdk.global.models.SIDFonts

object SIDFontsSerializer : GeneratedSerializer<SIDFonts> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "sid.sdk.global.models.SIDFonts",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement("semiBoldResID", isOptional = true)
        addElement("mediumResID", isOptional = true)
    }

    /**
     * Order matches the descriptor indices: index 0 is semiBoldResID and index 1 is mediumResID,
     * both nullable Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer().nullable, Int.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): SIDFonts {
        val structured = decoder.beginStructure(descriptor)
        val decodingotherSchemesIndex = 0
        val decodingindividualSchemesIndex = 1

        // Bit 0 marks index 0 and bit 1 marks index 1. For example, input holding only mediumResID
        // ends with 0b010, which is 2.
        var elementsPresent = 0
        var otherSchemes: Int? = null
        var individualSchemes: Int? = null

        // Formats that read elements in declared order skip index lookup, so both elements are
        // read and both bits are set, giving 0b011.
        if (structured.decodeSequentially()) {
            otherSchemes =
                structured.decodeNullableSerializableElement(
                    descriptor, decodingotherSchemesIndex, Int.serializer(), null
                )
            elementsPresent = elementsPresent or 0b001
            individualSchemes =
                structured.decodeNullableSerializableElement(
                    descriptor, decodingindividualSchemesIndex, Int.serializer(), null
                )
            elementsPresent = elementsPresent or 0b010
        } else while (true) {
            // Otherwise indices arrive in any order until DECODE_DONE. A repeated index passes the
            // earlier value in as the previous one, and an index outside 0..1 throws
            // UnknownFieldException.
            when (val index = structured.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                decodingotherSchemesIndex -> {
                    otherSchemes =
                        structured.decodeNullableSerializableElement(
                            descriptor, decodingotherSchemesIndex, Int.serializer(),
                            otherSchemes
                        )
                    elementsPresent = elementsPresent or 0b001
                }
                decodingindividualSchemesIndex -> {
                    individualSchemes =
                        structured.decodeNullableSerializableElement(
                            descriptor, decodingindividualSchemesIndex,
                            Int.serializer(), individualSchemes
                        )
                    elementsPresent = elementsPresent or 0b010
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the last element so the decoder finishes this object before the
        // caller continues.
        structured.endStructure(descriptor)

        // An absent element stays null and its bit stays clear.
        return SIDFonts(elementsPresent, otherSchemes, individualSchemes, null)
    }

    override fun serialize(encoder: Encoder, value: SIDFonts) {
        val structured = encoder.beginStructure(descriptor)
        SIDFonts.`write$Self`(value, structured, descriptor)
        structured.endStructure(descriptor)
    }
}
