/*
 * Converts ItemProperty to and from any kotlinx.serialization format as a structure of three
 * optional nullable elements: offersUrl, autoScroll and showTime. The descriptor fixes each
 * element's name and index. childSerializers lists their serializers in that same order, and
 * deserialize and serialize address the elements by those indices. Decoding records which elements
 * were read in a bit mask and passes it to the ItemProperty constructor along with the values.
 * Encoding leaves out null fields unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ItemPropertySerializer : GeneratedSerializer<ItemProperty> {

    /**
     * Element indices 0, 1 and 2 must match the index arguments and mask bits used in deserialize
     * and serialize. All three are optional, so input may omit any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("sid.sdk.ui.models.root.ItemProperty", this, 3).apply {
            addElement("offersUrl", isOptional = true)
            addElement("autoScroll", isOptional = true)
            addElement("showTime", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, BooleanSerializer.nullable, FloatSerializer.nullable)

    override fun deserialize(decoder: Decoder): ItemProperty {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        var offersUrl: String? = null
        var autoScroll: Boolean? = null
        var showTime: Float? = null
        val mask: Int
        // Sequential formats deliver every element once in index order, so all three are read and
        // the mask has every bit set.
        if (dec.decodeSequentially()) {
            offersUrl = dec.decodeNullableSerializableElement(desc, 0, StringSerializer, null)
            autoScroll = dec.decodeNullableSerializableElement(desc, 1, BooleanSerializer, null)
            showTime = dec.decodeNullableSerializableElement(desc, 2, FloatSerializer, null)
            mask = 0b111
        } else {
            var more = true
            var bits = 0
            // Each element read sets its bit: input with only autoScroll gives bits 0b10, that is
            // 2, and an empty object gives 0. A key seen twice is decoded again with the current
            // value passed as the previous one, and the result replaces it.
            while (more) {
                val index = dec.decodeElementIndex(desc)
                if (index == CompositeDecoder.DECODE_DONE) {
                    more = false
                    continue
                }
                // Any index outside 0..2, other than DECODE_DONE, raises UnknownFieldException.
                when (index) {
                    0 -> {
                        offersUrl =
                            dec.decodeNullableSerializableElement(desc, 0, StringSerializer, offersUrl)
                        bits = bits or 0b1
                    }
                    1 -> {
                        autoScroll =
                            dec.decodeNullableSerializableElement(desc, 1, BooleanSerializer, autoScroll)
                        bits = bits or 0b10
                    }
                    2 -> {
                        showTime =
                            dec.decodeNullableSerializableElement(desc, 2, FloatSerializer, showTime)
                        bits = bits or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            mask = bits
        }
        dec.endStructure(desc)
        return ItemProperty(mask, offersUrl, autoScroll, showTime)
    }

    override fun serialize(encoder: Encoder, value: ItemProperty) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)
        // A null field is written only when the encoder asks for default values. Otherwise it is
        // left out, and decoding turns it back into null with its bit unset.
        if (enc.shouldEncodeElementDefault(desc, 0) || value.offersUrl != null) {
            enc.encodeNullableSerializableElement(desc, 0, StringSerializer, value.offersUrl)
        }
        if (enc.shouldEncodeElementDefault(desc, 1) || value.autoScroll != null) {
            enc.encodeNullableSerializableElement(desc, 1, BooleanSerializer, value.autoScroll)
        }
        if (enc.shouldEncodeElementDefault(desc, 2) || value.showTime != null) {
            enc.encodeNullableSerializableElement(desc, 2, FloatSerializer, value.showTime)
        }
        enc.endStructure(desc)
    }
}
