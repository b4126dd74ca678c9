/*
 * Holds one freezing period read from JSON by Moshi, with the hyphenated key mapped onto isFree,
 * and carries it between Android components as a Parcelable. createFromParcel must read the fields
 * in the exact order that writeToParcel writes them.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class FreezingsItem(

	val is_deleted: Int? = null,

	val id: String = "",

	val from: String = "",

	val to: String = "",

	@Json(name = "is-free")
	val isFree: Boolean = false
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading 0/1 flag marks whether is_deleted is present
		if (is_deleted == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(is_deleted)
		}
		dest.writeString(id)
		dest.writeString(from)
		dest.writeString(to)
		// The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
		dest.writeInt(if (isFree) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR =
			object : Parcelable.Creator<FreezingsItem> {
				// The first int is the presence flag, and the value int is read only when that
				// flag is nonzero.
				override fun createFromParcel(parcel: Parcel) =
					FreezingsItem(
						if (parcel.readInt() == 0) null else parcel.readInt(),
						parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
						parcel.readInt() != 0
					)

				override fun newArray(size: Int): Array<FreezingsItem?> = arrayOfNulls(size)
			}
	}
}
