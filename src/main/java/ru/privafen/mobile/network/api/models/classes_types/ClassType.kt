/*
 * Models a class type that may hold child types and included types, parsed from JSON and passed
 * between components as a Parcelable. writeToParcel and the private factory share one byte layout.
 * Each nullable list is written as a 0/1 flag, then a count and each element's own full encoding,
 * so nested trees are flattened depth-first and rebuilt by recursion. The type also supplies a
 * display name, an id and a diff key to its SelectableModel and Diffable supertypes.
 */
package ru.privafen.mobile.network.api.models.classes_types

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.SelectableModel

data class ClassType(
    val id: Int,
    @JvmField var title: String,
    val slug: String?,
    @Json(name = "image-url") val imageUrl: String?,
    var children: List<ClassType>?,
    @Json(name = "is-children") val isChildren: Boolean = false,
    @Json(name = "included-class-types") val includedClassTypes: List<ClassType>? = null,
    @Json(name = "discount") val discount: Int? = null,
    @Json(name = "end-date") val endDate: String? = null
) : SelectableModel(), Parcelable, Diffable<String> {

    override val name: String
        get() = title

    override fun id(): Int = id

    /**
     * Joins id and title with no separator, so id 12 with title "Yoga" gives "12Yoga". Renaming an
     * item therefore changes its diff key even though equals still matches it.
     */
    override val diffId: String get() = "$id$title"

    // Two class types are considered equal when they share the same id
    override fun equals(other: Any?): Boolean {
        // Comparing runtime classes means an instance never equals an instance of a subclass, and
        // the reverse also holds.
        return if (other != null && this::class == other::class)
            (other as ClassType).id == id else false
    }

    /**
     * Folds every property in with the multiplier 31, with a null property counting as 0. Lists
     * contribute their own element-based hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        result = 31 * result + isChildren.hashCode()
        result = 31 * result + (includedClassTypes?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(title)
            writeString(slug)
            writeString(imageUrl)

            // A null list writes only a 0. A list writes 1, its size, then each child, whose own
            // children follow it right away.
            when (children) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(children!!.size)
                    children!!.forEach { classType ->
                        classType.writeToParcel(dest, flags)
                    }

                }
            }
            // The boolean is stored as 1 or 0 because it is written with writeInt.
            writeInt(if (isChildren) 1 else 0)

            when (includedClassTypes) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(includedClassTypes!!.size)
                    includedClassTypes!!.forEach { classType ->
                        classType.writeToParcel(dest, flags)
                    }
                }
            }
            // The discount uses the same flag-then-value pattern as the lists, so 0 is the null
            // marker and not a zero discount.
            when (discount) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(discount)
                }
            }
            writeString(endDate)

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassType> {
        override fun createFromParcel(parcel: Parcel): ClassType {
            return ClassType(parcel)
        }

        override fun newArray(size: Int): Array<ClassType?> {
            return arrayOfNulls(size)
        }
    }
}

private fun ClassType(parcel: Parcel): ClassType {
    return ClassType(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        when (parcel.readInt()) {
            // For example, a flag of 1 followed by a size of 2 makes List call ClassType(parcel)
            // twice. Each call consumes one child's whole nested encoding.
            0 -> null
            else -> {
                val size = parcel.readInt()
                List(size) {
                    ClassType(parcel)
                }
            }
        },
        parcel.readInt() != 0,
        when (parcel.readInt()) {
            0 -> null
            else -> {
                val size = parcel.readInt()
                List(size) {
                    ClassType(parcel)
                }
            }
        },
        when (parcel.readInt()) {
            // A flag of 0 maps to null. Any other flag reads the following int as the discount.
            0 -> null
            else -> parcel.readInt()
        },
        parcel.readString()
    )

}
