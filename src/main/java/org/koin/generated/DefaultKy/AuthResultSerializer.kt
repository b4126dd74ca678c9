/*
 * Converts SerializedTypeC, an AuthResult analytics event made of eleven string fields, to and
 * from any kotlinx.serialization format. The descriptor fixes each field's name and index.
 * childSerializers lists one serializer per index in the same order, and deserialize and serialize
 * both address fields by those indices. deserialize records in a bitmask which indices it actually
 * read and passes that mask to the SerializedTypeC constructor along with the values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Сериализатор аналитического события AuthResult ([SerializedTypeC]).
 */
@OptIn(InternalSerializationApi::class)
object AuthResultSerializer :
                GeneratedSerializer<SerializedTypeC> {
    /**
     * Declares 11 elements. This count, the addElement calls below and the size of
     * childSerializers must agree, because indices 0 to 10 are shared by all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.AuthResult",
                                    AuthResultSerializer, 11).apply {
        // Registration order sets each index, from sdkVersion at 0 to eventName at 10, and index n
        // matches bit 1 shl n in the deserialize mask. Every element is marked optional, so a
        // format may omit any of them.
        addElement("sdkVersion", isOptional = true)
        addElement("clientId", isOptional = true)
        addElement("partnerName", isOptional = true)
        addElement("logUid", isOptional = true)
        addElement("authApp", isOptional = true)
        addElement("channel", isOptional = true)
        addElement("personalView", isOptional = true)
        addElement("result", isOptional = true)
        addElement("errorDescription", isOptional = true)
        addElement("event_category", isOptional = true)
        addElement("eventName", isOptional = true)
    }

    /**
     * The first ten serializers are nullable strings. The last one, for eventName, is a plain
     * string, which matches decodeStringElement and encodeStringElement at index 10.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf<KSerializer<*>>(stringSerializer.nullable, stringSerializer.nullable,
                                        stringSerializer.nullable, stringSerializer.nullable,
                                        stringSerializer.nullable, stringSerializer.nullable,
                                        stringSerializer.nullable, stringSerializer.nullable,
                                        stringSerializer.nullable, stringSerializer.nullable,
                                        stringSerializer)
    }

    /**
     * Reads the fields either in one fixed pass or by asking the decoder for indices one at a
     * time, then builds the object from the collected values and the presence mask.
     */
    override fun deserialize(decoder: Decoder): SerializedTypeC {
        val descriptor: SerialDescriptor = this.descriptor
        var sdkVersion: String? = null
        var clientId: String? = null
        var partnerName: String? = null
        var logUid: String? = null
        var authApp: String? = null
        var channel: String? = null
        var personalView: String? = null
        var result: String? = null
        var errorDescription: String? = null
        var event_category: String? = null
        var eventName: String? = null
        // Presence mask where bit n is set once element n has been decoded. For example, reading
        // only clientId (index 1) and eventName (index 10) gives 2 or 1024 = 1026.
        var i = 0
        var decoderCast: CompositeDecoder = (decoder).beginStructure(descriptor)
        // A decoder that returns true promises every element in index order, so each element is
        // read directly without index lookups.
        if (decoderCast.decodeSequentially()) {
            sdkVersion = decoderCast.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            clientId = decoderCast.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            partnerName = decoderCast.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            logUid = decoderCast.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            authApp = decoderCast.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            channel = decoderCast.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            personalView = decoderCast.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            result = decoderCast.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            errorDescription = decoderCast.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            event_category = decoderCast.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
            eventName = decoderCast.decodeStringElement(descriptor, 10)
            // 2047 is 2^11 - 1, with all eleven bits set, because a sequential pass reads every
            // element.
            i = 2047
        }
        else {
            var loop_if_1 = true
            while (loop_if_1) {
                var loop_element_value_1 = decoderCast.decodeElementIndex(descriptor)
                // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain. Fields that
                // never appeared keep their null start value and their bits stay clear.
                if (loop_element_value_1 == -1) {
                    loop_if_1 = false
                }
                else if (loop_element_value_1 == 0) {
                    // The current value is passed as the previous value, so the decoder sees the
                    // earlier result if the same key appears twice. Setting the bit again changes
                    // nothing.
                    sdkVersion = decoderCast.decodeNullableSerializableElement(descriptor, 0, StringSerializer, sdkVersion)
                    i = i or 1
                }
                else if (loop_element_value_1 == 1) {
                    clientId = decoderCast.decodeNullableSerializableElement(descriptor, 1, StringSerializer, clientId)
                    i = i or 2
                }
                else if (loop_element_value_1 == 2) {
                    partnerName = decoderCast.decodeNullableSerializableElement(descriptor, 2, StringSerializer, partnerName)
                    i = i or 4
                }
                else if (loop_element_value_1 == 3) {
                    logUid = decoderCast.decodeNullableSerializableElement(descriptor, 3, StringSerializer, logUid)
                    i = i or 8
                }
                else if (loop_element_value_1 == 4) {
                    authApp = decoderCast.decodeNullableSerializableElement(descriptor, 4, StringSerializer, authApp)
                    i = i or 16
                }
                else if (loop_element_value_1 == 5) {
                    channel = decoderCast.decodeNullableSerializableElement(descriptor, 5, StringSerializer, channel)
                    i = i or 32
                }
                else if (loop_element_value_1 == 6) {
                    personalView = decoderCast.decodeNullableSerializableElement(descriptor, 6, StringSerializer, personalView)
                    i = i or 64
                }
                else if (loop_element_value_1 == 7) {
                    result = decoderCast.decodeNullableSerializableElement(descriptor, 7, StringSerializer, result)
                    i = i or 128
                }
                else if (loop_element_value_1 == 8) {
                    errorDescription = decoderCast.decodeNullableSerializableElement(descriptor, 8, StringSerializer, errorDescription)
                    i = i or 256
                }
                else if (loop_element_value_1 == 9) {
                    event_category = decoderCast.decodeNullableSerializableElement(descriptor, 9, StringSerializer, event_category)
                    i = i or 512
                }
                else if (loop_element_value_1 == 10) {
                    // Read as a plain string, without the nullable wrapper used for the other ten
                    // fields.
                    eventName = decoderCast.decodeStringElement(descriptor, 10)
                    i = i or 1024
                }
                else throw UnknownFieldException(loop_element_value_1)
            }
        }
        // Closes the structure after all elements are consumed and before the object is built.
        decoderCast.endStructure(descriptor)
        // The mask goes first, followed by the values in descriptor order.
        return SerializedTypeC(i, sdkVersion, clientId, partnerName, logUid, authApp, channel, personalView, result, errorDescription, event_category, eventName)
    }

    /**
     * Writes the fields in index order inside one structure. A field is emitted when the encoder
     * wants its default or when its value differs from that default.
     */
    override fun serialize(encoder: Encoder, value: SerializedTypeC) {
        var encoderCast: CompositeEncoder = (encoder).beginStructure(descriptor)
        // For the first nine fields the default is null. For example, a null sdkVersion is omitted
        // unless shouldEncodeElementDefault returns true, as it does for a Json configured to
        // encode defaults.
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 0)) || (null != value.sdkVersion))) encoderCast.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.sdkVersion)
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 1)) || (null != value.clientId))) encoderCast.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.clientId)
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 2)) || (null != value.partnerName))) encoderCast.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.partnerName)
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 3)) || (null != value.logUid))) encoderCast.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.logUid)
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 4)) || (null != value.authApp))) encoderCast.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.authApp)
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 5)) || (null != value.channel))) encoderCast.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.channel)
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 6)) || (null != value.personalView))) encoderCast.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.personalView)
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 7)) || (null != value.result))) encoderCast.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.result)
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 8)) || (null != value.errorDescription))) encoderCast.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.errorDescription)
        // event_category has no default check, so it is written every time, including as null.
        encoderCast.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.event_category)
        // eventName is compared with its default literal and is left out when it equals that
        // literal and the encoder does not ask for defaults.
        if (((encoderCast.shouldEncodeElementDefault(descriptor, 10)) || (value.eventName != "SID Login Auth Result"))) encoderCast.encodeStringElement(descriptor, 10, value.eventName)
        encoderCast.endStructure(descriptor)
    }
}
