/*
 * Converts HotKeyEvent to and from kotlinx.serialization formats by hand, using 15 elements in a
 * fixed index order. The descriptor, childSerializers, deserialize and serialize must all share
 * that order. Decoding either reads all 15 elements in sequence or loops over whatever indices the
 * format reports. Each element it reads sets one bit in a mask, which goes to the HotKeyEvent
 * constructor. Encoding always writes elements 0, 1, 2 and 13. It writes the other nullable
 * elements when they are not null, and element 14 when it differs from a fixed text, or all of
 * them when the format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object HotKeyEventSerializer : GeneratedSerializer<HotKeyEvent> {
    /**
     * The count 15 must match the number of addElement calls below and the 15-bit mask built in
     * deserialize. Each element's index is the order of its addElement call.
     */
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.HotKeyEvent", this, 15)

    /**
     * The second argument of addElement marks the element as optional. Only event_type is added as
     * required, so every other element may be absent from the input.
     */
    init {
        descriptor.addElement("auth_type", true)
        descriptor.addElement("type_front", true)
        descriptor.addElement("event_type", false)
        descriptor.addElement("channel", true)
        descriptor.addElement("logUid", true)
        descriptor.addElement("partnerName", true)
        descriptor.addElement("sdkVersion", true)
        descriptor.addElement("clientId", true)
        descriptor.addElement("widget_count", true)
        descriptor.addElement("value", true)
        descriptor.addElement("widget_number", true)
        descriptor.addElement("widget_title", true)
        descriptor.addElement("element_name", true)
        descriptor.addElement("event_category", true)
        // Element 14 is read into and written from the description property, not a property named
        // eventName.
        descriptor.addElement("eventName", true)
    }

    /**
     * Returns one serializer per element, in index order: plain String for 0 to 2 and 14, nullable
     * String for 3 to 13. Any change here must match the decode calls in deserialize and the
     * encode calls in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
        )
    }

    /**
     * Collects the 15 values into locals that all start as null, then builds the event once
     * endStructure has run.
     */
    override fun deserialize(decoder: Decoder): HotKeyEvent {
        val descriptor = this.descriptor
        var authType: String? = null
        var typeFront: String? = null
        var eventType: String? = null
        var channel: String? = null
        var logUid: String? = null
        var partnerName: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        var widgetCount: String? = null
        var value: String? = null
        var widgetNumber: String? = null
        var widgetTitle: String? = null
        var elementName: String? = null
        var eventCategory: String? = null
        var description: String? = null

        // beginStructure opens the object described by descriptor and returns the composite
        // decoder used for every element read below.
        val decoderComposite = decoder.beginStructure(descriptor)
        // decodeSequentially returns true only for formats that deliver every element in index
        // order. That lets this branch read each index directly instead of calling
        // decodeElementIndex.
        val hasNext = decoderComposite.decodeSequentially()
        // Bit i is set when element i was read, so the mask records which of the 15 fields came
        // from the input.
        var seenFields = 0

        if (hasNext) {
            authType = decoderComposite.decodeStringElement(descriptor, 0)
            typeFront = decoderComposite.decodeStringElement(descriptor, 1)
            eventType = decoderComposite.decodeStringElement(descriptor, 2)
            // The sequential path passes null as the previous value, because each element is read
            // exactly once, in order.
            channel = decoderComposite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            logUid = decoderComposite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            partnerName = decoderComposite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            sdkVersion = decoderComposite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            clientId = decoderComposite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            widgetCount = decoderComposite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            value = decoderComposite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
            widgetNumber = decoderComposite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
            widgetTitle = decoderComposite.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
            elementName = decoderComposite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), null)
            eventCategory = decoderComposite.decodeNullableSerializableElement(descriptor, 13, String.serializer(), null)
            description = decoderComposite.decodeStringElement(descriptor, 14)
            // 32767 is 0x7FFF, which has bits 0 to 14 all set, because every element was read.
            seenFields = 32767
        } else {
            var keepDecoding = true
            while (keepDecoding) {
                // decodeElementIndex yields the next element's index in whatever order the input
                // has, or -1 once the structure has no more elements.
                val shouldContinue = decoderComposite.decodeElementIndex(descriptor)
                // Any index other than -1 and 0 to 14 stops decoding with UnknownFieldException.
                when (shouldContinue) {
                    -1 -> keepDecoding = false
                    0 -> {
                        authType = decoderComposite.decodeStringElement(descriptor, 0)
                        // Example: input holding only event_type and eventName visits cases 2 and
                        // 14. The mask becomes 4 or 0x4000 = 0x4004 (16388), and all other locals
                        // stay null.
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        typeFront = decoderComposite.decodeStringElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        eventType = decoderComposite.decodeStringElement(descriptor, 2)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        // The current local value is passed as previousValue, unlike the null
                        // passed in the sequential path.
                        channel = decoderComposite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), channel, )
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        logUid = decoderComposite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), logUid, )
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        partnerName = decoderComposite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), partnerName, )
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        sdkVersion = decoderComposite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), sdkVersion, )
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        clientId = decoderComposite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), clientId, )
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        widgetCount = decoderComposite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), widgetCount, )
                        seenFields = seenFields or 0x100
                    }
                    9 -> {
                        value = decoderComposite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), value, )
                        seenFields = seenFields or 0x200
                    }
                    10 -> {
                        widgetNumber = decoderComposite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), widgetNumber, )
                        seenFields = seenFields or 0x400
                    }
                    11 -> {
                        widgetTitle = decoderComposite.decodeNullableSerializableElement(descriptor, 11, String.serializer(), widgetTitle, )
                        seenFields = seenFields or 0x800
                    }
                    12 -> {
                        elementName = decoderComposite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), elementName, )
                        seenFields = seenFields or 0x1000
                    }
                    13 -> {
                        eventCategory = decoderComposite.decodeNullableSerializableElement(descriptor, 13, String.serializer(), eventCategory, )
                        seenFields = seenFields or 0x2000
                    }
                    14 -> {
                        description = decoderComposite.decodeStringElement(descriptor, 14)
                        seenFields = seenFields or 0x4000
                    }
                    else -> throw UnknownFieldException(shouldContinue)
                }
            }
        }

        // endStructure must be paired with the beginStructure above before the result is built, so
        // the format can finish reading the object.
        decoderComposite.endStructure(descriptor)
        // The mask comes first, followed by the 15 values in element order. Locals for elements
        // that were not read are still null here.
        return HotKeyEvent(
            seenFields,
            authType,
            typeFront,
            eventType,
            channel,
            logUid,
            partnerName,
            sdkVersion,
            clientId,
            widgetCount,
            value,
            widgetNumber,
            widgetTitle,
            elementName,
            eventCategory,
            description,
        )
    }

    /**
     * Writes elements in index order, matching the order in which the sequential decode path reads
     * them back by position.
     */
    override fun serialize(encoder: Encoder, value: HotKeyEvent) {
        val descriptor = this.descriptor
        val encoderComposite = encoder.beginStructure(descriptor)

        // Elements 0 to 2 are always written, whatever the format's handling of defaults.
        encoderComposite.encodeStringElement(descriptor, 0, value.authType)
        encoderComposite.encodeStringElement(descriptor, 1, value.typeFront)
        encoderComposite.encodeStringElement(descriptor, 2, value.eventType)

        // shouldEncodeElementDefault reports whether the format wants default values written; in
        // Json this follows the encodeDefaults setting. Otherwise a null channel is left out.
        // Elements 3 to 12 follow the same rule.
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.channel)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 4) || value.logUid != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.logUid)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.partnerName)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.sdkVersion)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 7) || value.clientId != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.clientId)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 8) || value.widgetCount != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.widgetCount)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 9) || value.value != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.value)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 10) || value.widgetNumber != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.widgetNumber)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 11) || value.widgetTitle != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.widgetTitle)
        }
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 12) || value.elementName != null) {
            encoderComposite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.elementName)
        }

        // eventCategory is written even when it is null, so the output always holds element 13,
        // possibly as an explicit null.
        encoderComposite.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.eventCategory)

        // eventName is skipped only when it equals the text SID_ELK_HotKeys widget and the format
        // does not request defaults. Any other value is written.
        if (encoderComposite.shouldEncodeElementDefault(descriptor, 14) || value.description != "SID_ELK_HotKeys widget") {
            encoderComposite.encodeStringElement(descriptor, 14, value.description)
        }

        encoderComposite.endStructure(descriptor)
    }

    /**
     * Delegates to the GeneratedSerializer default, because this serializer takes no
     * type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
