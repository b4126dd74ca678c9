/*
 * Maps NativeWebViewErrorForAuth to and from any kotlinx.serialization format by element index
 * 0–9, with each index tied to one serial name in the descriptor. deserialize fills local
 * variables and a bit mask of the indexes it read, then passes both to the constructor. serialize
 * always writes the required elements and drops optional ones that hold their default, unless the
 * format asks for defaults. Index order must match across the descriptor, childSerializers,
 * deserialize and serialize, because each refers to elements only by number.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.UnknownFieldException
import qo.KSerializer
import ro.nullable
import app.base.SerialDescriptor
import to.CompositeDecoder
import to.CompositeEncoder
import to.Decoder
import to.Encoder
import app.reflect.GeneratedSerializer
import app.reflect.PluginGeneratedSerialDescriptor
import app.reflect.StringSerializer

/**
 * Serializer for [NativeWebViewErrorForAuth].
 */
public object NativeWebViewErrorForAuthSerializer : GeneratedSerializer<NativeWebViewErrorForAuth> {
  /**
   * Ten elements are declared, and the boolean marks each one optional. Only event_type (index 7)
   * must be present in the input. Formats see the descriptor's string as the type name.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.NativeWebViewErrorForAuth",
      this, 10).apply {
    addElement("auth_type", true)
    addElement("type_front", true)
    addElement("channel", true)
    addElement("partnerName", true)
    addElement("sdkVersion", true)
    addElement("clientId", true)
    addElement("final_event", true)
    addElement("event_type", false)
    addElement("event_category", true)
    addElement("eventName", true)
  }

  /**
   * Returns one serializer per index in descriptor order. The nullable wrappers match the String?
   * fields at indexes 2–6 and 8.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer: StringSerializer = StringSerializer
    return
        arrayOf(stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable,
        stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable,
        stringSerializer, stringSerializer.nullable, stringSerializer)
  }

  public override fun deserialize(decoder: Decoder): NativeWebViewErrorForAuth {
    var authType: String? = null
    var typeFront: String? = null
    var channel: String? = null
    var partnerName: String? = null
    var sdkVersion: String? = null
    var clientId: String? = null
    var finalEvent: String? = null
    var eventType: String? = null
    var eventCategory: String? = null
    var message: String? = null
    // Bit i is set when element i is read. For example, receiving only event_type and eventName
    // gives 128 or 512 = 640.
    var bitMask: Int = 0
    run {
      val dec: CompositeDecoder = decoder.beginStructure(descriptor)
      // When the format guarantees every element in index order, all ten are read straight through
      // and the mask becomes 1023, with all ten bits set.
      if (dec.decodeSequentially()) {
        authType = dec.decodeStringElement(descriptor, 0)
        typeFront = dec.decodeStringElement(descriptor, 1)
        val stringSerializer: StringSerializer = StringSerializer
        channel = dec.decodeNullableSerializableElement(descriptor, 2, stringSerializer, channel)
        partnerName = dec.decodeNullableSerializableElement(descriptor, 3, stringSerializer, partnerName)
        sdkVersion = dec.decodeNullableSerializableElement(descriptor, 4, stringSerializer, sdkVersion)
        clientId = dec.decodeNullableSerializableElement(descriptor, 5, stringSerializer, clientId)
        finalEvent = dec.decodeNullableSerializableElement(descriptor, 6, stringSerializer, finalEvent)
        eventType = dec.decodeStringElement(descriptor, 7)
        eventCategory = dec.decodeNullableSerializableElement(descriptor, 8, stringSerializer, eventCategory)
        message = dec.decodeStringElement(descriptor, 9)
        bitMask = 1023
      } else {
        // Otherwise elements may arrive in any order or be missing. decodeElementIndex returns the
        // next index until the -1 end marker, and any index outside 0–9 throws
        // UnknownFieldException.
        retrieveAll@ while (true) {
          val decIndex: Int = dec.decodeElementIndex(descriptor)
          when (decIndex) {
            -1 -> break@retrieveAll
            0 -> {
              authType = dec.decodeStringElement(descriptor, 0)
              bitMask = bitMask.or(1)
            }
            1 -> {
              typeFront = dec.decodeStringElement(descriptor, 1)
              bitMask = bitMask.or(2)
            }
            2 -> {
              channel = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, channel)
              bitMask = bitMask.or(4)
            }
            3 -> {
              partnerName = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, partnerName)
              bitMask = bitMask.or(8)
            }
            4 -> {
              sdkVersion = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, sdkVersion)
              bitMask = bitMask.or(16)
            }
            5 -> {
              clientId = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, clientId)
              bitMask = bitMask.or(32)
            }
            6 -> {
              finalEvent = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, finalEvent)
              bitMask = bitMask.or(64)
            }
            7 -> {
              eventType = dec.decodeStringElement(descriptor, 7)
              bitMask = bitMask.or(128)
            }
            8 -> {
              eventCategory = dec.decodeNullableSerializableElement(descriptor, 8, StringSerializer, eventCategory)
              bitMask = bitMask.or(256)
            }
            9 -> {
              message = dec.decodeStringElement(descriptor, 9)
              bitMask = bitMask.or(512)
            }
            else -> throw UnknownFieldException(decIndex)
          }
        }
      }
      // Closes the structure opened by beginStructure. Both branches reach this call before the
      // object is built.
      dec.endStructure(descriptor)
    }
    // A missing element leaves its variable null. The mask goes first so the constructor receives
    // which indexes were actually read.
    return NativeWebViewErrorForAuth(bitMask, authType, typeFront, channel, partnerName, sdkVersion,
        clientId, finalEvent, eventType, eventCategory, message)
  }

  /**
   * Writes elements in index order. Indexes 0, 1 and 7 are written for every value.
   */
  public override fun serialize(encoder: Encoder, value: NativeWebViewErrorForAuth) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.authType)
    output.encodeStringElement(descriptor, 1, value.typeFront)
    // Optional fields 2–6 are skipped when null, unless the format is set to encode defaults.
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.channel != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.channel)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.partnerName != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.partnerName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.sdkVersion != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.sdkVersion)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.clientId != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.clientId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.finalEvent != null) {
      output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.finalEvent)
    }
    output.encodeStringElement(descriptor, 7, value.eventType)
    // eventCategory is written every time, even when null, with no default check.
    output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.eventCategory)
    // message is left out when it equals "SID_Auth native error". Any other text, or a format that
    // encodes defaults, causes it to be written.
    if (output.shouldEncodeElementDefault(descriptor, 9) || value.message != "SID_Auth native error") {
      output.encodeStringElement(descriptor, 9, value.message)
    }
    output.endStructure(descriptor)
  }
}
