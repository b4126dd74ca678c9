/*
 * Converts OpenWebViewForAuth to and from any kotlinx.serialization format. The descriptor names
 * ten elements by index, childSerializers lists their serializers in that same index order, and
 * deserialize and serialize both address elements through those indices, so all three must change
 * together. Decoding gathers each element into a local, records which ones arrived in a bit mask,
 * then builds the object with fallbacks for absent ones. Encoding writes the required strings and
 * skips elements holding their default unless the format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object OpenWebViewForAuthSerializer : GeneratedSerializer<OpenWebViewForAuth> {
    /**
     * Every element is marked optional, so a decoder accepts input lacking any of the ten keys;
     * formats see this serial name, not the object's own name.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.OpenWebViewForAuth", this, 10).also {
        it.addElement("auth_type", true)
        it.addElement("type_front", true)
        it.addElement("channel", true)
        it.addElement("logUid", true)
        it.addElement("partnerName", true)
        it.addElement("sdkVersion", true)
        it.addElement("clientId", true)
        it.addElement("is_default_color", true)
        it.addElement("event_category", true)
        it.addElement("eventName", true)
    }

    /**
     * Order must match the descriptor: elements 0, 1 and 9 are non-null strings, and 2 through 8
     * are nullable strings.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer)
    }

    public override fun deserialize(decoder: Decoder): OpenWebViewForAuth {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var authType: String? = null
        var typeFront: String? = null
        var channel: String? = null
        var logUid: String? = null
        var partnerName: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        var isDefaultColor: String? = null
        var eventCategory: String? = null
        var eventName: String? = null
        // bit mask of the elements that were read
        var seen: Int
        // A format that reports sequential decoding delivers all ten elements in index order, so
        // each is read directly without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            authType = compositeDecoder.decodeStringElement(descriptor, 0)
            typeFront = compositeDecoder.decodeStringElement(descriptor, 1)
            val deserializer: KSerializer<String> = String.serializer()
            channel = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, deserializer, null)
            logUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, deserializer, null)
            partnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, deserializer, null)
            sdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, deserializer, null)
            clientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, deserializer, null)
            isDefaultColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, deserializer, null)
            eventCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, deserializer, null)
            eventName = compositeDecoder.decodeStringElement(descriptor, 9)
            // 1023 is 0x3FF, the low ten bits set, one bit for each element read above.
            seen = 1023
        } else {
            seen = 0
            var reading = true
            // Otherwise the format names each element as it arrives, in any order, until it
            // signals the end.
            while (reading) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        authType = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        typeFront = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current value is handed in as the previous value; a repeated key
                        // simply overwrites what was read before.
                        channel = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), channel)
                        seen = seen or 0x4
                    }
                    3 -> {
                        logUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), logUid)
                        seen = seen or 0x8
                    }
                    4 -> {
                        partnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), partnerName)
                        seen = seen or 0x10
                    }
                    5 -> {
                        sdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), sdkVersion)
                        seen = seen or 0x20
                    }
                    6 -> {
                        clientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), clientId)
                        seen = seen or 0x40
                    }
                    7 -> {
                        isDefaultColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), isDefaultColor)
                        seen = seen or 0x80
                    }
                    8 -> {
                        eventCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), eventCategory)
                        seen = seen or 0x100
                    }
                    9 -> {
                        eventName = compositeDecoder.decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure lets the format close the structure before the object is built. Example:
        // input holding only auth_type "X" leaves seen at 1, giving authType "X", typeFront "app",
        // null for channel through isDefaultColor, and eventCategory "AUTH"; an explicit null
        // event_category sets 0x100 and stays null.
        compositeDecoder.endStructure(descriptor)
        // Absent elements take the class defaults; the mask gives a missing event_category its
        // default AUTH. The class fixes eventName itself, so it is not passed.
        return OpenWebViewForAuth(authType ?: "SID", typeFront ?: "app", channel, logUid, partnerName, sdkVersion, clientId, isDefaultColor, if ((seen and 0x100) != 0) eventCategory else "AUTH")
    }

    /**
     * Writes elements in index order; auth_type, type_front and event_category are always written,
     * while the others are skipped when they hold their default unless the format asks for
     * defaults.
     */
    public override fun serialize(encoder: Encoder, value: OpenWebViewForAuth) {
        val descriptor: SerialDescriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.authType)
        beginStructure.encodeStringElement(descriptor, 1, value.typeFront)
        // With defaults not requested, a null channel is left out entirely, and decoding that
        // output leaves channel null again, so the round trip holds; the same rule covers elements
        // 3 through 7.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.channel != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.channel)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.logUid != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.logUid)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.partnerName != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.partnerName)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.sdkVersion != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.sdkVersion)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.clientId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.clientId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.isDefaultColor != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.isDefaultColor)
        }
        // event_category is written every time, even when null, because no default check guards
        // it.
        beginStructure.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.eventCategory)
        // The eventName key carries the value's type property and is omitted when it equals
        // "SID_AUTH open browser".
        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || value.type != "SID_AUTH open browser") {
            beginStructure.encodeStringElement(descriptor, 9, value.type)
        }
        // Closes the structure opened by beginStructure; every element write must come before this
        // call.
        beginStructure.endStructure(descriptor)
    }

    /**
     * Defers to the GeneratedSerializer default; no type-parameter serializers are supplied here.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
