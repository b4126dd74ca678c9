/*
 * Models one scheduled class as parsed from JSON and passed between Android components as a
 * Parcel. Moshi maps the dash-case JSON keys onto constructor properties; absent keys take the
 * defaults. The credit and cashback getters first ask the shared static
 * `SchedulePayment.scheduleFinalPriceResponse` and fall back to the API values when it has no
 * answer, so their results can change while the model itself does not. `writeToParcel` and
 * `Creator.createFromParcel` use one fixed field order, with a 1/0 presence flag before each
 * nullable value, and must be edited together. `equals` and `hashCode` are written out by hand
 * over the same properties and must also change in step.
 */
package ru.privafen.mobile.network.api.models.classes

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.Trainer

/**
 * Unlike the other properties, `booking`, `isInBookmarks` and `studio` are `var` and can change
 * after construction, which also changes `equals` and `hashCode`. A model held in a hash-based
 * collection should not be mutated there. `vacanciesCount` defaults to 0 and `bookingsLimit` to 1
 * when the JSON omits them.
 */
data class ClassModel(
    val id: Long,
    @Json(name = "start-time") val startTime: String? = null,
    @Json(name = "end-time") val endTime: String? = null,
    @Json(name = "main-category-title") val mainCategoryTitle: String? = null,
    @Json(name = "class-title") val classTitle: String? = null,
    @Json(name = "class-promotext") val classPromoText: String? = null,
    @Json(name = "class-type-id") val classTypeId: Int? = null,
    @Json(name = "class-type-title") val classTypeTitle: String? = null,
    @Json(name = "main-geo-point-title") val mainGeoPointTitle: String? = null,
    @Json(name = "studio-id") val studioId: Int? = null,
    @Json(name = "studio-title") val studioTitle: String? = null,
    @Json(name = "vacancies-count") val vacanciesCount: Int = 0,
    @Json(name = "bookings-limit") val bookingsLimit: Int? = 1,
    @Json(name = "instructor-name") val instructorName: String? = null,
    @Json(name = "instructor-id") val instructorId: Int? = null,
    @Json(name = "instructor-photo") val instructorPhoto: String? = null,
    @Json(name = "city-id") val cityId: Int? = null,
    @Json(name = "cover-image") val coverImage: String? = null,
    val tip: String? = null,
    val description: String? = null,
    @Json(name = "class-rating") val classRating: Float = 0f,
    val status: Status? = null,
    var booking: Booking? = null,
    @Json(name = "booking-id") val bookingId: Long? = null,
    @Json(name = "booking-code") val bookingCode: String? = null,
    @Json(name = "price-in-credits") private val _creditApi: Int? = null,
    @Json(name = "price-in-credits-original") private val _creditOriginalApi: Int? = null,
    @Json(name = "discount-percent") val discountPercent: Int? = null,
    @Json(name = "is-online") val online: Boolean = false,
    @Json(name = "is-new") val isNew: Boolean = false,
    @Json(name = "is-in-bookmarks") var isInBookmarks: Boolean = false,
    @Json(name = "is-in-waiting-list") val isInWaitingList: Boolean = false,
    @Json(name = "waiting-list-allowed") val waitingListAlowed: Boolean = false,
    @Json(name = "hide-discount-icon") val hideDiscountIcon: Boolean = false,
    @Json(name = "is-promoted") val isPromoted: Boolean = false,
    @Json(name = "credits-label") val creditsLabel: String? = null,
    @Json(name = "friend-invite") val friendInvite: CanInviteData? = null,
    @Json(name = "instructor-type") val instructorType: String? = null,
    @Json(name = "wiki-description") val encyclopedia: String? = null,
    @Json(name = "is-personal") val isPersonal: Boolean = false,
    @Json(name = "class-id") val classId: Int = 0,
    var studio: Studio? = null,
    val instructor: Trainer? = null,
    @Json(name = "nearest-free-schedule") val nearestFreeSchedule: List<ClassModel>? = null,
    @Json(name = "similar-schedules") val similarSchedules: List<ClassModel>? = null,
    @Json(name = "shortfall-credits-info") val shortfallCreditInfo: ShortfallCreditInfo? = null,
    @Json(name = "share-link") val shareLink: String? = null,
    @Json(name = "cashback") private val _cashbackApi: Int = 0,
) : Parcelable, Diffable<Long> {

    // Diffing identity rests on `id` alone, so two models with the same id count as the same item
    // even if every other field differs.
    override val diffId: Long get() = id

    // These three getters return the raw API values and never consult the final-price response;
    // use the `...Final` variants when the override matters.
    val credit get() = _creditApi
    val creditOriginal get() = _creditOriginalApi
    val cashback get() = _cashbackApi

    // The final-price response, when present, overrides the values from the API
    val cashbackFinal: Int
        get() = SchedulePayment.scheduleFinalPriceResponse?.getCashback(id)
            ?: _cashbackApi

    // The API value is used both when no final-price response is loaded and when the response
    // returns null for this id. For example, a response price of 8 against an API price of 10
    // gives 8, and with no response it gives 10.
    val creditFinal: Int?
        get() = SchedulePayment.scheduleFinalPriceResponse?.getPrice(id)
            ?: _creditApi

    // Resolved like `creditFinal`, against the original (pre-discount) price.
    val creditOriginalFinal: Int?
        get() = SchedulePayment.scheduleFinalPriceResponse?.getPriceOriginal(id)
            ?: _creditOriginalApi

    // Throws IllegalArgumentException when `endTime` is null, so call it only where the end time
    // is known to be present.
    val notNullableEndTime: String
        get() = requireNotNull(endTime)

    // Same contract as `notNullableEndTime`, for `startTime`.
    val notNullableStartTime: String
        get() = requireNotNull(startTime)

    // Compares only the raw API prices. Credit 8 with original 10 gives true, 10 and 10 gives
    // false, and a null on either side gives false.
    fun hasDiscount(): Boolean {
        return credit != null && creditOriginal != null && credit != creditOriginal
    }

    // Takes the final-price response's answer for this id and falls back to the API-based
    // `hasDiscount` when there is no response or it returns null.
    fun haveDiscountInScheduleFinalPrice(): Boolean =
        SchedulePayment.scheduleFinalPriceResponse?.haveDiscount(id) ?: hasDiscount()

    // The elvis binds tighter than `==`, so this reads `(credit ?: 0) == 0`. A null credit
    // therefore counts as free, as does a credit of 0 or a status code equal to
    // `Status.CODE_FREE`. It checks the raw API credit, not `creditFinal`.
    fun isFree() =
        status?.code == Status.CODE_FREE || credit ?: 0 == 0

    // Decided purely by `classTypeId` and independent of the `online` flag; a null type id gives
    // false.
    fun isOnlineType() = classTypeId == 155

    // The write order here is the wire format that `Creator.createFromParcel` reads back
    // positionally. Inserting, removing or reordering a write without the matching read shifts
    // every later field and corrupts the model.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(mainCategoryTitle)
        dest.writeString(classTitle)
        dest.writeString(classPromoText)
        // Nullable numbers use a presence flag. For example, `classTypeId` 7 writes 1 then 7,
        // while null writes a single 0 and no value. The `?: dest.writeInt(0)` branch runs only
        // when the property is null, because the `let` block yields Unit rather than null.
        classTypeId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(classTypeTitle)
        dest.writeString(mainGeoPointTitle)
        studioId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(studioTitle)
        dest.writeInt(vacanciesCount)
        bookingsLimit?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(instructorName)
        instructorId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(instructorPhoto)
        cityId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(coverImage)
        dest.writeString(tip)
        dest.writeString(description)
        // Written as a raw float with no flag, because `classRating` is non-null.
        dest.writeFloat(classRating)
        // Nested parcelables write their own fields inline after the flag, and the reader hands
        // the same Parcel to the matching creator at this position.
        status?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        booking?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        bookingId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(bookingCode)
        _creditApi?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        _creditOriginalApi?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        discountPercent?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // Booleans are encoded as ints, 1 for true and 0 for false, and the reader maps any
        // non-zero int back to true.
        dest.writeInt(if (online) 1 else 0)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeInt(if (isInBookmarks) 1 else 0)
        dest.writeInt(if (isInWaitingList) 1 else 0)
        dest.writeInt(if (waitingListAlowed) 1 else 0)
        dest.writeInt(if (hideDiscountIcon) 1 else 0)
        dest.writeInt(if (isPromoted) 1 else 0)
        dest.writeString(creditsLabel)
        // `friendInvite` is flagged and written inline, like `status` and `booking` above.
        friendInvite?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(instructorType)
        dest.writeString(encyclopedia)
        dest.writeInt(if (isPersonal) 1 else 0)
        dest.writeInt(classId)
        // `studio` and `instructor` follow the same flag-then-inline pattern.
        studio?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        instructor?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Lists are written as flag 1, then the size, then each element via this same method, so
        // nested models carry their own nested lists recursively. An empty list writes 1 and 0 and
        // reads back as an empty list, distinct from null, which writes only 0.
        nearestFreeSchedule?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        // Encoded exactly like `nearestFreeSchedule`, and read back by the second list block in
        // the creator.
        similarSchedules?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        // `shortfallCreditInfo` is flagged and inlined like the other nested parcelables.
        shortfallCreditInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(shareLink)
        // The last field written. `_cashbackApi` is non-null, so it is written directly with no
        // flag.
        dest.writeInt(_cashbackApi)
    }

    // Returns 0, declaring no special contents such as file descriptors in the written data.
    override fun describeContents(): Int {
        return 0
    }

    // Field-by-field equality over every constructor property, including the mutable ones and the
    // nested lists, which compare element by element.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassModel) return false

        if (id != other.id) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (mainCategoryTitle != other.mainCategoryTitle) return false
        if (classTitle != other.classTitle) return false
        if (classPromoText != other.classPromoText) return false
        if (classTypeId != other.classTypeId) return false
        if (classTypeTitle != other.classTypeTitle) return false
        if (mainGeoPointTitle != other.mainGeoPointTitle) return false
        if (studioId != other.studioId) return false
        if (studioTitle != other.studioTitle) return false
        if (vacanciesCount != other.vacanciesCount) return false
        if (bookingsLimit != other.bookingsLimit) return false
        if (instructorName != other.instructorName) return false
        if (instructorId != other.instructorId) return false
        if (instructorPhoto != other.instructorPhoto) return false
        if (cityId != other.cityId) return false
        if (coverImage != other.coverImage) return false
        if (tip != other.tip) return false
        if (description != other.description) return false
        // The rating is compared with `compareTo` rather than `!=`.
        if (classRating.compareTo(other.classRating) != 0) return false
        if (status != other.status) return false
        if (booking != other.booking) return false
        if (bookingId != other.bookingId) return false
        if (bookingCode != other.bookingCode) return false
        if (_creditApi != other._creditApi) return false
        if (_creditOriginalApi != other._creditOriginalApi) return false
        if (discountPercent != other.discountPercent) return false
        if (online != other.online) return false
        if (isNew != other.isNew) return false
        if (isInBookmarks != other.isInBookmarks) return false
        if (isInWaitingList != other.isInWaitingList) return false
        if (waitingListAlowed != other.waitingListAlowed) return false
        if (hideDiscountIcon != other.hideDiscountIcon) return false
        if (isPromoted != other.isPromoted) return false
        if (creditsLabel != other.creditsLabel) return false
        if (friendInvite != other.friendInvite) return false
        if (instructorType != other.instructorType) return false
        if (encyclopedia != other.encyclopedia) return false
        if (isPersonal != other.isPersonal) return false
        if (classId != other.classId) return false
        if (studio != other.studio) return false
        if (instructor != other.instructor) return false
        if (nearestFreeSchedule != other.nearestFreeSchedule) return false
        if (similarSchedules != other.similarSchedules) return false
        if (shortfallCreditInfo != other.shortfallCreditInfo) return false
        if (shareLink != other.shareLink) return false
        if (_cashbackApi != other._cashbackApi) return false

        return true
    }

    // Uses the standard 31-multiplier fold over the same fields, in the same order, as `equals`,
    // with 0 standing in for null. A field added to `equals` must be added here too, or equal
    // models could hash differently.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (mainCategoryTitle?.hashCode() ?: 0)
        result = 31 * result + (classTitle?.hashCode() ?: 0)
        result = 31 * result + (classPromoText?.hashCode() ?: 0)
        result = 31 * result + (classTypeId?.hashCode() ?: 0)
        result = 31 * result + (classTypeTitle?.hashCode() ?: 0)
        result = 31 * result + (mainGeoPointTitle?.hashCode() ?: 0)
        result = 31 * result + (studioId?.hashCode() ?: 0)
        result = 31 * result + (studioTitle?.hashCode() ?: 0)
        result = 31 * result + vacanciesCount.hashCode()
        result = 31 * result + (bookingsLimit?.hashCode() ?: 0)
        result = 31 * result + (instructorName?.hashCode() ?: 0)
        result = 31 * result + (instructorId?.hashCode() ?: 0)
        result = 31 * result + (instructorPhoto?.hashCode() ?: 0)
        result = 31 * result + (cityId?.hashCode() ?: 0)
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (tip?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + classRating.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (booking?.hashCode() ?: 0)
        result = 31 * result + (bookingId?.hashCode() ?: 0)
        result = 31 * result + (bookingCode?.hashCode() ?: 0)
        result = 31 * result + (_creditApi?.hashCode() ?: 0)
        result = 31 * result + (_creditOriginalApi?.hashCode() ?: 0)
        result = 31 * result + (discountPercent?.hashCode() ?: 0)
        result = 31 * result + online.hashCode()
        result = 31 * result + isNew.hashCode()
        result = 31 * result + isInBookmarks.hashCode()
        result = 31 * result + isInWaitingList.hashCode()
        result = 31 * result + waitingListAlowed.hashCode()
        result = 31 * result + hideDiscountIcon.hashCode()
        result = 31 * result + isPromoted.hashCode()
        result = 31 * result + (creditsLabel?.hashCode() ?: 0)
        result = 31 * result + (friendInvite?.hashCode() ?: 0)
        result = 31 * result + (instructorType?.hashCode() ?: 0)
        result = 31 * result + (encyclopedia?.hashCode() ?: 0)
        result = 31 * result + isPersonal.hashCode()
        result = 31 * result + classId.hashCode()
        result = 31 * result + (studio?.hashCode() ?: 0)
        result = 31 * result + (instructor?.hashCode() ?: 0)
        result = 31 * result + (nearestFreeSchedule?.hashCode() ?: 0)
        result = 31 * result + (similarSchedules?.hashCode() ?: 0)
        result = 31 * result + (shortfallCreditInfo?.hashCode() ?: 0)
        result = 31 * result + (shareLink?.hashCode() ?: 0)
        result = 31 * result + _cashbackApi.hashCode()
        return result
    }

    // Rebuilds the model by calling the constructor positionally, so each read must line up both
    // with the write order in `writeToParcel` and with the constructor's parameter order.
    // `Booking` and `Studio` are read through `parcelableCreator`, while the other nested types
    // use their explicit `CREATOR` fields.
    class Creator : Parcelable.Creator<ClassModel> {
        /**
         * Each `readInt().takeIf { it != 0 }?.let { ... }` consumes the presence flag and reads
         * the value only when the flag is non-zero. Otherwise it yields null and leaves the next
         * field's data untouched.
         */
        override fun createFromParcel(parcel: Parcel): ClassModel {
            return ClassModel(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt().takeIf { it != 0 }?.let { Status.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Booking>().createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { CanInviteData.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Studio>().createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { Trainer.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // Reads the size written after the flag, then exactly that many elements. Each
                    // element recurses into this same creator through `CREATOR`.
                    val size = parcel.readInt()
                    ArrayList<ClassModel>(size).apply {
                        repeat(size) { add(CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // Mirror of the previous block, for `similarSchedules`.
                    val size = parcel.readInt()
                    ArrayList<ClassModel>(size).apply {
                        repeat(size) { add(CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let { ShortfallCreditInfo.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt(),
            )
        }

        /**
         * Required by `Parcelable.Creator` for array unparceling, and returns an array of `size`
         * null slots.
         */
        override fun newArray(size: Int): Array<ClassModel?> {
            return arrayOfNulls(size)
        }
    }

    // Android locates a Parcelable's creator through a static field named `CREATOR`.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassModel> = Creator()
    }

    // A closed set of four day categories. Each object overrides `toString` to return its own name
    // as a fixed string.
    sealed interface StartDayType {
        data object OTHER : StartDayType {
            override fun toString(): String {
                return "OTHER"
            }
        }

        data object YESTERDAY : StartDayType {
            override fun toString(): String {
                return "YESTERDAY"
            }
        }

        data object TODAY : StartDayType {
            override fun toString(): String {
                return "TODAY"
            }
        }

        data object TOMORROW : StartDayType {
            override fun toString(): String {
                return "TOMORROW"
            }
        }
    }
}
