/*
 * Reads and writes ELKColorResponse with kotlinx.serialization as a structure of two optional,
 * nullable elements: hex as String and transparent as Float. The descriptor, childSerializers,
 * deserialize and serialize all address the elements by index 0 and 1, so those indices must stay
 * in step. Decoding collects the values and a bit mask of which elements were read, then hands
 * both to the ELKColorResponse constructor.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ELKColorResponseSerializer : GeneratedSerializer<ELKColorResponse> {
    /**
     * The order matches the descriptor indices: index 0 is a nullable String and index 1 is a
     * nullable Float.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Float.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ELKColorResponse {
        val descriptor = this.descriptor
        val inputStructure = decoder.beginStructure(descriptor = descriptor)
        // Bit 0 is set when hex was read and bit 1 when transparent was read. An absent element
        // leaves its bit clear and its value null.
        var mask = 0
        var stringData: String? = null;
        var floatData: Float? = null;

        // When the format promises every element in declared order, both are read straight through
        // without asking for indices.
        if (inputStructure.decodeSequentially()) {
            stringData = inputStructure.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = String.serializer(),
                previousValue = null
            )
            floatData = inputStructure.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = Float.serializer(),
                previousValue = null
            )
            // Both elements were read, so both bits are set: 0x1 or 0x2 gives 3.
            mask = 3
        } else {
            var shouldContinue = true
            while (shouldContinue) {
                // decodeElementIndex returns -1 (DECODE_DONE) when the input has no more elements,
                // which ends the loop. A repeated element is decoded again, with the earlier value
                // passed as previousValue.
                when (val elementIndex = inputStructure.decodeElementIndex(descriptor = descriptor)) {
                    -1 -> {
                        shouldContinue = false
                    }

                    0 -> {
                        stringData = inputStructure.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = String.serializer(),
                            previousValue = stringData
                        )
                        mask = mask or 0x00000001
                    }

                    1 -> {
                        floatData = inputStructure.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = Float.serializer(),
                            previousValue = floatData
                        )
                        mask = mask or 0x00000002
                    }

                    else -> {
                        // Any index other than 0 or 1 is rejected rather than skipped.
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        inputStructure.endStructure(descriptor = descriptor)
        // For example, input holding only transparent gives mask 2, with stringData left null.
        return ELKColorResponse(mask, stringData, floatData, null)
    }

    override fun serialize(encoder: Encoder, value: ELKColorResponse) {
        val descriptor = this.descriptor
        val outputStructure = encoder.beginStructure(descriptor = descriptor)
        // A null element is left out of the output unless the format asks for defaults to be
        // encoded. A non-null value is always written.
        if (outputStructure.shouldEncodeElementDefault(
                descriptor = descriptor,
                index = 0
            ) || value.hex != null
        ) {
            outputStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = value.hex
            )
        }
        if (outputStructure.shouldEncodeElementDefault(
                descriptor = descriptor,
                index = 1
            ) || value.transparent != null
        ) {
            outputStructure.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = Float.serializer(),
                value = value.transparent
            )
        }
        outputStructure.endStructure(descriptor = descriptor)
    }

    /**
     * Both elements are marked optional, which matches the decode loop accepting input that omits
     * either one.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "sid.sdk.ui.models.root.ELKColorResponse",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement(
            name = "hex",
            isOptional = true
        )
        addElement(
            name = "transparent",
            isOptional = true
        )
    }
}
