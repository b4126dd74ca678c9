/*
 * Converts LogUIDAuth analytics events to and from kotlinx.serialization's structured form by
 * hand. A ten-element descriptor fixes each element's name and index, and childSerializers,
 * deserialize and serialize all address elements by those indices. Reading tracks which elements
 * appeared and fills absent ones with defaults. Writing always emits auth_type, type_front and
 * event_category, and emits the rest only when they differ from their defaults or the format asks
 * for defaults. Reordering elements means changing all four places together.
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
object LogUIDAuthSerializer : GeneratedSerializer<LogUIDAuth> {
    /**
     * The serial name is passed as given. The count 10 must equal the number of addElement calls
     * below, and each true marks an element optional, so input that lacks it still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.LogUIDAuth", this, 10).apply {
            // These names are the keys that appear in encoded output. Their index is their
            // position here, from auth_type at 0 to eventName at 9.
            addElement("auth_type", true)
            addElement("type_front", true)
            addElement("event_category", true)
            addElement("channel", true)
            addElement("partnerName", true)
            addElement("sdkVersion", true)
            addElement("clientId", true)
            addElement("logUid", true)
            addElement("auth_loguid", true)
            addElement("eventName", true)
        }

    /**
     * Order follows descriptor indices. Indices 0, 1 and 9 are non-null Strings and 2 through 8
     * are nullable, which matches how deserialize and serialize treat each index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): LogUIDAuth {
        // Bit i is set once element i is read, e.g. authType and eventName alone give 1 or 512 =
        // 513; it gives a missing event_category its default AUTH rather than null.
        var bitMask0 = 0
        var authType: String? = null
        var typeFront: String? = null
        var eventCategory: String? = null
        var channel: String? = null
        var partnerName: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        var logUid: String? = null
        var authLogUID: String? = null
        var eventName: String? = null

        // Every beginStructure must be closed by the endStructure after decoding, whichever branch
        // runs.
        val input = decoder.beginStructure(descriptor)
        // This is true only when the format promises every element in index order, so each of the
        // ten is read exactly once without asking for indices.
        if (input.decodeSequentially()) {
            authType = input.decodeStringElement(descriptor, 0)
            typeFront = input.decodeStringElement(descriptor, 1)
            eventCategory = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), eventCategory)
            channel = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), channel)
            partnerName = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), partnerName)
            sdkVersion = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), sdkVersion)
            clientId = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), clientId)
            logUid = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), logUid)
            authLogUID = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), authLogUID)
            eventName = input.decodeStringElement(descriptor, 9)
            // Infix calls bind more loosely than minus, so this is bitMask0 or ((1 shl 10) - 1).
            // That is 1024 - 1 = 1023, marking all ten elements as read.
            bitMask0 = bitMask0 or (1 shl 10) - 1
        } else while (true) {
            // Indices arrive in whatever order the input has, until -1 ends the loop. If a key
            // repeats, the later value overwrites the earlier one and the bit stays set.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    authType = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    typeFront = input.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // An explicit null still sets bit 4, so the result keeps null. Only a missing
                    // event_category becomes AUTH.
                    eventCategory = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), eventCategory)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    channel = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), channel)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    partnerName = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), partnerName)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    sdkVersion = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), sdkVersion)
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    clientId =
                        input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), clientId)
                    bitMask0 = bitMask0 or 64
                }
                7 -> {
                    logUid = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), logUid)
                    bitMask0 = bitMask0 or 128
                }
                8 -> {
                    authLogUID =
                        input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), authLogUID)
                    bitMask0 = bitMask0 or 256
                }
                9 -> {
                    eventName = input.decodeStringElement(descriptor, 9)
                    bitMask0 = bitMask0 or 512
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // After this, authType and typeFront fall back to SID and app when absent. Absent nullable
        // fields stay null, and the decoded eventName is dropped.
        input.endStructure(descriptor)
        // Absent elements take the class defaults; the class fixes eventName itself, so it is not
        // passed.
        return LogUIDAuth(
            authType ?: "SID",
            typeFront ?: "app",
            if ((bitMask0 and 4) != 0) eventCategory else "AUTH",
            channel,
            partnerName,
            sdkVersion,
            clientId,
            logUid,
            authLogUID
        )
    }

    /**
     * Writes elements in index order. Null and default values are skipped unless the encoder's
     * shouldEncodeElementDefault asks for them.
     */
    override fun serialize(encoder: Encoder, value: LogUIDAuth) {
        val output = encoder.beginStructure(descriptor)
        // The first two elements are non-null strings and are always written.
        output.encodeStringElement(descriptor, 0, value.authType)
        output.encodeStringElement(descriptor, 1, value.typeFront)
        val stringSerializer = String.serializer()
        // event_category is written even when it is null or AUTH, so it appears in every output.
        output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.eventCategory)
        // With a format that does not encode defaults, a null channel is left out entirely instead
        // of being written as null. The same pattern covers indices 4 to 8.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
            output.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.channel)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.partnerName != null) {
            output.encodeNullableSerializableElement(descriptor, 4, stringSerializer, value.partnerName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.sdkVersion != null) {
            output.encodeNullableSerializableElement(descriptor, 5, stringSerializer, value.sdkVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.clientId != null) {
            output.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.clientId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.logUID != null) {
            output.encodeNullableSerializableElement(descriptor, 7, stringSerializer, value.logUID)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.authLogUID != null) {
            output.encodeNullableSerializableElement(descriptor, 8, stringSerializer, value.authLogUID)
        }
        // eventName comes from getType(). It is written only when it differs from this literal or
        // defaults are requested, and reading ignores it either way.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.getType() != "SID_Auth log uid") {
            output.encodeStringElement(descriptor, 9, value.getType())
        }
        output.endStructure(descriptor)
    }
}
