/*
 * Reads and writes SIDPreferences as a structure of ten elements, each marked optional in the
 * descriptor. deserialize fills one local per element and records which ones arrived in a bit
 * mask, then passes the mask and the values to the SIDPreferences constructor. serialize leaves
 * element writing to SIDPreferences.write$Self between opening and closing the structure.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sid.sdk.global.models.SIDColor
import sid.sdk.global.models.SIDDimensions
import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDFonts
import sid.sdk.global.models.SIDNetwork
import sid.sdk.global.models.SIDPreferences
import sid.sdk.global.models.SIDTexts

object SIDPreferencesSerializer : GeneratedSerializer<SIDPreferences> {
  /**
   * The order of addElement calls fixes the indices 0 to 9 used by childSerializers and
   * deserialize; the true flag marks each element optional, so input may omit any of them.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("sid.sdk.global.models.SIDPreferences", this, 10).apply {
        addElement("texts", true)

        addElement("themeColor", true)

        addElement("primaryColor", true)

        addElement("secondaryColor", true)

        addElement("warningColor", true)

        addElement("widgetBackgroundColor", true)

        addElement("fonts", true)

        addElement("dimensions", true)

        addElement("network", true)

        addElement("elkErrorType", true)
      }

  /**
   * Entries must stay in descriptor order; only the last is nullable, matching the nullable decode
   * of elkErrorType.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      SIDTextsSerializer,
      SIDColorSerializer,
      SIDColorSerializer,
      SIDColorSerializer,
      SIDColorSerializer,
      SIDColorSerializer,
      SIDFontsSerializer,
      SidDimensionsSerializer,
      SIDNetworkSerializer, 
      SIDErrorTypes.serializer().nullable,
  )

  override fun deserialize(decoder: Decoder): SIDPreferences {
    val serialDesc = descriptor
    val compositeDecoder = decoder.beginStructure(serialDesc)
    // bit mask of the elements that were present in the input
    var seen = 0
    // Locals start null, so an element missing from the input reaches the constructor as null.
    var texts: SIDTexts? = null
    var themeColor: SIDColor? = null
    var primaryColor: SIDColor? = null
    var secondaryColor: SIDColor? = null
    var warningColor: SIDColor? = null
    var widgetBackgroundColor: SIDColor? = null
    var fonts: SIDFonts? = null
    var dimensions: SIDDimensions? = null
    var network: SIDNetwork? = null
    var elkErrorType: SIDErrorTypes? = null
    // Sequential decoding is offered only by formats that supply every element in descriptor
    // order, so all ten are read directly without asking for indices.
    if (compositeDecoder.decodeSequentially()) {
      texts = compositeDecoder.decodeSerializableElement(serialDesc, 0,
          SIDTextsSerializer, null)
      themeColor = compositeDecoder.decodeSerializableElement(serialDesc, 1,
          SIDColorSerializer, null)
      primaryColor = compositeDecoder.decodeSerializableElement(serialDesc, 2, SIDColorSerializer,
          null)
      secondaryColor = compositeDecoder.decodeSerializableElement(serialDesc, 3,
          SIDColorSerializer, null)
      warningColor = compositeDecoder.decodeSerializableElement(serialDesc, 4, SIDColorSerializer,
          null)
      widgetBackgroundColor = compositeDecoder.decodeSerializableElement(serialDesc, 5,
          SIDColorSerializer, null)
      fonts = compositeDecoder.decodeSerializableElement(serialDesc, 6,
          SIDFontsSerializer, null)
      dimensions = compositeDecoder.decodeSerializableElement(serialDesc, 7,
          SidDimensionsSerializer, null)
      network = compositeDecoder.decodeSerializableElement(serialDesc, 8,
          SIDNetworkSerializer, null)
      // Only elkErrorType is decoded as nullable, so an explicit null is accepted for it.
      elkErrorType = compositeDecoder.decodeNullableSerializableElement(serialDesc, 9,
          SIDErrorTypes.serializer(), null)
      // All ten bits set: 1023 is 0x3FF, covering bits 0x1 through 0x200, one per element.
      seen = 1023
    } else {
      while (true) {
        // Indices arrive in input order and may skip elements; -1 ends the loop, and any other
        // unexpected index falls to the UnknownFieldException branch.
        val decodedIndex = compositeDecoder.decodeElementIndex(serialDesc)
        when (decodedIndex) {
          -1 -> break
          0 -> {
            // The current value is passed as the previous value, so a repeated key is handed to
            // the element serializer along with what was read before.
            texts = compositeDecoder.decodeSerializableElement(serialDesc, 0,
                SIDTextsSerializer, texts)
            // Each case sets bit 1 shl index; for example index 4 sets 0x10 and index 9 sets
            // 0x200.
            seen = seen or 1
          }
          1 -> {
            themeColor = compositeDecoder.decodeSerializableElement(serialDesc, 1,
                SIDColorSerializer, themeColor)
            seen = seen or 2
          }
          2 -> {
            primaryColor = compositeDecoder.decodeSerializableElement(serialDesc, 2,
                SIDColorSerializer, primaryColor)
            seen = seen or 4
          }
          3 -> {
            secondaryColor = compositeDecoder.decodeSerializableElement(serialDesc, 3,
                SIDColorSerializer, secondaryColor)
            seen = seen or 8
          }
          4 -> {
            warningColor = compositeDecoder.decodeSerializableElement(serialDesc, 4,
                SIDColorSerializer, warningColor)
            seen = seen or 0x10
          }
          5 -> {
            widgetBackgroundColor = compositeDecoder.decodeSerializableElement(serialDesc, 5,
                SIDColorSerializer, widgetBackgroundColor)
            seen = seen or 0x20
          }
          6 -> {
            fonts = compositeDecoder.decodeSerializableElement(serialDesc, 6,
                SIDFontsSerializer, fonts)
            seen = seen or 0x40
          }
          7 -> {
            dimensions = compositeDecoder.decodeSerializableElement(serialDesc, 7,
                SidDimensionsSerializer, dimensions)
            seen = seen or 0x80
          }
          8 -> {
            network = compositeDecoder.decodeSerializableElement(serialDesc, 8,
                SIDNetworkSerializer, network)
            seen = seen or 0x100
          }
          9 -> {
            elkErrorType = compositeDecoder.decodeNullableSerializableElement(serialDesc, 9,
                SIDErrorTypes.serializer(), elkErrorType)
            seen = seen or 0x200
          }
          else -> throw UnknownFieldException(decodedIndex)
        }
      }
    }
    // Closes the structure opened above, after the last element, in both branches.
    compositeDecoder.endStructure(serialDesc)
    // If the input held only texts and network, seen is 0x1 or 0x100, which is 0x101; the last
    // argument is always null here.
    return SIDPreferences(seen, texts, themeColor, primaryColor, secondaryColor, warningColor,
        widgetBackgroundColor, fonts, dimensions, network, elkErrorType, null)
  }

  override fun serialize(encoder: Encoder, value: SIDPreferences) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    // write$Self writes the element values into the encoder opened on the line above, so it needs
    // beginStructure before it and endStructure after it.
    SIDPreferences.`write$Self`(value, compositeEncoder, descriptor)
    compositeEncoder.endStructure(descriptor)
  }
}
