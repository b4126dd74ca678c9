/*
 * UserInfo holds a user's account profile, filled from JSON whose keys are mapped by the Moshi
 * @Json names, and it can be passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel are written by hand and must read and write the same values in exactly
 * the same order. Each nullable value is written as an int flag (0 for null, 1 for present),
 * followed by the value only when it is present. Nested objects write their own fields inline and
 * are rebuilt by their own creators. The private city and isUltra fields are read through
 * getRawCity and getIsUltraUserUseCase.
 */
package ru.privafen.mobile.network.api.models.user

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.plus.PrivafenPlusUserData
import ru.privafen.mobile.network.api.models.select_city.City

/**
 * id, subscribed, showHomeScreen, withFirstSubscription, isUltra and unreadCount are non-null with
 * defaults, so a JSON object that lacks these keys still builds an instance; name and surname
 * default to an empty string rather than null.
 */
data class UserInfo(
    val id: String = "",
    val gender: String? = null,
    @Json(name = "gender-title")
    val genderTitle: String? = null,
    @Json(name = "last-payment")
    val lastPayment: String? = null,
    @Json(name = "phone-verified")
    val phoneVerified: Boolean? = null,
    @Json(name = "favorite-studios-count")
    val favoriteStudiosCount: Int? = null,
    @Json(name = "previous-bookings-count")
    val previousBookingsCount: Int? = null,
    val subscribed: Boolean = false,
    @Json(name = "personal-promocode")
    val personalPromocode: String? = null,
    @Json(name = "birth-date")
    val birthDate: String? = null,
    @Json(name = "days-left")
    val daysLeft: Int? = null,
    val phone: String? = null,
    val surname: String? = "",
    @Json(name = "photo-url")
    val photoUrl: String? = null,
    @Json(name = "next-bookings-count")
    val nextBookingsCount: Int? = null,
    val name: String? = "",
    val email: String? = null,
    @Json(name = "subscription-start-date")
    val subscriptionStartDate: String? = null,
    @Json(name = "credit-card")
    val card: CreditCard? = null,
    @Json(name = "show-home-screen")
    val showHomeScreen: Boolean = true,
    @Json(name = "payment-cards")
    val paymentCards: List<PaymentCardInfo>? = null,
    @Json(name = "referral-link")
    val referralLink: String? = null,
    @Json(name = "active-promocode")
    val activePromocode: ActivePromocodeData? = null,
    @Json(name = "with-first-subscription")
    val withFirstSubscription: Boolean = false,
    @Json(name = "settings")
    val settings: SettingsModel? = null,
    @Json(name = "city")
    private val city: City? = null,
    @Json(name = "is-ultra")
    private val isUltra: Boolean = false,
    @Json(name = "unread-notifications")
    val unreadCount: Int = 0,
    @Json(name = "privafen-plus")
    val privafenPlus: PrivafenPlusUserData? = null,
    @Json(name = "freezings")
    val freezings: List<FreezingsItem>? = null,
    @Json(name = "recurrent")
    val recurrent: RecurrentData? = null
) : Parcelable {


    // A phoneVerified of null counts as unverified here, and so does a verified flag without a
    // phone number.
    val haveVerifiedPhone: Boolean
        get() = phone != null && phoneVerified == true
    fun getIsUltraUserUseCase(): Boolean {
        return isUltra
    }

    fun getRawCity(): City? = city

    /** Full name for display */
    fun getNameSurname(): String? {
        // Missing parts become empty strings, and the result is not trimmed, so name "Anna" with a
        // null surname returns "Anna " with a trailing space; with both null the joined value is "
        // ", which trims to empty, so null is returned.
        val nameSurname = (name ?: "") + " " + (surname ?: "")
        return if (nameSurname.trim().isNotEmpty()) nameSurname else null
    }

    override fun describeContents(): Int = 0

    // The order of writes is the wire format; adding or moving a field here without the same
    // change in Creator.createFromParcel shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(gender)
        dest.writeString(genderTitle)
        dest.writeString(lastPayment)
        // A present Boolean takes two ints: phoneVerified true is written as 1 then 1, false as 1
        // then 0, and null as a single 0.
        dest.writeInt(if (phoneVerified == null) 0 else 1)
        phoneVerified?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (favoriteStudiosCount == null) 0 else 1)
        favoriteStudiosCount?.let { dest.writeInt(it) }
        dest.writeInt(if (previousBookingsCount == null) 0 else 1)
        previousBookingsCount?.let { dest.writeInt(it) }
        dest.writeInt(if (subscribed) 1 else 0)
        dest.writeString(personalPromocode)
        dest.writeString(birthDate)
        dest.writeInt(if (daysLeft == null) 0 else 1)
        daysLeft?.let { dest.writeInt(it) }
        dest.writeString(phone)
        dest.writeString(surname)
        dest.writeString(photoUrl)
        dest.writeInt(if (nextBookingsCount == null) 0 else 1)
        nextBookingsCount?.let { dest.writeInt(it) }
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(subscriptionStartDate)
        dest.writeInt(if (card == null) 0 else 1)
        // The card writes its fields directly with no type tag, so the reader must know to call
        // the CreditCard creator at this position.
        card?.writeToParcel(dest, flags)
        dest.writeInt(if (showHomeScreen) 1 else 0)
        dest.writeInt(if (paymentCards == null) 0 else 1)
        // A list is written as the flag, then its size, then each element; two cards give 1, 2,
        // card one's fields, card two's fields. An empty list writes 1 and 0, which stays distinct
        // from null.
        paymentCards?.let {
            dest.writeInt(it.size)
            it.forEach { card -> card.writeToParcel(dest, flags) }
        }
        dest.writeString(referralLink)
        dest.writeInt(if (activePromocode == null) 0 else 1)
        activePromocode?.writeToParcel(dest, flags)
        dest.writeInt(if (withFirstSubscription) 1 else 0)
        dest.writeInt(if (settings == null) 0 else 1)
        settings?.writeToParcel(dest, flags)
        // city has no presence flag because writeSerializable records null by itself.
        dest.writeSerializable(city)
        dest.writeInt(if (isUltra) 1 else 0)
        // unreadCount is never null, so it is written bare, with no flag.
        dest.writeInt(unreadCount)
        dest.writeInt(if (privafenPlus == null) 0 else 1)
        privafenPlus?.writeToParcel(dest, flags)
        dest.writeInt(if (freezings == null) 0 else 1)
        freezings?.let {
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (recurrent == null) 0 else 1)
        recurrent?.writeToParcel(dest, flags)
    }

    // Creator rebuilds UserInfo by reading values in the same order that writeToParcel wrote them.
    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // id is written from a non-null field, so a null here means the parcel is out of step,
            // and the !! throws NullPointerException.
            val id = parcel.readString()!!
            val gender = parcel.readString()
            val genderTitle = parcel.readString()
            val lastPayment = parcel.readString()
            val phoneVerifiedInt = parcel.readInt()
            // The value int is read only when the flag is non-zero, which mirrors the conditional
            // write.
            val phoneVerified = if (phoneVerifiedInt == 0) null else parcel.readInt() != 0
            val favoriteStudiosCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val previousBookingsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val subscribed = parcel.readInt() != 0
            val personalPromocode = parcel.readString()
            val birthDate = parcel.readString()
            val daysLeft = if (parcel.readInt() == 0) null else parcel.readInt()
            val phone = parcel.readString()
            val surname = parcel.readString()
            val photoUrl = parcel.readString()
            val nextBookingsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val email = parcel.readString()
            val subscriptionStartDate = parcel.readString()
            // parcelableCreator supplies CreditCard's Parcelable.Creator, which consumes exactly
            // the fields that card.writeToParcel produced.
            val card = if (parcel.readInt() == 0) null else parcelableCreator<CreditCard>().createFromParcel(parcel)
            val showHomeScreen = parcel.readInt() != 0
            val paymentCards = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The list is sized up front from the count written before the elements.
                val list = ArrayList<PaymentCardInfo>(size)
                repeat(size) { list.add(PaymentCardInfo.CREATOR.createFromParcel(parcel)) }
                list
            }
            val referralLink = parcel.readString()
            val activePromocode = if (parcel.readInt() == 0) null else parcelableCreator<ActivePromocodeData>().createFromParcel(parcel)
            val withFirstSubscription = parcel.readInt() != 0
            val settings = if (parcel.readInt() == 0) null else SettingsModel.CREATOR.createFromParcel(parcel)
            // The cast returns null when null was written and throws ClassCastException if the
            // stored object is not a City.
            val city = parcel.readSerializable() as City?
            val isUltra = parcel.readInt() != 0
            val unreadCount = parcel.readInt()
            val privafenPlus = if (parcel.readInt() == 0) null else parcelableCreator<PrivafenPlusUserData>().createFromParcel(parcel)
            val freezings = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<FreezingsItem>(size)
                repeat(size) { list.add(FreezingsItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            // recurrent is the last value, so a flag of 1 must be followed by exactly the data
            // RecurrentData wrote.
            val recurrent = if (parcel.readInt() == 0) null else RecurrentData.createFromParcel(parcel)
            // The arguments are positional, so their order must match the constructor's parameter
            // order, including the private city and isUltra.
            return UserInfo(
                id, gender, genderTitle, lastPayment, phoneVerified, favoriteStudiosCount,
                previousBookingsCount, subscribed, personalPromocode, birthDate, daysLeft, phone,
                surname, photoUrl, nextBookingsCount, name, email, subscriptionStartDate, card,
                showHomeScreen, paymentCards, referralLink, activePromocode, withFirstSubscription,
                settings, city, isUltra, unreadCount, privafenPlus, freezings, recurrent
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }

    // Android looks for a static CREATOR field when it unparcels a class; @JvmField exposes this
    // value as that field rather than as a companion getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
