/*
 * Describes one course as it arrives from the server and as it is passed between Android
 * components. Moshi fills the constructor from JSON, with the @Json names mapping hyphenated keys
 * onto the properties. writeToParcel and Creator.createFromParcel must stay in the same field
 * order, because a Parcel is read back strictly in sequence. Each nullable number and nested
 * object is preceded by a 0/1 presence int. Lessons, trainer and class are written and read by
 * their own parcel code inline in the same stream.
 */
package ru.privafen.mobile.network.api.models.course

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.classes_types.ClassType

/**
 * The last property, expanded, is transient, so JSON binding skips it and it keeps its default of
 * false. It is still written to and read from the parcel.
 */
data class CourseModel(
        val id: Int,
        val title: String,
        val description: String,
        @Json(name = "lesson-count") val lessonCount: Int,
        val intensity: Int,
        val difficulty: Int,
        @Json(name = "difficulty-title") val difficultyTitle: String,
        val duration: Int?,
        val price: Int?,
        @Json(name = "price-credits") val priceCredits: Int,
        @Json(name = "price-credits-with-discount") val priceWithDiscount: Double? = null,
        val discount: Int,
        @Json(name = "used-count") val usedCount: Int?,
        @Json(name = "total-time") val totalTime: String?,
        @Json(name = "image-cover") val imageCover: String?,
        @Json(name = "video-cover") val videoCover: String?,
        @Json(name = "video-cover-hls") val videoCoverHls: String?,
        @Json(name = "class-type-id") val classTypeId: Int,
        val inventory: List<String>?,
        @Json(name = "trainer-id") val trainerId: Int,
        @Json(name = "is-favorite") val isFavorite: Boolean,
        @Json(name = "favorites-count") val favoritesCount: Int,
        @Json(name = "is-payed") val isPayed: String?,

        val lessons: List<LessonModel>? = null,
        val trainer: TrainerModel? = null,
        @Json(name = "class") val classModel: ClassType? = null,
        @Transient var expanded: Boolean = false // Client side

) : Diffable<String>, Parcelable {

    /**
     * List diffing keys each course by its numeric id as text, so id 42 yields "42".
     */
    override val diffId: String
        get() = id.toString()

    override fun describeContents() = 0
    /**
     * Every nullable Int or Double written below is one int flag followed by the value only when
     * the flag is 1. A null duration therefore takes one slot, and a duration of 30 takes two: 1,
     * then 30.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(lessonCount)
        dest.writeInt(intensity)
        dest.writeInt(difficulty)
        dest.writeString(difficultyTitle)
        if (duration == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (price == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        dest.writeInt(priceCredits)
        if (priceWithDiscount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(priceWithDiscount)
        }
        dest.writeInt(discount)
        if (usedCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(usedCount)
        }
        // Nullable strings need no flag, because writeString records a null itself and readString
        // returns it as null.
        dest.writeString(totalTime)
        dest.writeString(imageCover)
        dest.writeString(videoCover)
        dest.writeString(videoCoverHls)
        dest.writeInt(classTypeId)
        // A null inventory is also encoded by writeStringList itself, and createStringArrayList
        // turns it back into null.
        dest.writeStringList(inventory)
        dest.writeInt(trainerId)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(favoritesCount)
        dest.writeString(isPayed)
        // Lessons are written as the flag, then the count, then each lesson's fields in turn. Two
        // lessons become 1, 2, followed by two lesson records.
        if (lessons == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(lessons.size)
            lessons.forEach { it.writeToParcel(dest, flags) }
        }
        if (trainer == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            trainer.writeToParcel(dest, flags)
        }
        if (classModel == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            classModel.writeToParcel(dest, flags)
        }
        // Writing expanded last keeps the client-side toggle across a parcel round trip, even
        // though JSON binding skips it.
        dest.writeInt(if (expanded) 1 else 0)
    }

    class Creator : Parcelable.Creator<CourseModel> {
        /**
         * Constructor arguments are evaluated in the order they are written here, which must match
         * the write order exactly. The !! calls assume the non-null strings were written as
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = CourseModel(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                lessonCount = parcel.readInt(),
                intensity = parcel.readInt(),
                difficulty = parcel.readInt(),
                difficultyTitle = parcel.readString()!!,
                duration = if (parcel.readInt() == 0) null else parcel.readInt(),
                price = if (parcel.readInt() == 0) null else parcel.readInt(),
                priceCredits = parcel.readInt(),
                priceWithDiscount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                discount = parcel.readInt(),
                usedCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                totalTime = parcel.readString(),
                imageCover = parcel.readString(),
                videoCover = parcel.readString(),
                videoCoverHls = parcel.readString(),
                classTypeId = parcel.readInt(),
                inventory = parcel.createStringArrayList(),
                trainerId = parcel.readInt(),
                isFavorite = parcel.readInt() != 0,
                favoritesCount = parcel.readInt(),
                isPayed = parcel.readString(),
                lessons = if (parcel.readInt() == 0) null else ArrayList<LessonModel>().apply {
                    // Inside the flag branch, the count is read first, and then exactly that many
                    // lessons are decoded from the same parcel.
                    val size = parcel.readInt()
                    (0 until size).forEach {
                        add(LessonModel.CREATOR.createFromParcel(parcel))
                    }
                },
                trainer = if (parcel.readInt() == 0) null
                else TrainerModel.CREATOR.createFromParcel(parcel),
                classModel = if (parcel.readInt() == 0) null
                else ClassType.CREATOR.createFromParcel(parcel),
                expanded = parcel.readInt() != 0)

        /**
         * Parcelable arrays are created empty, filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int) = arrayOfNulls<CourseModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseModel> = Creator()
    }
}
