/*
 * Holds one billing account parsed from JSON, where the @Json names map hyphenated keys to fields,
 * and carries it between components as a Parcelable written by hand. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. Nested nullable objects
 * are written behind a 0/1 presence flag. The helper predicates classify the account by its type
 * string, its rubles flag and its recurrent data.
 */
package ru.privafen.mobile.network.api.models.billing

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.user.RecurrentData

data class ClientBillingData(
	val id: String,
	@Json(name = "type") val type: String,
	@Json(name = "status") var status: String,
	@Json(name = "actual-credits-count") val actualCreditsCount: Int,
	@Json(name = "initial-credits-count") val initialCreditsCount: Int,
	@Json(name = "expiring-at") val expiringAt: String? = null,
	@Json(name = "expiring-packages") val expiringPackages: List<ExpiringPackageInfo>? = null,
	@Json(name = "additional-info") val additionalInfo: AdditionalInfo? = null,
	@Json(name = "additional-data") val additionalData: AdditionalData? = null,
	@Json(name = "can-booking") val canBooking: CanBooking? = null,
	@Json(name = "recurrent") val recurrent: RecurrentData? = null,
	@Json(name = "use-rubles") val useRubles: Boolean = false,
	@Json(name = "accrual-available") val accrualAvailable: Boolean = false
	) : Parcelable {
	
	/**
	 * Fields are written in exactly the order createFromParcel reads them; reordering or adding a
	 * field on only one side shifts every later read.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(type)
		dest.writeString(status)
		dest.writeInt(actualCreditsCount)
		dest.writeInt(initialCreditsCount)
		// writeString accepts null, so this nullable string needs no presence flag; readString
		// returns null for it.
		dest.writeString(expiringAt)
		
		// A null list writes only the flag 0, while an empty list writes 1 and then a size of 0,
		// so the reader tells null from empty.
		if (expiringPackages == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			val listSize = expiringPackages.size
			dest.writeInt(listSize)
			// Elements are written inline one after another, so the reader must call the element
			// creator exactly listSize times.
			expiringPackages.forEach {
				it.writeToParcel(dest, flags)
			}
		}
		
		if (additionalInfo == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			additionalInfo.writeToParcel(dest, flags)
		}
		
		if (additionalData == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			additionalData.writeToParcel(dest, flags)
		}
		
		if (canBooking == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			canBooking.writeToParcel(dest, flags)
		}
		
		if (recurrent == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			recurrent.writeToParcel(dest, flags)
		}
		
		// Booleans travel as ints, and the reader treats any nonzero value as true.
		dest.writeInt(if (useRubles) 1 else 0)
		dest.writeInt(if (accrualAvailable) 1 else 0)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	class Creator : Parcelable.Creator<ClientBillingData> {
		override fun createFromParcel(parcel: Parcel): ClientBillingData {
			// The first three strings are asserted non-null with !!, so a parcel holding null in
			// those places throws NullPointerException.
			return ClientBillingData(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() != 0) { // if not null
					val listSize = parcel.readInt()
					// Builds the list by calling the creator once per index in order; with a size
					// of 2 it reads two consecutive packages.
					MutableList(listSize) {
						ExpiringPackageInfo.CREATOR.createFromParcel(parcel)
					}
				} else {
					null
				},
				if (parcel.readInt() != 0) { // if not null
					parcelableCreator<AdditionalInfo>().createFromParcel(parcel)
				} else {
					null
				},
				if (parcel.readInt() != 0) { // if not null
					parcelableCreator<AdditionalData>().createFromParcel(parcel)
				} else {
					null
				},
				if (parcel.readInt() != 0) { // if not null
					parcelableCreator<CanBooking>().createFromParcel(parcel)
				} else {
					null
				},
				if (parcel.readInt() != 0) { // if not null
					RecurrentData.CREATOR.createFromParcel(parcel)
				} else {
					null
				},
				parcel.readInt() != 0,
				parcel.readInt() != 0
			)
		}
		
		override fun newArray(size: Int): Array<ClientBillingData?> {
			return arrayOfNulls(size)
		}
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ClientBillingData> = Creator()
	}
	
	/**
	 * Gives false when recurrent is null or enabled is not true.
	 */
	fun haveSubscriptionRecurrent(): Boolean {
		return recurrent?.enabled == true
	}
	
	fun isCorporate(): Boolean {
		return type == "corporate"
	}
	
	fun isPersonal(): Boolean {
		return type == "personal"
	}
	
	/**
	 * An account is locked when its rubles flag differs from the current mode; for example, with
	 * the mode on and useRubles false it is locked.
	 */
	fun isLocked(rublesModeActive: Boolean): Boolean {
		return rublesModeActive != useRubles
	}
	
	/**
	 * Gives true both when recurrent is absent and when its service is null.
	 */
	fun neverHadCredits(): Boolean {
		return recurrent?.service == null
	}
}
