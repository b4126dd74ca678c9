/*
 * kotlinx.serialization serializer for WidgetRequest with two elements: a string url at index 0
 * and a nullable string urlLite at index 1. Decoding gathers the fields into locals and builds a
 * bit mask of the indices seen. It then passes the mask and both values to the WidgetRequest
 * constructor. Encoding delegates to WidgetRequest.writeSelf between beginStructure and
 * endStructure. Element order in the descriptor, in childSerializers and in the index cases below
 * must stay in step.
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

@OptIn(InternalSerializationApi::class)
object WidgetRequestSerializer : GeneratedSerializer<WidgetRequest> {
    /**
     * The element count 2 must equal the number of addElement calls. The serial name identifies
     * this type in serialized output.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("sid.sdk.elk.data.models.requests.WidgetRequest", this, 2)
                    .apply {
                        addElement("url", false)
                        addElement("urlLite", false)
                    }

    /**
     * Serializers are listed in element index order: url first, then the nullable urlLite.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): WidgetRequest {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var shouldDecode = true
        var status = 0

        var url: String? = null
        var urlLite: String? = null

        // A sequential decoder delivers all elements in index order, so both bits are set
        // together.
        if (compositeDecoder.decodeSequentially()) {
            url = compositeDecoder.decodeStringElement(descriptor, 0)
            urlLite = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            status = 0b11
        } else {
            while (shouldDecode) {
                // A result of -1 ends the loop once the structure has no more elements. Any index
                // other than 0 or 1 throws UnknownFieldException.
                when (val nextField = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        url = compositeDecoder.decodeStringElement(descriptor, 0)
                        status = status or 0b01
                    }
                    1 -> {
                        // The current urlLite is passed as the previous value, so a repeated field
                        // replaces or merges with it.
                        urlLite = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 1, String.serializer(), urlLite
                        )
                        status = status or 0b10
                    }
                    -1 -> shouldDecode = false
                    else -> throw UnknownFieldException(nextField)
                }
            }
        }

        // The structure is closed before the object is built so the decoder can consume the end of
        // the structure.
        compositeDecoder.endStructure(descriptor)
        // For example, input with only url leaves status at 0b01 and urlLite null, while input
        // with both fields gives 0b11.
        return WidgetRequest(status, url, urlLite)
    }

    override fun serialize(encoder: Encoder, value: WidgetRequest) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        WidgetRequest.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
