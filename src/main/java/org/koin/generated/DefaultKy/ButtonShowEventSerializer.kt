/*
 * Converts ButtonShowEvent to and from a kotlinx.serialization structure of nine string elements,
 * indexed 0 to 8 in the order the descriptor adds them. deserialize reads either every element in
 * order or whichever indices the decoder reports, recording each element it reads as a bit in a
 * mask that is passed first to the ButtonShowEvent constructor. serialize writes elements 0 to 6
 * only when they are non-null or the encoder asks for defaults, and it writes element 7
 * unconditionally. It skips eventName only when the value equals "SID Login Show". The descriptor,
 * childSerializers and both methods must keep the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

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

public object ButtonShowEventSerializer : GeneratedSerializer<ButtonShowEvent> {
    /**
     * Every element is added with the optional flag set to true, so none of the nine is required
     * when decoding. The count 9 given to the descriptor must match the number of addElement
     * calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.ButtonShow",
            this, 9).apply {
            addElement("sdkVersion", true)
            addElement("clientId", true)
            addElement("partnerName", true)
            addElement("logUid", true)
            addElement("authApp", true)
            addElement("channel", true)
            addElement("personalView", true)
            addElement("event_category", true)
            addElement("eventName", true)
        }

    /**
     * Indices 0 to 7 are nullable strings and index 8, eventName, is a non-null string. This
     * matches the use of decodeNullableSerializableElement versus decodeStringElement below.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer())

    override fun deserialize(decoder: Decoder): ButtonShowEvent {
        val dec = decoder.beginStructure(descriptor)
        // Bit mask of the elements read, where element i sets bit 1 shl i. For example, reading
        // only sdkVersion and eventName gives 0x1 or 0x100 = 0x101.
        var index = 0
        var sdkVersion: String? = null
        var clientId: String? = null
        var partnerName: String? = null
        var logUid: String? = null
        var authApp: String? = null
        var channel: String? = null
        var personalView: String? = null
        var eventCategory: String? = null
        var eventName: String? = null
        // Sequential mode applies when the decoder reports that it will supply every element in
        // descriptor order, so no index loop is needed.
        if (dec.decodeSequentially()) {
            sdkVersion = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), sdkVersion)
            clientId = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), clientId)
            partnerName = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), partnerName)
            logUid = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), logUid)
            authApp = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), authApp)
            channel = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), channel)
            personalView = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), personalView)
            eventCategory = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), eventCategory)
            eventName = dec.decodeStringElement(descriptor, 8)
            // 511 is 0x1FF, with all nine bits set, because this branch reads every element.
            index = 511
        } else {
            var flag = true
            while (flag) {
                // decodeElementIndex returns -1 when no elements remain, which ends the loop.
                // Elements may arrive in any order, and an index outside 0 to 8 throws
                // UnknownFieldException.
                when (val i = dec.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        sdkVersion = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(),
                            sdkVersion)
                        index = index or 0x1
                    }

                    1 -> {
                        clientId = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(),
                            clientId)
                        index = index or 0x2
                    }

                    2 -> {
                        partnerName = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), partnerName)
                        index = index or 0x4
                    }

                    3 -> {
                        logUid = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
                            logUid)
                        index = index or 0x8
                    }

                    4 -> {
                        authApp = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(),
                            authApp)
                        index = index or 0x10
                    }

                    5 -> {
                        channel = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(),
                            channel)
                        index = index or 0x20
                    }

                    6 -> {
                        personalView =
                            dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), personalView)
                        index = index or 0x40
                    }

                    7 -> {
                        eventCategory =
                            dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), eventCategory)
                        index = index or 0x80
                    }

                    8 -> {
                        // If this element never appears, eventName stays null and bit 0x100 stays
                        // clear in the mask passed to the constructor.
                        eventName = dec.decodeStringElement(descriptor, 8)
                        index = index or 0x100
                    }

                    else -> throw  UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        return ButtonShowEvent(index, sdkVersion, clientId, partnerName, logUid, authApp, channel, personalView,
            eventCategory, eventName)
    }

    override fun serialize(encoder: Encoder, value: ButtonShowEvent) {
        val order = encoder.beginStructure(descriptor)
        // Elements 0 to 6 all follow this rule: a null value is skipped unless
        // shouldEncodeElementDefault returns true for that index.
        if (order.shouldEncodeElementDefault(descriptor, 0) || value.sdkVersion != null) order.encodeNullableSerializableElement(descriptor,
            0, String.serializer(), value.sdkVersion)
        if (order.shouldEncodeElementDefault(descriptor, 1) || value.clientId != null) order.encodeNullableSerializableElement(descriptor,
            1, String.serializer(), value.clientId)
        if (order.shouldEncodeElementDefault(descriptor, 2) || value.partnerName != null) order.encodeNullableSerializableElement(descriptor,
            2, String.serializer(), value.partnerName)
        if (order.shouldEncodeElementDefault(descriptor, 3) || value.logUid != null) order.encodeNullableSerializableElement(descriptor,
            3, String.serializer(), value.logUid)
        if (order.shouldEncodeElementDefault(descriptor, 4) || value.authApp != null) order.encodeNullableSerializableElement(descriptor,
            4, String.serializer(), value.authApp)
        if (order.shouldEncodeElementDefault(descriptor, 5) || value.channel != null) order.encodeNullableSerializableElement(descriptor,
            5, String.serializer(), value.channel)
        if (order.shouldEncodeElementDefault(descriptor, 6) || value.personalView != null) order.encodeNullableSerializableElement(descriptor,
            6, String.serializer(), value.personalView)
        // Unlike elements 0 to 6, eventCategory is written on every call, even when it is null.
        order.encodeNullableSerializableElement(descriptor, 7, String.serializer(),
            value.eventCategory)
        // eventName is omitted only when it equals "SID Login Show" and shouldEncodeElementDefault
        // returns false; any other name is always written.
        if (order.shouldEncodeElementDefault(descriptor, 8) || value.eventName != "SID Login Show") order.encodeStringElement(descriptor,
            8, value.eventName)
        order.endStructure(descriptor)
    }


}
