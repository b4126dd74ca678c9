/*
 * Reads and writes PopupErrorEvent for kotlinx.serialization through one descriptor of ten named
 * elements, built in init and used by every method here, which address elements by index; indexes
 * 0 to 8 follow the constructor's parameter order and 9 is eventName. Decoding records which
 * elements arrived in a bit mask, so absent fields take the class defaults and a missing
 * event_type fails. Encoding skips null optional fields and a default eventName unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to the
 * library's internal API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PopupErrorEventSerializer : GeneratedSerializer<PopupErrorEvent> {

    override val descriptor: SerialDescriptor

    init {
        // The serial name is given in full, and 10 fixes the element count, matching the ten
        // addElement calls below.
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "sid.sdk.global.analytics.models.AnalyticModels.PopupErrorEvent",
            this,
            10
        )
        // These names are the keys in the encoded form, so four use snake case and the rest camel
        // case; of all ten only event_type is required.
        serialDescriptor.addElement("auth_type", isOptional = true)
        serialDescriptor.addElement("type_front", isOptional = true)
        serialDescriptor.addElement("event_type", isOptional = false)
        serialDescriptor.addElement("channel", isOptional = true)
        serialDescriptor.addElement("logUid", isOptional = true)
        serialDescriptor.addElement("partnerName", isOptional = true)
        serialDescriptor.addElement("sdkVersion", isOptional = true)
        serialDescriptor.addElement("clientId", isOptional = true)
        serialDescriptor.addElement("event_category", isOptional = true)
        // Marked optional so input may leave eventName out.
        serialDescriptor.addElement("eventName", isOptional = true)
        this.descriptor = serialDescriptor
    }

    /**
     * Returns one serializer per element index: plain strings at 0 to 2 and 9, nullable strings at
     * 3 to 8.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        val nullableString = stringSerializer.nullable
        return arrayOf(
            stringSerializer, stringSerializer, stringSerializer,
            nullableString, nullableString, nullableString, nullableString, nullableString, nullableString,
            stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): PopupErrorEvent {
        val composite = decoder.beginStructure(descriptor)
        var channel: String? = null
        var authType: String? = null
        var eventType: String? = null
        var typeFront: String? = null
        var eventName: String? = null
        var eventCategory: String? = null
        var logUid: String? = null
        var partnerName: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        // Bit i is set once element i is decoded, e.g. event_type at index 2 sets 0x4.
        var seenMask = 0
        var decoding = true
        // A true result means the format supplies every element in index order, so the index loop
        // can be skipped.
        val sequential = composite.decodeSequentially()

        if (sequential) {
            authType = composite.decodeStringElement(descriptor, 0)
            typeFront = composite.decodeStringElement(descriptor, 1)
            eventType = composite.decodeStringElement(descriptor, 2)
            // Null is the previous value because each element is read only once in this branch.
            channel = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null) as String?
            logUid = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null) as String?
            partnerName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null) as String?
            sdkVersion = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null) as String?
            clientId = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null) as String?
            eventCategory = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null) as String?
            eventName = composite.decodeStringElement(descriptor, 9)
            // 1023 is 0x3FF, all ten bits, since every element was read.
            seenMask = 1023
        } else {
            while (decoding) {
                // Yields the next element present, in any order, or -1 when the structure ends;
                // any index outside 0 to 9 ends in UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        authType = composite.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 0x1
                    }
                    1 -> {
                        typeFront = composite.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 0x2
                    }
                    2 -> {
                        eventType = composite.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 0x4
                    }
                    3 -> {
                        // A key seen twice overwrites the earlier value, and OR-ing its bit again
                        // leaves the mask unchanged.
                        channel = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, channel) as String?
                        seenMask = seenMask or 0x8
                    }
                    4 -> {
                        logUid = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, logUid) as String?
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        partnerName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, partnerName) as String?
                        seenMask = seenMask or 0x20
                    }
                    6 -> {
                        sdkVersion = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, sdkVersion) as String?
                        seenMask = seenMask or 0x40
                    }
                    7 -> {
                        clientId = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, clientId) as String?
                        seenMask = seenMask or 0x80
                    }
                    8 -> {
                        // The bit matters here: an explicit null must stay null rather than
                        // becoming the ELK default.
                        eventCategory = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, eventCategory) as String?
                        seenMask = seenMask or 0x100
                    }
                    9 -> {
                        eventName = composite.decodeStringElement(descriptor, 9)
                        seenMask = seenMask or 0x200
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Called after the last element so the decoder can close the structure before the object
        // is built.
        composite.endStructure(descriptor)

        // seenMask tells decoded fields from absent ones: event_type is required, absent fields
        // take the class defaults, and the class fixes eventName itself, so it is not passed.
        if ((seenMask and 0x4) == 0) throwMissingFieldException(seenMask, 0x4, descriptor)
        // authType and typeFront are non-nullable, so null means absent and the elvis supplies the
        // default; eventCategory is nullable, so its bit decides, e.g. event_category: null yields
        // null while a missing key yields ELK. eventType is non-null here because bit 0x4 is set
        // only after it is assigned.
        return PopupErrorEvent(
            authType ?: "SID",
            typeFront ?: "app",
            eventType!!,
            channel,
            logUid,
            partnerName,
            sdkVersion,
            clientId,
            if ((seenMask and 0x100) != 0) eventCategory else "ELK"
        )
    }

    /**
     * Writes by the same indexes as the descriptor; shouldEncodeElementDefault lets the format
     * decide whether values equal to defaults are written, as Json does with encodeDefaults.
     */
    override fun serialize(encoder: Encoder, value: PopupErrorEvent) {
        val composite = encoder.beginStructure(descriptor)
        // The first three are written every time, even when authType and typeFront hold their
        // defaults.
        composite.encodeStringElement(descriptor, 0, value.authType)
        composite.encodeStringElement(descriptor, 1, value.typeFront)
        composite.encodeStringElement(descriptor, 2, value.eventType)
        // Nullable fields default to null, so a null is written only when the format asks for
        // defaults; the same test repeats for indexes 4 to 7.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.channel)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.logUid != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.logUid)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.partnerName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.sdkVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.clientId != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.clientId)
        }
        // event_category is written every time, null or not.
        composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.eventCategory)
        // eventName is left out only when the format skips defaults and getType() equals the
        // literal below, which is treated as its default.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.getType() != "SID_ELK_Popup Error") {
            composite.encodeStringElement(descriptor, 9, value.getType())
        }
        composite.endStructure(descriptor)
    }
}
