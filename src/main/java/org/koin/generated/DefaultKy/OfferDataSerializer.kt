/*
 * Converts OfferData to and from a structure of three nullable elements: commId, templateId and
 * weight. Decoding fills locals by a sequential read or an index loop, then builds OfferData from
 * them. Encoding writes an element only when it is non-null or the format asks for defaults. The
 * indices 0–2 tie the descriptor, childSerializers, deserialize and serialize together, so all
 * four must change together.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object OfferDataSerializer : GeneratedSerializer<OfferData> {
  /**
   * Every element is flagged optional, so input may leave any of them out, and its local then
   * stays null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.ui.models.root.OfferData", this, 3)
    .apply {
      addElement("commId", true)
      addElement("templateId", true)
      addElement("weight", true)
    }

  private val stringSerializer = StringSerializer

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    stringSerializer.nullable, stringSerializer.nullable, FloatSerializer.nullable
  )

  public override fun deserialize(decoder: Decoder): OfferData {
    var commId: String? = null
    var templateId: String? = null
    var weight: Float? = null

    val composite = decoder.beginStructure(descriptor)
    // Taken when the decoder promises every element in descriptor order, so the three are read
    // straight through with no index lookup.
    if (composite.decodeSequentially()) {
      commId = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
      templateId = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
      weight = composite.decodeNullableSerializableElement(descriptor, 2, FloatSerializer, null)
    } else {
      var done = false
      while (!done) {
        // Otherwise indices arrive in input order. A repeated key passes the value read so far as
        // previousValue. An index outside 0–2 stops decoding with UnknownFieldException.
        when (val i = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> done = true
          0 -> commId = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, commId)
          1 -> templateId = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, templateId)
          2 -> weight = composite.decodeNullableSerializableElement(descriptor, 2, FloatSerializer, weight)
          else -> throw UnknownFieldException(i)
        }
      }
    }
    composite.endStructure(descriptor)

    return OfferData(commId = commId, templateId = templateId, weight = weight)
  }

  public override fun serialize(encoder: Encoder, value: OfferData) {
    val composite = encoder.beginStructure(descriptor)
    // A null field is skipped unless defaults are encoded; for example, commId = null with
    // templateId = "x" writes only templateId.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.commId != null) {
      composite.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.commId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.templateId != null) {
      composite.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.templateId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.weight != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, FloatSerializer, value.weight)
    }
    composite.endStructure(descriptor)
  }
}
