/*
 * Serializes WebViewErrorForAuth as a ten-element structure. Decoding reads the elements into
 * locals, records in a bitmask which ones appeared, and hands the mask and values to the
 * WebViewErrorForAuth constructor. Encoding always writes elements 0–2. It writes elements 3–9
 * only when the test in each branch passes or the format requests defaults. Indices 0–9 link the
 * descriptor, childSerializers, deserialize and serialize, so adding or reordering an element
 * means changing all four.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object WebViewErrorForAuthSerializer : GeneratedSerializer<WebViewErrorForAuth> {
  /**
   * All ten elements are flagged optional, so the input need not contain any of them. The serial
   * name given here is the type name that formats see.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.WebViewErrorForAuth", this, 10)
    .apply {
      addElement("auth_type", true)
      addElement("type_front", true)
      addElement("event_category", true)
      addElement("channel", true)
      addElement("partnerName", true)
      addElement("sdkVersion", true)
      addElement("clientId", true)
      addElement("error_link", true)
      addElement("uri_is_null", true)
      addElement("eventName", true)
    }

  private val stringSerializer = StringSerializer
  private val nullableString = stringSerializer.nullable

  /**
   * Entry types follow the indices: 0, 1 and 9 are non-null strings, 2 to 7 are nullable strings,
   * and 8 is a Boolean. Decoding and encoding below use the same type for each index.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    stringSerializer, stringSerializer, nullableString, nullableString,
    nullableString, nullableString, nullableString, nullableString, BooleanSerializer,
    stringSerializer
  )

  public override fun deserialize(decoder: Decoder): WebViewErrorForAuth {
    var authType: String? = null
    var typeFront: String? = null
    var eventCategory: String? = null
    var channel: String? = null
    var partnerName: String? = null
    var sdkVersion: String? = null
    var clientId: String? = null
    var errorLink: String? = null
    var uriIsNull = false
    var eventName: String? = null
    // Bitmask of the elements read; missing ones take their defaults in the constructor
    var seen = 0

    val composite = decoder.beginStructure(descriptor)
    // When the decoder guarantees every element in order, each index is read exactly once and none
    // can be missing.
    if (composite.decodeSequentially()) {
      authType = composite.decodeStringElement(descriptor, 0)
      typeFront = composite.decodeStringElement(descriptor, 1)
      eventCategory = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
      channel = composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
      partnerName = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
      sdkVersion = composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
      clientId = composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
      errorLink = composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
      uriIsNull = composite.decodeBooleanElement(descriptor, 8)
      eventName = composite.decodeStringElement(descriptor, 9)
      // 0x3FF is binary 11 1111 1111, one set bit for each of elements 0–9.
      seen = 0x3FF
    } else {
      var done = false
      while (!done) {
        // Each element read sets bit 1 shl index. For example, input holding only auth_type and
        // uri_is_null leaves seen = 0x1 or 0x100 = 0x101. Unknown indices throw
        // UnknownFieldException.
        when (val i = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> done = true
          0 -> {
            authType = composite.decodeStringElement(descriptor, 0)
            seen = seen or 0x1
          }
          1 -> {
            typeFront = composite.decodeStringElement(descriptor, 1)
            seen = seen or 0x2
          }
          2 -> {
            eventCategory = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, eventCategory)
            seen = seen or 0x4
          }
          3 -> {
            channel = composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, channel)
            seen = seen or 0x8
          }
          4 -> {
            partnerName = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, partnerName)
            seen = seen or 0x10
          }
          5 -> {
            sdkVersion = composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, sdkVersion)
            seen = seen or 0x20
          }
          6 -> {
            clientId = composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, clientId)
            seen = seen or 0x40
          }
          7 -> {
            errorLink = composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, errorLink)
            seen = seen or 0x80
          }
          8 -> {
            uriIsNull = composite.decodeBooleanElement(descriptor, 8)
            seen = seen or 0x100
          }
          9 -> {
            eventName = composite.decodeStringElement(descriptor, 9)
            seen = seen or 0x200
          }
          else -> throw UnknownFieldException(i)
        }
      }
    }
    composite.endStructure(descriptor)

    // The mask goes first, followed by the values in index order. Locals that were never read are
    // still null, or false for uriIsNull.
    return WebViewErrorForAuth(
      seen,
      authType,
      typeFront,
      eventCategory,
      channel,
      partnerName,
      sdkVersion,
      clientId,
      errorLink,
      uriIsNull,
      eventName,
    )
  }

  public override fun serialize(encoder: Encoder, value: WebViewErrorForAuth) {
    val composite = encoder.beginStructure(descriptor)
    // authType and typeFront are written unconditionally, as non-null strings.
    composite.encodeStringElement(descriptor, 0, value.authType)
    composite.encodeStringElement(descriptor, 1, value.typeFront)
    // eventCategory is written even when null, whereas the nullable elements 3–7 below are dropped
    // when null unless defaults are encoded.
    composite.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.eventCategory)
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.channel)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.partnerName != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, stringSerializer, value.partnerName)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.sdkVersion != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, stringSerializer, value.sdkVersion)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.clientId != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.clientId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.errorLink != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, stringSerializer, value.errorLink)
    }
    // uri_is_null is left out when false unless defaults are requested. Since deserialize starts
    // uriIsNull at false, reading that output back gives false again.
    if (composite.shouldEncodeElementDefault(descriptor, 8) || value.uriIsNull) {
      composite.encodeBooleanElement(descriptor, 8, value.uriIsNull)
    }
    // Element 9 takes value.errorMessage and is skipped when it equals "SID_Auth webview error"
    // and defaults are not encoded. On decoding, whatever element 9 holds goes into the eventName
    // argument.
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.errorMessage != "SID_Auth webview error") {
      composite.encodeStringElement(descriptor, 9, value.errorMessage)
    }
    composite.endStructure(descriptor)
  }
}
