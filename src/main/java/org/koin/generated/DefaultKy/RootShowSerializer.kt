/*
 * Converts RootShow to and from any kotlinx.serialization format by hand, using the descriptor's
 * twelve indexed elements. Serializing always writes the three leading strings, writes the
 * nullable ones only when they are non-null or the format asks for defaults, and writes the last
 * string only when it differs from its literal. Deserializing reads either in fixed order or index
 * by index, records which indices arrived in a bitmask, and passes that mask with the values to
 * the RootShow constructor. Index numbers must stay aligned across the descriptor,
 * childSerializers, the decode branches and the encode calls.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * GeneratedSerializer is internal API and some descriptor calls are experimental, so both opt-ins
 * are needed for this object to compile without errors.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RootShowSerializer : GeneratedSerializer<RootShow> {
    override fun deserialize(decoder: Decoder): RootShow {
        val descriptor = this.descriptor
        // The structure opened here must be closed by the endStructure call after all elements are
        // read.
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bitmask of the element indices that were read
        var seen = 0
        // Every local starts null; a field never read stays null and its bit in seen stays 0.
        var auth_type: String? = null
        var typeFeed: String? = null
        var eventType: String? = null
        var channel: String? = null
        var logUid: String? = null
        var partnerName: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        var widgetName: String? = null
        var widgetType: String? = null
        var eventCategory: String? = null
        var eventName: String? = null
        // decodeSequentially is true only for formats that promise every element in declaration
        // order. Each index is then read once with no lookup, and seen becomes 4095 (0xFFF, bits 0
        // through 11) because all twelve were consumed.
        if (compositeDecoder.decodeSequentially()) {
            auth_type = compositeDecoder.decodeStringElement(descriptor, 0)
            typeFeed = compositeDecoder.decodeStringElement(descriptor, 1)
            eventType = compositeDecoder.decodeStringElement(descriptor, 2)
            // null is passed as the previous value since nothing has been read yet on this path.
            channel = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            logUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            partnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            sdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            clientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            widgetName = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            widgetType = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
            eventCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
            eventName = compositeDecoder.decodeStringElement(descriptor, 11)
            seen = 4095
        } else {
            // Otherwise the format reports indices in any order until DECODE_DONE, and each branch
            // sets bit 1 shl index. For example, input holding only auth_type and eventName yields
            // seen = 1 or 0x800 = 0x801 (2049).
            loop@ while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        auth_type = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        typeFeed = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        eventType = compositeDecoder.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        // The current value is passed as the previous one, so if a key appears
                        // twice the decoder receives the earlier value.
                        channel = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), channel)
                        seen = seen or 8
                    }
                    4 -> {
                        logUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), logUid)
                        seen = seen or 0x10
                    }
                    5 -> {
                        partnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), partnerName)
                        seen = seen or 0x20
                    }
                    6 -> {
                        sdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), sdkVersion)
                        seen = seen or 0x40
                    }
                    7 -> {
                        clientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), clientId)
                        seen = seen or 0x80
                    }
                    8 -> {
                        widgetName = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), widgetName)
                        seen = seen or 0x100
                    }
                    9 -> {
                        widgetType = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), widgetType)
                        seen = seen or 0x200
                    }
                    10 -> {
                        eventCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), eventCategory)
                        seen = seen or 0x400
                    }
                    11 -> {
                        eventName = compositeDecoder.decodeStringElement(descriptor, 11)
                        seen = seen or 0x800
                    }
                    // Only DECODE_DONE ends the loop; any other index outside 0 to 11 reaches the
                    // else branch and throws UnknownFieldException instead of being skipped.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Runs after both the sequential and the indexed path.
        compositeDecoder.endStructure(descriptor)
        // seen goes first, so the constructor receives which indices were present alongside the
        // values, including those left null.
        return RootShow(
            seen,
            auth_type,
            typeFeed,
            eventType,
            channel,
            logUid,
            partnerName,
            sdkVersion,
            clientId,
            widgetName,
            widgetType,
            eventCategory,
            eventName
        )
    }

    override fun serialize(encoder: Encoder, value: RootShow) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Indices 0 to 2 are written unconditionally, whatever their values.
        compositeEncoder.encodeStringElement(descriptor, 0, value.auth_type)
        compositeEncoder.encodeStringElement(descriptor, 1, value.typeFront)
        compositeEncoder.encodeStringElement(descriptor, 2, value.eventType)
        // Each nullable field from 3 to 9 is written only when it is non-null or
        // shouldEncodeElementDefault asks for defaults too. For example, with defaults off, a null
        // channel leaves the channel key out of the output.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.channel)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.logUid != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.logUid)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.partnerName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.sdkVersion)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.clientId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.clientId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.widgetName != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.widgetName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.widgetType != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.widgetType)
        }
        // eventCategory has no such check and is written even when null.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.eventCategory)
        // eventName is compared with this literal. With defaults off, a value equal to it is
        // omitted, and decoding that output leaves bit 0x800 clear.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.eventName != "SID_ELK_Profile screen") {
            compositeEncoder.encodeStringElement(descriptor, 11, value.eventName)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Element serializers in index order, nullable for indices 3 through 10, matching the element
     * types declared in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer()
        )
    }

    /**
     * Element names are the keys in the encoded form and differ from several property names, such
     * as type_front, event_type and widget_name. The trailing true marks an element optional, and
     * every element except event_type carries it.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.RootShow") {
            element("auth_type", String.serializer().descriptor, emptyList(), true)
            element("type_front", String.serializer().descriptor, emptyList(), true)
            element("event_type", String.serializer().descriptor)
            element("channel", String.serializer().nullable.descriptor, emptyList(), true)
            element("logUid", String.serializer().nullable.descriptor, emptyList(), true)
            element("partnerName", String.serializer().nullable.descriptor, emptyList(), true)
            element("sdkVersion", String.serializer().nullable.descriptor, emptyList(), true)
            element("clientId", String.serializer().nullable.descriptor, emptyList(), true)
            element("widget_name", String.serializer().nullable.descriptor, emptyList(), true)
            element("widget_type", String.serializer().nullable.descriptor, emptyList(), true)
            element("event_category", String.serializer().nullable.descriptor, emptyList(), true)
            element("eventName", String.serializer().descriptor, emptyList(), true)
        }
}
