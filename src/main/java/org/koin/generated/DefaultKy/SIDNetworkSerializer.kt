/*
 * Converts SIDNetwork to and from a structure with two optional fields: a nullable version string
 * and a nullable string-to-string header map. Decoding reads the fields either in order or by
 * index. It records which fields arrived in a bitmask passed to the model's constructor. Encoding
 * leaves field writing to the model's write$Self.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sid.sdk.global.models.SIDNetwork

/**
 * Serializer for [SIDNetwork].
 */
internal object SIDNetworkSerializer : GeneratedSerializer<SIDNetwork> {
    /**
     * The order of elements fixes indices 0 and 1, which childSerializers and deserialize rely on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "sid.sdk.global.models.SIDNetwork",
            SIDNetworkSerializer,
            2,
        ).apply {
            addElement("versionELK", isOptional = true)
            addElement("headersELK", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            MapSerializer(
                String.serializer(),
                String.serializer(),
            ).nullable,
        )

    override fun deserialize(decoder: Decoder): SIDNetwork {
        val desc = descriptor
        val c = decoder.beginStructure(desc)
        var bitField: Int
        var p0: String?
        var p1: Map<String, String>?
        if (c.decodeSequentially()) {
            p0 = c.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
            p1 =
                c.decodeNullableSerializableElement(
                    desc,
                    1,
                    MapSerializer(
                        String.serializer(),
                        String.serializer(),
                    ),
                    null,
                )
            // Sequential decoding reads both elements, so bits 1 and 2 are both set.
            bitField = 3
        } else {
            bitField = 0
            p0 = null
            p1 = null
            var index = 0
            var mask = 1
            // The loop runs until decodeElementIndex returns -1; setting mask to 0 stops it.
            while (mask != 0) {
                index = c.decodeElementIndex(desc)
                // Any index other than -1, 0 or 1 throws UnknownFieldException.
                when (index) {
                    -1 -> mask = 0
                    0 -> {
                        p0 = c.decodeNullableSerializableElement(desc, 0, String.serializer(), p0)
                        bitField = bitField or 1
                    }
                    1 -> {
                        p1 =
                            c.decodeNullableSerializableElement(
                                desc,
                                1,
                                MapSerializer(
                                    String.serializer(),
                                    String.serializer(),
                                ),
                                p1,
                            )
                        bitField = bitField or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs only after every element has been read.
        c.endStructure(desc)
        // Absent fields leave their bit clear: input with only headersELK gives bitField 2 and p0
        // null.
        return SIDNetwork(bitField, p0, p1, null)
    }

    override fun serialize(encoder: Encoder, value: SIDNetwork) {
        val desc = descriptor
        val c = encoder.beginStructure(desc)
        SIDNetwork.`write$Self`(value, c, desc)
        c.endStructure(desc)
    }

}
