/*
 * Holds an app token, its expiry time as a Long and an optional auth type, and writes them in that
 * order through a kotlinx CompositeEncoder. The companion builds its serializer table once, at
 * class load. Only the third slot holds a serializer: an enum serializer over TypeAuthModel's
 * values. The string and long are written with primitive encoder calls instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.createSimpleEnumSerializer
import sid.sdk.global.models.TypeAuthModel

@Serializable
data class AppTokenEntity(
  @SerializedName(value = "token")
  val token: String,
  @SerializedName(value = "expiresTime")
  val expiresTime: Long,
  @SerializedName(value = "typeAuth")
  val typeAuth: TypeAuthModel?
) {
	companion object {
		private val childSerializers: Array<KSerializer<*>?>

		init {
			childSerializers = arrayOf(null, null, createSimpleEnumSerializer("sid.sdk.global.models.TypeAuthModel", TypeAuthModel.values()))
		}

		@JvmStatic
		fun getChildSerializers() = childSerializers

		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun write(self: AppTokenEntity, output: CompositeEncoder, serialDesc: SerialDescriptor) {
			// { fields[0] = string, fields[1] = long, fields[2] = enum, nullable: true }
			output.encodeStringElement(serialDesc, 0, self.token)
			output.encodeLongElement(serialDesc, 1, self.expiresTime)
			// The cast depends on slot 2 being filled in init. A null typeAuth is passed through
			// to the nullable element call.
			output.encodeNullableSerializableElement(serialDesc, 2, childSerializers[2] as KSerializer<TypeAuthModel>, self.typeAuth)
		}
	}

}
