/*
 * Converts AppTokenResponse to and from any kotlinx.serialization format as a structure with two
 * nullable fields, success and data. The descriptor is built once in init and numbers the fields 0
 * and 1. childSerializers, deserialize and serialize all rely on that order, and
 * AppTokenDataSerializer handles the nested data object. Decoding accepts input that lacks either
 * field, while encoding leaves out null fields unless the encoder asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object AppTokenResponseSerializer : GeneratedSerializer<AppTokenResponse> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc =
            PluginGeneratedSerialDescriptor("sid.sdk.app_token.domain.models.network.AppTokenResponse",
                this, 2)
        // The true flag marks each element optional, so input without it still decodes and the
        // field stays null.
        serialDesc.addElement("success", true)
        serialDesc.addElement("data", true)
        descriptor = serialDesc
    }

    /**
     * The order here must match the descriptor: 0 is success and 1 is data.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(BooleanSerializer.nullable, AppTokenDataSerializer.nullable)

    public override fun deserialize(decoder: Decoder): AppTokenResponse {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var success: Boolean? = null
        var data: AppTokenData? = null
        var bitMask0 = 0
        var done = false
        // A format that promises every element in declaration order is read straight through,
        // without asking for indices.
        if (composite.decodeSequentially()) {
            success = composite.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, success) as Boolean?
            bitMask0 = bitMask0 or 1
            data = composite.decodeNullableSerializableElement(descriptor, 1, AppTokenDataSerializer, data) as AppTokenData?
            bitMask0 = bitMask0 or 2
        } else {
            while (!done) {
                val decodeElementIndex = composite.decodeElementIndex(descriptor)
                // -1 is the decoder's signal that the structure has no more elements, which ends
                // the loop.
                if (decodeElementIndex == -1) {
                    done = true
                } else if (decodeElementIndex == 0) {
                    success = composite.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, success) as Boolean?
                    bitMask0 = bitMask0 or 1
                } else if (decodeElementIndex == 1) {
                    data = composite.decodeNullableSerializableElement(descriptor, 1, AppTokenDataSerializer, data) as AppTokenData?
                    bitMask0 = bitMask0 or 2
                } else {
                    // Any index other than 0 or 1 is rejected, so an unexpected element stops
                    // decoding instead of being skipped.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // endStructure must follow all reads so the format can consume the end of the structure
        // before the object is built.
        composite.endStructure(descriptor)
        // Absent fields stay null and are passed to the constructor as null.
        return AppTokenResponse(success as Boolean?, data)
    }

    public override fun serialize(encoder: Encoder, `value`: AppTokenResponse): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // A null field is written only when the encoder wants defaults; with Json's default
        // settings, success = true and data = null produce just the success key.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || `value`.success != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, `value`.success)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || `value`.data != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, AppTokenDataSerializer, `value`.data)
        }
        composite.endStructure(descriptor)
    }
}
