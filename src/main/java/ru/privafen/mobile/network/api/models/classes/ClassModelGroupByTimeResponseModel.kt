/*
 * Passes a class summary between Android components as a Parcelable: writeToParcel writes the
 * seven fields in declaration order, and the nested Creator, exposed as CREATOR, rebuilds the
 * model by reading them back in the same order.
 */
package ru.privafen.mobile.network.api.models.classes

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ClassModelGroupByTimeResponseModel(
    val id: Int,
    val title: String,
    @Json(name = "image-url") val imageUrl: String? = null,
    @Json(name = "classtype-id") val classTypeId: Int = 0,
    @Json(name = "is-online") val isOnline: Int = 0,
    @Json(name = "is-new") val isNew: Int = 0,
    @Json(name = "classes-count") val classesCount: Int = 0

) : Parcelable {


    override fun describeContents(): Int = 0

    /**
     * The write order is the format; changing it without changing createFromParcel puts values
     * into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeInt(classTypeId)
        dest.writeInt(isOnline)
        dest.writeInt(isNew)
        dest.writeInt(classesCount)
    }

    class Creator : Parcelable.Creator<ClassModelGroupByTimeResponseModel> {
        override fun createFromParcel(parcel: Parcel): ClassModelGroupByTimeResponseModel {
            // Arguments match the constructor by position; title is written as a non-null String,
            // so its read is asserted non-null.
            return ClassModelGroupByTimeResponseModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ClassModelGroupByTimeResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassModelGroupByTimeResponseModel> = Creator()
    }
}
