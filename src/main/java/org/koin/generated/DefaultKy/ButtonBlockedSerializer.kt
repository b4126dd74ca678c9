/*
 * Converts ButtonBlocked to and from six named elements. The descriptor fixes the names and
 * indices. Deserialize fills locals by index and records each read in a bitmask. Serialize writes
 * the same indices back and leaves out values equal to their defaults. Indices 0 to 5 must match
 * across the descriptor, both methods and childSerializers, because each of them refers to
 * elements only by position.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ButtonBlockedSerializer : GeneratedSerializer<ButtonBlocked> {
    override val descriptor: SerialDescriptor
    init {
        // The count 6 must equal the number of addElement calls below. Each element is marked
        // optional, so input may leave any of them out.
        val serialDescriptor0 = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.ButtonBlocked", this, 6)
        serialDescriptor0.addElement("reason", true)
        serialDescriptor0.addElement("sdkVersion", true)
        serialDescriptor0.addElement("clientId", true)
        serialDescriptor0.addElement("partnerName", true)
        serialDescriptor0.addElement("event_category", true)
        serialDescriptor0.addElement("eventName", true)
        descriptor = serialDescriptor0
    }
    /**
     * Builds a ButtonBlocked from the decoded reason, sdkVersion, clientId and partnerName.
     * eventCategory is taken from input only when it was actually read.
     */
    override fun deserialize(decoder: Decoder): ButtonBlocked {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var reason: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        var partnerName: String? = null
        var eventCategory: String? = null
        var eventName: String? = null
        // seen is a bitmask where bit n means element n was read. It chooses which fields keep
        // their defaults.
        var seen: Int
        // Sequential formats give every element once and in order, so no index loop is needed. All
        // six bits count as read, which means eventCategory always comes from input here.
        if (compositeDecoder.decodeSequentially()) {
            reason = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer, null)
            sdkVersion = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, null)
            clientId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, null)
            partnerName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, null)
            eventCategory = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, null)
            eventName = compositeDecoder.decodeStringElement(serialDescriptor, 5)
            seen = 63
        } else {
            // i only marks the loop as running; the index -1 that decodeElementIndex returns at
            // the end of input clears it.
            var i = 1
            seen = 0
            while (i != 0) {
                val elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
                when (elementIndex) {
                    -1 -> i = 0
                    0 -> {
                        // The prior value is passed as the previous one, so a repeated key decodes
                        // against what was read before it.
                        reason = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer, reason)
                        seen = seen or 1
                    }
                    1 -> {
                        sdkVersion = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, sdkVersion)
                        seen = seen or 2
                    }
                    2 -> {
                        clientId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, clientId)
                        seen = seen or 4
                    }
                    3 -> {
                        partnerName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, partnerName)
                        seen = seen or 8
                    }
                    4 -> {
                        eventCategory = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, eventCategory)
                        seen = seen or 0x10
                    }
                    5 -> {
                        // eventName is read as a non-null string, matching the plain
                        // StringSerializer at index 5 of childSerializers.
                        eventName = compositeDecoder.decodeStringElement(serialDescriptor, 5)
                        seen = seen or 0x20
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // For example, input holding only reason and eventName gives seen = 1 or 0x20 = 33.
        // ButtonBlocked fixes type itself, so the decoded eventName is not passed.
        return ButtonBlocked(reason, sdkVersion, clientId, partnerName, if ((seen and 0x10) != 0) eventCategory else "BUTTON")
    }

    /**
     * Elements 0 to 3 are written only when they are non-null or when the format asks for
     * defaults. So null, which is their default, is left out unless defaults are encoded.
     */
    override fun serialize(encoder: Encoder, `value`: ButtonBlocked) {
        val serialDescriptor = descriptor
        val s = encoder.beginStructure(serialDescriptor)
        if (s.shouldEncodeElementDefault(serialDescriptor, 0) || `value`.reason != null) {
            s.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer, `value`.reason)
        }
        if (s.shouldEncodeElementDefault(serialDescriptor, 1) || `value`.sdkVersion != null) {
            s.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer, `value`.sdkVersion)
        }
        if (s.shouldEncodeElementDefault(serialDescriptor, 2) || `value`.clientId != null) {
            s.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer, `value`.clientId)
        }
        if (s.shouldEncodeElementDefault(serialDescriptor, 3) || `value`.partnerName != null) {
            s.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, `value`.partnerName)
        }
        // eventCategory is always written, even when it is null, with no default check.
        s.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer, `value`.eventCategory)
        // type is skipped when it equals "SID Login Blocked" and defaults are not encoded; any
        // other value is written under index 5.
        if (s.shouldEncodeElementDefault(serialDescriptor, 5) || `value`.type != "SID Login Blocked") {
            s.encodeStringElement(serialDescriptor, 5, `value`.type)
        }
        s.endStructure(serialDescriptor)
    }

    /**
     * The order matches the element indices: five nullable string serializers for 0 to 4, and a
     * plain one for index 5, the only element never decoded as null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerializer = StringSerializer
        return arrayOf<KSerializer<*>>(typeSerializer.nullable, typeSerializer.nullable, typeSerializer.nullable, typeSerializer.nullable, typeSerializer.nullable, typeSerializer)
    }
}
