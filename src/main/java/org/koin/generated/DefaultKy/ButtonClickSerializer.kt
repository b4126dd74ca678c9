/*
 * Converts ButtonClickEvent to and from a ten-element structure through kotlinx.serialization's
 * internal serializer API. The descriptor fixes the element names and their index order, and
 * childSerializers, deserialize and serialize all depend on that order. Decoding takes either the
 * sequential path or an index loop, records each element it reads in a bitmask, and builds the
 * event from the values. Encoding omits null fields and the stock label unless the format asks for
 * defaults, but always writes event_category.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * A singleton with no state of its own; it opts in because it extends GeneratedSerializer and uses
 * PluginGeneratedSerialDescriptor and StringSerializer, which are internal API.
 */
@OptIn(InternalSerializationApi::class)
object ButtonClickSerializer : GeneratedSerializer<ButtonClickEvent> {
    /**
     * Element indices 0 to 9 follow the order of the addElement calls, and every index literal
     * below depends on it. The true flag marks each element optional, so input may omit any of
     * them. Wire names mix styles (auth_type and event_category against camelCase), and index 9
     * appears on the wire as eventName but holds buttonLabel.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.ButtonClick", this, 10).apply {
            addElement("sdkVersion", true)
            addElement("clientId", true)
            addElement("partnerName", true)
            addElement("logUid", true)
            addElement("authApp", true)
            addElement("channel", true)
            addElement("personalView", true)
            addElement("auth_type", true)
            addElement("event_category", true)
            addElement("eventName", true)
        }
    /**
     * Entries must follow descriptor index order. The first nine are nullable strings; the tenth
     * is non-null because index 9 is read with decodeStringElement and written with
     * encodeStringElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable,
            stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable,
            stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable,
            stringSerializer,
        )
    }
    override fun deserialize(decoder: Decoder): ButtonClickEvent {
        val composite = decoder.beginStructure(descriptor)
        val stringSerializer = StringSerializer
        // Bit i is set once element i has been read. For example, input holding only sdkVersion
        // and event_category leaves 1 or 0x100 = 0x101 (257); the constructor call below checks
        // only bit 0x100.
        var seenMask = 0
        var decodedSdkVersion: String? = null
        var decodedClientId: String? = null
        var decodedPartnerName: String? = null
        var decodedLogUid: String? = null
        var decodedAuthApp: String? = null
        var decodedChannel: String? = null
        var decodedPersonalView: String? = null
        var decodedAuthType: String? = null
        var decodedEventCategory: String? = null
        var decodedButtonLabel: String? = null
        // Sequential mode means the format supplies every element in index order, so there is no
        // index loop and all ten bits are set at once (1023 = 0x3FF).
        if (composite.decodeSequentially()) {
            decodedSdkVersion = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
            decodedClientId = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
            decodedPartnerName = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
            decodedLogUid = composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
            decodedAuthApp = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
            decodedChannel = composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
            decodedPersonalView = composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
            decodedAuthType = composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
            decodedEventCategory = composite.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null)
            // Index 9 is read as a plain string, so a null here fails instead of being accepted.
            decodedButtonLabel = composite.decodeStringElement(descriptor, 9)
            seenMask = 1023
        } else {
            // Elements may arrive in any order until DECODE_DONE. A repeated index overwrites the
            // earlier value, which is passed as the previous value of the nullable read; any index
            // outside 0..9 throws UnknownFieldException.
            loop@ while (true) {
                when (val idx = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        decodedSdkVersion = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, decodedSdkVersion)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        decodedClientId = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, decodedClientId)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        decodedPartnerName = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, decodedPartnerName)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        decodedLogUid = composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, decodedLogUid)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        decodedAuthApp = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, decodedAuthApp)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        decodedChannel = composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, decodedChannel)
                        seenMask = seenMask or 0x20
                    }
                    6 -> {
                        decodedPersonalView = composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, decodedPersonalView)
                        seenMask = seenMask or 0x40
                    }
                    7 -> {
                        decodedAuthType = composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, decodedAuthType)
                        seenMask = seenMask or 0x80
                    }
                    8 -> {
                        decodedEventCategory = composite.decodeNullableSerializableElement(descriptor, 8, stringSerializer, decodedEventCategory)
                        seenMask = seenMask or 0x100
                    }
                    9 -> {
                        decodedButtonLabel = composite.decodeStringElement(descriptor, 9)
                        seenMask = seenMask or 0x200
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // Closes the structure only after every element has been consumed, and before the event is
        // built.
        composite.endStructure(descriptor)
        // Missing fields stay null, their default; the mask gives a missing event_category its
        // default BUTTON. The class fixes the label itself, so it is not passed.
        return ButtonClickEvent(
            decodedSdkVersion, decodedClientId,
            decodedPartnerName, decodedLogUid,
            decodedAuthApp, decodedChannel,
            decodedPersonalView, decodedAuthType,
            if ((seenMask and 0x100) != 0) decodedEventCategory else "BUTTON",
        )
    }
    override fun serialize(encoder: Encoder, value: ButtonClickEvent) {
        val output = encoder.beginStructure(descriptor)
        val stringSerializer = StringSerializer
        // Each nullable field is written only when it is non-null or the format asks for defaults.
        // An omitted field decodes back to null, so the round trip keeps it.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.sdkVersion != null)
            output.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.sdkVersion)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.clientId != null)
            output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.clientId)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.partnerName != null)
            output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.partnerName)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.logUid != null)
            output.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.logUid)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.authApp != null)
            output.encodeNullableSerializableElement(descriptor, 4, stringSerializer, value.authApp)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.channel != null)
            output.encodeNullableSerializableElement(descriptor, 5, stringSerializer, value.channel)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.personalView != null)
            output.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.personalView)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.authType != null)
            output.encodeNullableSerializableElement(descriptor, 7, stringSerializer, value.authType)
        // Written unconditionally, even when null. An explicit null therefore sets bit 0x100 on
        // decoding and stays null rather than turning into "BUTTON".
        output.encodeNullableSerializableElement(descriptor, 8, stringSerializer, value.eventCategory)
        // The label is skipped when it equals "SID Login Button Click" and defaults are not
        // requested.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.buttonLabel != "SID Login Button Click")
            output.encodeStringElement(descriptor, 9, value.buttonLabel)
        output.endStructure(descriptor)
    }
}
