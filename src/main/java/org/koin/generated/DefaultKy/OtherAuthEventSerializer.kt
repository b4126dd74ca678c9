/*
 * Encodes and decodes OtherAuthEvent with kotlinx.serialization as eleven elements, indexed 0 to
 * 10, under the serial name built in init. The descriptor, childSerializers, serialize and
 * deserialize all depend on the same index order, so a field moved in one must move in all four.
 * Serializing leaves out null optional fields unless the format asks for defaults. Deserializing
 * records the indices it sees in a bit mask so that absent fields get their defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object OtherAuthEventSerializer : GeneratedSerializer<OtherAuthEvent> {
  /**
   * Assigned once in init, after every element has been added, so the descriptor always lists all
   * eleven names.
   */
  override val descriptor: SerialDescriptor

  init {
    val serialName = "sid.sdk.global.analytics.models.AnalyticModels.OtherAuth"
    val initializer = fun PluginGeneratedSerialDescriptor.() {
		// Every element is optional, so input may omit any of them, eventName included.
		this.addElement("sdkVersion", isOptional = true)
		this.addElement("clientId", isOptional = true)
		this.addElement("partnerName", isOptional = true)
		this.addElement("logUid", isOptional = true)
		this.addElement("authApp", isOptional = true)
		this.addElement("channel", isOptional = true)
		this.addElement("authService", isOptional = true)
		this.addElement("successAuth", isOptional = true)
		this.addElement("isUserNew", isOptional = true)
		// The wire name event_category differs from the eventCategory property it is read into and
		// written from.
		this.addElement("event_category", isOptional = true)
		this.addElement("eventName", isOptional = true)
    }

    // The count 11 must equal the number of addElement calls above, and each element's position
    // becomes its index in serialize and deserialize.
    descriptor = PluginGeneratedSerialDescriptor(serialName, this, 11).apply(initializer)
  }

  /**
   * One serializer per index, in descriptor order: indices 0 to 9 accept nullable strings, while
   * index 10 is a non-null String matching the encodeStringElement and decodeStringElement calls.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer(),
  )

  /**
   * Element indices here must match the addElement order, since the format maps each index to the
   * name added at that position.
   */
  public override fun serialize(encoder: Encoder, `value`: OtherAuthEvent) {
    val serialDesc = descriptor
    encoder.encodeStructure(serialDesc) {
          // A null optional field is skipped unless the format's encodeDefaults setting makes
          // shouldEncodeElementDefault return true; with default JSON settings a null sdkVersion
          // simply does not appear.
          if (shouldEncodeElementDefault(serialDesc, 0) || value.sdkVersion != null) {
            encodeNullableSerializableElement(serialDesc, 0, String.serializer(), value.sdkVersion)
          }
          if (shouldEncodeElementDefault(serialDesc, 1) || value.clientId != null) {
            encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.clientId)
          }
          if (shouldEncodeElementDefault(serialDesc, 2) || value.partnerName != null) {
            encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.partnerName)
          }
          if (shouldEncodeElementDefault(serialDesc, 3) || value.logUid != null) {
            encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.logUid)
          }
          if (shouldEncodeElementDefault(serialDesc, 4) || value.authApp != null) {
            encodeNullableSerializableElement(serialDesc, 4, String.serializer(), value.authApp)
          }
          if (shouldEncodeElementDefault(serialDesc, 5) || value.channel != null) {
            encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.channel)
          }
          if (shouldEncodeElementDefault(serialDesc, 6) || value.authService != null) {
            encodeNullableSerializableElement(serialDesc, 6, String.serializer(), value.authService)
          }
          if (shouldEncodeElementDefault(serialDesc, 7) || value.successAuth != null) {
            encodeNullableSerializableElement(serialDesc, 7, String.serializer(), value.successAuth)
          }
          if (shouldEncodeElementDefault(serialDesc, 8) || value.isUserNew != null) {
            encodeNullableSerializableElement(serialDesc, 8, String.serializer(), value.isUserNew)
          }
          // eventCategory has no guard, so event_category is written even when null.
          encodeNullableSerializableElement(serialDesc, 9, String.serializer(), value.eventCategory)
          // Index 10 carries value.type under the name eventName; an event whose type equals
          // "Other Authorization" produces no eventName entry unless defaults are requested.
          if (shouldEncodeElementDefault(serialDesc, 10) || value.type != "Other Authorization") {
            encodeStringElement(serialDesc, 10, value.type)
          }
    }
  }

  /**
   * Reads the structure either in fixed order or index by index, fills eleven locals, and builds
   * the event from the first ten.
   */
  public override fun deserialize(decoder: Decoder): OtherAuthEvent = decoder.decodeStructure(descriptor) {
    // bit mask of the decoded elements
    var seenMask = 0
    var sdkVersion: String? = null
    var clientId: String? = null
    var partnerName: String? = null
    var logUid: String? = null
    var authApp: String? = null
    var channel: String? = null
    var authService: String? = null
    var successAuth: String? = null
    var isUserNew: String? = null
    var eventCategory: String? = null
    // eventName stays null if absent. seenMask tells which fields were present.
    var eventName: String? = null
    // When the decoder guarantees every element in declared order, each index is read once without
    // asking for indices, and the mask is set to 2047 (0x7FF), marking all eleven bits as seen.
    if (decodeSequentially()) {
      sdkVersion = decodeNullableSerializableElement(descriptor, 0, String.serializer(), sdkVersion)
      clientId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), clientId)
      partnerName = decodeNullableSerializableElement(descriptor, 2, String.serializer(), partnerName)
      logUid = decodeNullableSerializableElement(descriptor, 3, String.serializer(), logUid)
      authApp = decodeNullableSerializableElement(descriptor, 4, String.serializer(), authApp)
      channel = decodeNullableSerializableElement(descriptor, 5, String.serializer(), channel)
      authService = decodeNullableSerializableElement(descriptor, 6, String.serializer(), authService)
      successAuth = decodeNullableSerializableElement(descriptor, 7, String.serializer(), successAuth)
      isUserNew = decodeNullableSerializableElement(descriptor, 8, String.serializer(), isUserNew)
      eventCategory = decodeNullableSerializableElement(descriptor, 9, String.serializer(), eventCategory)
      eventName = decodeStringElement(descriptor, 10)
      seenMask = 2047
    } else {
      // Otherwise elements arrive in any order, and each known index stores its value and sets bit
      // 1 shl index in seenMask; for example, index 3 sets 0x8.
      while (true) {
        val index = decodeElementIndex(descriptor)
        // DECODE_DONE ends the loop once the decoder has no more elements.
        if (index == CompositeDecoder.DECODE_DONE) break
        when (index) {
          0 -> {
            // The current value goes in as the previous value, and for a String element a repeated
            // key just replaces it.
            sdkVersion = decodeNullableSerializableElement(descriptor, 0, String.serializer(), sdkVersion)
            seenMask = seenMask or 0x1
          }
          1 -> {
            clientId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), clientId)
            seenMask = seenMask or 0x2
          }
          2 -> {
            partnerName = decodeNullableSerializableElement(descriptor, 2, String.serializer(), partnerName)
            seenMask = seenMask or 0x4
          }
          3 -> {
            logUid = decodeNullableSerializableElement(descriptor, 3, String.serializer(), logUid)
            seenMask = seenMask or 0x8
          }
          4 -> {
            authApp = decodeNullableSerializableElement(descriptor, 4, String.serializer(), authApp)
            seenMask = seenMask or 0x10
          }
          5 -> {
            channel = decodeNullableSerializableElement(descriptor, 5, String.serializer(), channel)
            seenMask = seenMask or 0x20
          }
          6 -> {
            authService = decodeNullableSerializableElement(descriptor, 6, String.serializer(), authService)
            seenMask = seenMask or 0x40
          }
          7 -> {
            successAuth = decodeNullableSerializableElement(descriptor, 7, String.serializer(), successAuth)
            seenMask = seenMask or 0x80
          }
          8 -> {
            isUserNew = decodeNullableSerializableElement(descriptor, 8, String.serializer(), isUserNew)
            seenMask = seenMask or 0x100
          }
          9 -> {
            // This bit is what separates an explicit null from a missing key:
            // {"event_category":null} yields a null category, while input without the key yields
            // "AUTH".
            eventCategory = decodeNullableSerializableElement(descriptor, 9, String.serializer(), eventCategory)
            seenMask = seenMask or 0x200
          }
          10 -> {
            eventName = decodeStringElement(descriptor, 10)
            seenMask = seenMask or 0x400
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Missing fields stay null, their default; the mask gives a missing event_category its
    // default AUTH. The class fixes the label itself, so eventName is not passed.
    OtherAuthEvent(
      sdkVersion,
      clientId,
      partnerName,
      logUid,
      authApp,
      channel,
      authService,
      successAuth,
      isUserNew,
      if ((seenMask and 0x200) != 0) eventCategory else "AUTH",
    )
  }
}
