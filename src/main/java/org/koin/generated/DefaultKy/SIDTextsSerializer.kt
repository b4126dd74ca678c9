/*
 * Serializes SIDTexts as a structure of three optional nullable strings for kotlinx.serialization.
 * Decoding records which fields were present in a bitmask and passes it to the SIDTexts
 * constructor along with the values. Encoding delegates to SIDTexts.write$Self between
 * beginStructure and endStructure.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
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
import sid.sdk.global.models.SIDTexts

@OptIn(InternalSerializationApi::class)
object SIDTextsSerializer : GeneratedSerializer<SIDTexts> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("sid.sdk.global.models.SIDTexts", this, 3).apply {
            addElement("titleError", true)
            addElement("descriptionError", true)
            addElement("buttonError", true)
        }

    /**
     * One nullable String serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val strSerializer = String.serializer()
        return arrayOf(
            strSerializer.nullable,
            strSerializer.nullable,
            strSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): SIDTexts {
        var titleError: String? = null
        var descriptionError: String? = null
        var buttonError: String? = null
        // bit set of the elements that were present in the input
        var capturedMask = 0

        val composite = decoder.beginStructure(descriptor)
        val stringSerializer = String.serializer()

        // Formats that decode sequentially yield every element in order, so the index loop is
        // skipped and all three bits are set.
        if (!composite.decodeSequentially()) {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                // Any index besides 0, 1, 2 and DECODE_DONE ends decoding with
                // UnknownFieldException.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // Each present field ORs in its own bit: index 0 gives 1, index 1 gives 2
                        // and index 2 gives 4. For example, input with only titleError and
                        // buttonError gives mask 5.
                        capturedMask = capturedMask or 1
                        titleError = composite.decodeNullableSerializableElement(
                            descriptor, 0, stringSerializer, titleError
                        )
                    }
                    1 -> {
                        capturedMask = capturedMask or 2
                        descriptionError = composite.decodeNullableSerializableElement(
                            descriptor, 1, stringSerializer, descriptionError
                        )
                    }
                    2 -> {
                        capturedMask = capturedMask or 4
                        buttonError = composite.decodeNullableSerializableElement(
                            descriptor, 2, stringSerializer, buttonError
                        )
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        } else {
            titleError = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, titleError)
            descriptionError = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, descriptionError)
            buttonError = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, buttonError)
            capturedMask = 7
        }

        composite.endStructure(descriptor)

        // The mask goes first and null goes last; any field absent from the input is passed as
        // null.
        return SIDTexts(capturedMask, titleError, descriptionError, buttonError, null)
    }

    override fun serialize(encoder: Encoder, value: SIDTexts) {
        val composite = encoder.beginStructure(descriptor)
        SIDTexts.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
