/*
 * Serializes SIDColor as a structure of two optional nullable Int elements: light at index 0 and
 * dark at index 1. Encoding delegates to SIDColor's write$Self. Decoding reads whichever elements
 * appear and records them in a bit mask. It passes that mask to the SIDColor constructor so that
 * absent fields take their defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sid.sdk.global.models.SIDColor

// Сериализатор для SIDColor
@OptIn(InternalSerializationApi::class)
object SIDColorSerializer : GeneratedSerializer<SIDColor> {
    // 1. Описание структуры
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.models.SIDColor", this, 2).apply { addElement("light", true)
        // The true flag marks each element as optional, so input may omit either one.
        addElement("dark", true) } // 2. Сериализация

    override fun serialize(encoder: Encoder, value: SIDColor) { val structure = encoder.beginStructure(descriptor) // Вызываем генерированный метод SIDColor
        SIDColor.`write$Self`(value, structure, descriptor)
        structure.endStructure(descriptor) } // 3. Десериализация

    override fun deserialize(decoder: Decoder): SIDColor { val structure = decoder.beginStructure(descriptor)
        var light: Int? = null
        var dark: Int? = null
        // Битовая маска прочитанных полей
        var seen = 0

        // Начинаем читать структуру
        if (structure.decodeSequentially()) { // Последовательный формат (сначала light, потом dark)
            light = structure.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), null)
            dark = structure.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), null)
            // Sequential formats supply both elements, so both mask bits are set: 1 for light plus
            // 2 for dark gives 3.
            seen = 3 } else { // Читаем поля по индексам до конца структуры
            var reading = true
            while (reading) {
                // A value of -1 means the structure has no more elements, and any index other than
                // 0 or 1 is rejected.
                val index = structure.decodeElementIndex(descriptor)
                if (index != -1) {
                    if (index == 0) {
                        // Passing the previous value lets a repeated key be decoded over the
                        // earlier one.
                        light = structure.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), light)
                        seen = seen or 1
                    } else if (index == 1) {
                        dark = structure.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), dark)
                        seen = seen or 2
                    } else {
                        throw UnknownFieldException(index)
                    }
                } else {
                    reading = false
                } } } // Закрываем структуру
        structure.endStructure(descriptor)

        // Example: input with only dark yields seen 2, which tells the constructor that light was
        // not present.
        return SIDColor(seen, light, dark, null) }

    // 4. Сериализаторы дочерних элементов
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf( Int.serializer().nullable, // Сериализатор для Int?
        Int.serializer().nullable // Сериализатор для Int?
)

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers() } }
