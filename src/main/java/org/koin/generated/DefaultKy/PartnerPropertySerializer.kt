/*
 * Encodes and decodes OfferPayload under the serial name sid.sdk.ui.models.root.PartnerProperty.
 * It has fifteen optional elements: eleven nullable strings, a nullable boolean, one more nullable
 * string and two nullable ints. Decoding starts every field as null, reads the elements either in
 * fixed order or by index, and records each read element in a bit mask that is handed to the
 * OfferPayload constructor. Encoding is delegated to OfferPayload.write between beginStructure and
 * endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PartnerPropertySerializer : GeneratedSerializer<OfferPayload> {
	/**
	 * Element indexes 0 to 14 follow this addElement order. The childSerializers order, both
	 * decode paths and the bit positions all depend on it, so adding or moving an element means
	 * changing each of them together. The true flag marks every element as optional.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("sid.sdk.ui.models.root.PartnerProperty", this, 15).apply {
			addElement("partnerName", true)
			addElement("themeColorLight", true)
			addElement("themeColorDark", true)
			addElement("textLightPrimary", true)
			addElement("textDarkPrimary", true)
			addElement("textLightSecondary", true)
			addElement("textDarkSecondary", true)
			addElement("widgetBackgroundColorLight", true)
			addElement("widgetBackgroundColorDark", true)
			addElement("warningColorLight", true)
			addElement("warningColorDark", true)
			addElement("isShowErrorOnMain", true)
			addElement("errorType", true)
			addElement("elkHorizontalPadding", true)
			addElement("elkSpaceUserInfoMini", true)
		}

	/**
	 * Returns the serializers in descriptor index order, each wrapped as nullable because every
	 * field accepts null. The decode calls themselves pass the plain serializers to
	 * decodeNullableSerializableElement, which handles the null case.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			BooleanSerializer.nullable,
			StringSerializer.nullable,
			IntSerializer.nullable,
			IntSerializer.nullable
		)
	}

	/**
	 * Uses the two decoding modes of kotlinx serialization. A sequential decoder supplies elements
	 * in index order without reporting indexes. Otherwise the decoder reports one index at a time
	 * until it returns -1.
	 */
	override fun deserialize(decoder: Decoder): OfferPayload {
		val _dc = decoder.beginStructure(this.descriptor)
		// Bit i is set when element i was decoded. The mask is passed to OfferPayload as the first
		// constructor argument, ahead of the values.
		var _bitMask: Int
		var partnerName: String?
		var themeColorLight: String?
		var themeColorDark: String?
		var textLightPrimary: String?
		var textDarkPrimary: String?
		var textLightSecondary: String?
		var textDarkSecondary: String?
		var widgetBackgroundColorLight: String?
		var widgetBackgroundColorDark: String?
		var warningColorLight: String?
		var warningColorDark: String?
		var isShowErrorOnMain: Boolean?
		var errorType: String?
		var elkHorizontalPadding: Int?
		var elkSpaceUserInfoMini: Int?

		partnerName = null
		themeColorLight = null
		themeColorDark = null
		textLightPrimary = null
		textDarkPrimary = null
		textLightSecondary = null
		textDarkSecondary = null
		widgetBackgroundColorLight = null
		widgetBackgroundColorDark = null
		warningColorLight = null
		warningColorDark = null
		isShowErrorOnMain = null
		errorType = null
		elkHorizontalPadding = null
		elkSpaceUserInfoMini = null
		// Each field starts as null and the mask starts at 0, so an element that never appears
		// stays null with its bit clear. Each decode call also receives the field's current value
		// as its previous value.
		_bitMask = 0

		val sequential: Boolean
		// This is true only when the decoder promises every element in order, so the first branch
		// reads all fifteen without asking for indexes.
		sequential = _dc.decodeSequentially()
		if (sequential) {
			partnerName = _dc.decodeNullableSerializableElement(this.descriptor, 0, StringSerializer, partnerName)
			themeColorLight = _dc.decodeNullableSerializableElement(this.descriptor, 1, StringSerializer, themeColorLight)
			themeColorDark = _dc.decodeNullableSerializableElement(this.descriptor, 2, StringSerializer, themeColorDark)
			textLightPrimary = _dc.decodeNullableSerializableElement(this.descriptor, 3, StringSerializer, textLightPrimary)
			textDarkPrimary = _dc.decodeNullableSerializableElement(this.descriptor, 4, StringSerializer, textDarkPrimary)
			textLightSecondary = _dc.decodeNullableSerializableElement(this.descriptor, 5, StringSerializer, textLightSecondary)
			textDarkSecondary = _dc.decodeNullableSerializableElement(this.descriptor, 6, StringSerializer, textDarkSecondary)
			widgetBackgroundColorLight = _dc.decodeNullableSerializableElement(this.descriptor, 7, StringSerializer, widgetBackgroundColorLight)
			widgetBackgroundColorDark = _dc.decodeNullableSerializableElement(this.descriptor, 8, StringSerializer, widgetBackgroundColorDark)
			warningColorLight = _dc.decodeNullableSerializableElement(this.descriptor, 9, StringSerializer, warningColorLight)
			warningColorDark = _dc.decodeNullableSerializableElement(this.descriptor, 10, StringSerializer, warningColorDark)
			isShowErrorOnMain = _dc.decodeNullableSerializableElement(this.descriptor, 11, BooleanSerializer, isShowErrorOnMain)
			errorType = _dc.decodeNullableSerializableElement(this.descriptor, 12, StringSerializer, errorType)
			elkHorizontalPadding = _dc.decodeNullableSerializableElement(this.descriptor, 13, IntSerializer, elkHorizontalPadding)
			elkSpaceUserInfoMini = _dc.decodeNullableSerializableElement(this.descriptor, 14, IntSerializer, elkSpaceUserInfoMini)
			// all 15 elements were read
			_bitMask = 32767
		} else {
			var decoding = true
			do {
				// Indexes arrive in whatever order the input has. A repeated index overwrites the
				// earlier value and sets the same bit again.
				val index = _dc.decodeElementIndex(this.descriptor)
				// Any index other than -1 and 0 to 14 raises UnknownFieldException, which ends
				// decoding.
				when (index) {
					-1 -> {
						// -1 means no more elements, so the loop stops after this pass.
						decoding = false
					}
					0 -> {
						partnerName = _dc.decodeNullableSerializableElement(this.descriptor, 0, StringSerializer, partnerName)
						// Each bit value is 1 shl index. For example, index 13 sets 8192 and index
						// 14 sets 16384, so reading only elements 0 and 14 leaves the mask at
						// 16385.
						_bitMask = _bitMask or 1
					}
					1 -> {
						themeColorLight = _dc.decodeNullableSerializableElement(this.descriptor, 1, StringSerializer, themeColorLight)
						_bitMask = _bitMask or 2
					}
					2 -> {
						themeColorDark = _dc.decodeNullableSerializableElement(this.descriptor, 2, StringSerializer, themeColorDark)
						_bitMask = _bitMask or 4
					}
					3 -> {
						textLightPrimary = _dc.decodeNullableSerializableElement(this.descriptor, 3, StringSerializer, textLightPrimary)
						_bitMask = _bitMask or 8
					}
					4 -> {
						textDarkPrimary = _dc.decodeNullableSerializableElement(this.descriptor, 4, StringSerializer, textDarkPrimary)
						_bitMask = _bitMask or 16
					}
					5 -> {
						textLightSecondary = _dc.decodeNullableSerializableElement(this.descriptor, 5, StringSerializer, textLightSecondary)
						_bitMask = _bitMask or 32
					}
					6 -> {
						textDarkSecondary = _dc.decodeNullableSerializableElement(this.descriptor, 6, StringSerializer, textDarkSecondary)
						_bitMask = _bitMask or 64
					}
					7 -> {
						widgetBackgroundColorLight = _dc.decodeNullableSerializableElement(this.descriptor, 7, StringSerializer, widgetBackgroundColorLight)
						_bitMask = _bitMask or 128
					}
					8 -> {
						widgetBackgroundColorDark = _dc.decodeNullableSerializableElement(this.descriptor, 8, StringSerializer, widgetBackgroundColorDark)
						_bitMask = _bitMask or 256
					}
					9 -> {
						warningColorLight = _dc.decodeNullableSerializableElement(this.descriptor, 9, StringSerializer, warningColorLight)
						_bitMask = _bitMask or 512
					}
					10 -> {
						warningColorDark = _dc.decodeNullableSerializableElement(this.descriptor, 10, StringSerializer, warningColorDark)
						_bitMask = _bitMask or 1024
					}
					11 -> {
						isShowErrorOnMain = _dc.decodeNullableSerializableElement(this.descriptor, 11, BooleanSerializer, isShowErrorOnMain)
						_bitMask = _bitMask or 2048
					}
					12 -> {
						errorType = _dc.decodeNullableSerializableElement(this.descriptor, 12, StringSerializer, errorType)
						_bitMask = _bitMask or 4096
					}
					13 -> {
						elkHorizontalPadding = _dc.decodeNullableSerializableElement(this.descriptor, 13, IntSerializer, elkHorizontalPadding)
						_bitMask = _bitMask or 8192
					}
					14 -> {
						elkSpaceUserInfoMini = _dc.decodeNullableSerializableElement(this.descriptor, 14, IntSerializer, elkSpaceUserInfoMini)
						_bitMask = _bitMask or 16384
					}
					else -> throw UnknownFieldException(index)
				}
			} while (decoding)
		}

		// Closes the structure after the last read and before the result is built, in the same
		// descriptor order.
		_dc.endStructure(this.descriptor)
		// The arguments follow descriptor index order, with the mask first.
		return OfferPayload(_bitMask, partnerName, themeColorLight, themeColorDark, textLightPrimary, textDarkPrimary, textLightSecondary, textDarkSecondary, widgetBackgroundColorLight, widgetBackgroundColorDark, warningColorLight, warningColorDark, isShowErrorOnMain, errorType, elkHorizontalPadding, elkSpaceUserInfoMini)
	}

	/**
	 * Only opens and closes the structure. OfferPayload.write decides how each element is written.
	 */
	override fun serialize(encoder: Encoder, value: OfferPayload) {
		val _dc = encoder.beginStructure(this.descriptor)
		OfferPayload.write(value, _dc, this.descriptor)
		_dc.endStructure(this.descriptor)
	}

	/**
	 * Defers to the GeneratedSerializer default, since OfferPayload is used here without type
	 * arguments.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return super.typeParametersSerializers()
	}
}
