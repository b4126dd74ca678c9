/*
 * Converts UserInfoEvent to and from any kotlinx.serialization format as 15 string elements, with
 * serial names and indices fixed by the descriptor. Decoding reads elements either in declaration
 * order or by index. Each element read sets one bit in a mask, and the mask is passed with the
 * values to the UserInfoEvent constructor. Encoding always writes elements 0 to 2 and 13. The
 * other elements are written only when they differ from null or from the default title, or when
 * the format asks for defaults. The descriptor, childSerializers, deserialize and serialize must
 * all keep the same index order.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object UserInfoEventSerializer : GeneratedSerializer<UserInfoEvent> {
  /**
   * One shared String serializer, used directly or in its nullable form, covers every element
   * because all 15 are strings.
   */
  private val stringSerializer: KSerializer<String> = String.serializer()
  
  /**
   * Built once when the object is initialised. The order of the addElement calls sets each index,
   * which maps the names 0 to 14 onto the locals and obj properties below.
   */
  override val descriptor: SerialDescriptor = run {
      // The serial name identifies the type in formats that record it. The 15 is the element count
      // and must match the number of addElement calls.
      val elementDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.UserInfoEvent", this, 15)
      elementDescriptor.addElement("auth_type", isOptional = true)
      elementDescriptor.addElement("type_front", isOptional = true)
      // event_type is the only element marked as required; any other element may be absent from
      // the input.
      elementDescriptor.addElement("event_type", isOptional = false)
      elementDescriptor.addElement("channel", isOptional = true)
      elementDescriptor.addElement("logUid", isOptional = true)
      elementDescriptor.addElement("partnerName", isOptional = true)
      elementDescriptor.addElement("sdkVersion", isOptional = true)
      elementDescriptor.addElement("clientId", isOptional = true)
      elementDescriptor.addElement("widget_content", isOptional = true)
      elementDescriptor.addElement("widget_name", isOptional = true)
      elementDescriptor.addElement("widget_type", isOptional = true)
      elementDescriptor.addElement("avatar", isOptional = true)
      elementDescriptor.addElement("element_name", isOptional = true)
      elementDescriptor.addElement("event_category", isOptional = true)
      // Index 14 is named eventName in the input and output, while serialize fills it from
      // obj.title.
      elementDescriptor.addElement("eventName", isOptional = true)
      elementDescriptor
  }
  
  /**
   * Aligned by index with the descriptor: a plain String for 0, 1, 2 and 14, and a nullable String
   * for 3 to 13.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer)
  
  override fun deserialize(decoder: Decoder): UserInfoEvent {
      // beginStructure opens the composite value, and the matching endStructure below must run
      // after every element has been read.
      val dec = decoder.beginStructure(descriptor)
      // Bit n is set once element n has been read. For example, input holding only event_type and
      // eventName gives 0x4 or 0x4000 = 0x4004 = 16388.
      var bitMask0 = 0
      var local0: String? = null
      var local1: String? = null
      var local2: String? = null
      var local3: String? = null
      var local4: String? = null
      var local5: String? = null
      var local6: String? = null
      var local7: String? = null
      var local8: String? = null
      var local9: String? = null
      var local10: String? = null
      var local11: String? = null
      var local12: String? = null
      var local13: String? = null
      var local14: String? = null
      // Formats that decode sequentially supply every element once, in index order, so no index
      // lookup is needed.
      if (dec.decodeSequentially()) {
          local0 = dec.decodeStringElement(descriptor, 0)
          local1 = dec.decodeStringElement(descriptor, 1)
          local2 = dec.decodeStringElement(descriptor, 2)
          // The previous value is null here because each element is read exactly once on this
          // path.
          local3 = dec.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
          local4 = dec.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
          local5 = dec.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
          local6 = dec.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
          local7 = dec.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
          local8 = dec.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null)
          local9 = dec.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null)
          local10 = dec.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null)
          local11 = dec.decodeNullableSerializableElement(descriptor, 11, stringSerializer, null)
          local12 = dec.decodeNullableSerializableElement(descriptor, 12, stringSerializer, null)
          local13 = dec.decodeNullableSerializableElement(descriptor, 13, stringSerializer, null)
          local14 = dec.decodeStringElement(descriptor, 14)
          // 32767 is 0x7FFF, with bits 0 to 14 all set, because all 15 elements were read.
          bitMask0 = 32767
      } else {
          // On the index-driven path, elements may come in any order or be missing, and the loop
          // ends at DECODE_DONE.
          loop@ while (true) {
              // Any index other than DECODE_DONE and 0 to 14 throws UnknownFieldException with
              // that index.
              when (val i = dec.decodeElementIndex(descriptor)) {
                  CompositeDecoder.DECODE_DONE -> break@loop
                  0 -> {
                      // Elements 0, 1, 2 and 14 are read with decodeStringElement, so once their
                      // bit is set their local is non-null.
                      local0 = dec.decodeStringElement(descriptor, 0)
                      bitMask0 = bitMask0 or 0x1
                  }
                  1 -> {
                      local1 = dec.decodeStringElement(descriptor, 1)
                      bitMask0 = bitMask0 or 0x2
                  }
                  2 -> {
                      local2 = dec.decodeStringElement(descriptor, 2)
                      bitMask0 = bitMask0 or 0x4
                  }
                  3 -> {
                      // A repeated index overwrites the earlier value and leaves its bit set.
                      local3 = dec.decodeNullableSerializableElement(descriptor, 3, stringSerializer, local3)
                      bitMask0 = bitMask0 or 0x8
                  }
                  4 -> {
                      local4 = dec.decodeNullableSerializableElement(descriptor, 4, stringSerializer, local4)
                      bitMask0 = bitMask0 or 0x10
                  }
                  5 -> {
                      local5 = dec.decodeNullableSerializableElement(descriptor, 5, stringSerializer, local5)
                      bitMask0 = bitMask0 or 0x20
                  }
                  6 -> {
                      local6 = dec.decodeNullableSerializableElement(descriptor, 6, stringSerializer, local6)
                      bitMask0 = bitMask0 or 0x40
                  }
                  7 -> {
                      local7 = dec.decodeNullableSerializableElement(descriptor, 7, stringSerializer, local7)
                      bitMask0 = bitMask0 or 0x80
                  }
                  8 -> {
                      local8 = dec.decodeNullableSerializableElement(descriptor, 8, stringSerializer, local8)
                      bitMask0 = bitMask0 or 0x100
                  }
                  9 -> {
                      local9 = dec.decodeNullableSerializableElement(descriptor, 9, stringSerializer, local9)
                      bitMask0 = bitMask0 or 0x200
                  }
                  10 -> {
                      local10 = dec.decodeNullableSerializableElement(descriptor, 10, stringSerializer, local10)
                      bitMask0 = bitMask0 or 0x400
                  }
                  11 -> {
                      local11 = dec.decodeNullableSerializableElement(descriptor, 11, stringSerializer, local11)
                      bitMask0 = bitMask0 or 0x800
                  }
                  12 -> {
                      local12 = dec.decodeNullableSerializableElement(descriptor, 12, stringSerializer, local12)
                      bitMask0 = bitMask0 or 0x1000
                  }
                  13 -> {
                      local13 = dec.decodeNullableSerializableElement(descriptor, 13, stringSerializer, local13)
                      bitMask0 = bitMask0 or 0x2000
                  }
                  14 -> {
                      local14 = dec.decodeStringElement(descriptor, 14)
                      bitMask0 = bitMask0 or 0x4000
                  }
                  else -> throw UnknownFieldException(i)
              }
          }
      }
      // Closes the structure opened by beginStructure; it is reached only when reading finishes
      // without an exception.
      dec.endStructure(descriptor)
      // Missing elements arrive as null with their bit clear, so only the mask tells an absent
      // element apart from one decoded as null.
      return UserInfoEvent(
          bitMask0,
          local0,
          local1,
          local2,
          local3,
          local4,
          local5,
          local6,
          local7,
          local8,
          local9,
          local10,
          local11,
          local12,
          local13,
          local14,
      )
  }
  
  /**
   * encodeStructure opens the structure, runs this block, then closes the structure after the
   * block completes.
   */
  override fun serialize(encoder: Encoder, value: UserInfoEvent) = encoder.encodeStructure(descriptor) {
      val obj = value
      // Elements 0 to 2 are written on every call, with no default check.
      encodeStringElement(descriptor, 0, obj.authType)
      encodeStringElement(descriptor, 1, obj.typeFront)
      encodeStringElement(descriptor, 2, obj.eventType)
      // shouldEncodeElementDefault lets the format force default values out. Otherwise a null
      // element is skipped: channel = null is omitted, while channel = "web" is written.
      if (shouldEncodeElementDefault(descriptor, 3) || obj.channel != null) {
          encodeNullableSerializableElement(descriptor, 3, stringSerializer, obj.channel)
      }
      if (shouldEncodeElementDefault(descriptor, 4) || obj.logUid != null) {
          encodeNullableSerializableElement(descriptor, 4, stringSerializer, obj.logUid)
      }
      if (shouldEncodeElementDefault(descriptor, 5) || obj.partnerName != null) {
          encodeNullableSerializableElement(descriptor, 5, stringSerializer, obj.partnerName)
      }
      if (shouldEncodeElementDefault(descriptor, 6) || obj.sdkVersion != null) {
          encodeNullableSerializableElement(descriptor, 6, stringSerializer, obj.sdkVersion)
      }
      if (shouldEncodeElementDefault(descriptor, 7) || obj.clientId != null) {
          encodeNullableSerializableElement(descriptor, 7, stringSerializer, obj.clientId)
      }
      if (shouldEncodeElementDefault(descriptor, 8) || obj.widgetContent != null) {
          encodeNullableSerializableElement(descriptor, 8, stringSerializer, obj.widgetContent)
      }
      if (shouldEncodeElementDefault(descriptor, 9) || obj.widgetName != null) {
          encodeNullableSerializableElement(descriptor, 9, stringSerializer, obj.widgetName)
      }
      if (shouldEncodeElementDefault(descriptor, 10) || obj.widgetType != null) {
          encodeNullableSerializableElement(descriptor, 10, stringSerializer, obj.widgetType)
      }
      if (shouldEncodeElementDefault(descriptor, 11) || obj.avatar != null) {
          encodeNullableSerializableElement(descriptor, 11, stringSerializer, obj.avatar)
      }
      if (shouldEncodeElementDefault(descriptor, 12) || obj.elementName != null) {
          encodeNullableSerializableElement(descriptor, 12, stringSerializer, obj.elementName)
      }
      // Element 13 has no default check, so it is written even when it is null.
      encodeNullableSerializableElement(descriptor, 13, stringSerializer, obj.eventCategory)
      // The title is written only when it differs from "SID_ELK_UserInfo widget" or the format
      // asks for defaults. A title equal to that text is left out of the output.
      if (shouldEncodeElementDefault(descriptor, 14) || obj.title != "SID_ELK_UserInfo widget") {
          encodeStringElement(descriptor, 14, obj.title)
      }
  }
}
