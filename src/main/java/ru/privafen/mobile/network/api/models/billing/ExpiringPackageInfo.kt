/*
 * Describes one expiring credit package, parsed from JSON and parcelled by hand; ClientBillingData
 * writes and reads these packages inline inside its own parcel.
 */
package ru.privafen.mobile.network.api.models.billing

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ExpiringPackageInfo(
	val id: Int,
	@Json(name = "expiring-at") val expiringAt: String,
	val credits: Int,
	@Json(name = "credits-left") val creditsLeft: Int,
	@Json(name = "accrual-date") val accrualDate: String? = null
) : Parcelable {
	
	/**
	 * The write order must match createFromParcel; expiringAt is read back with !!, so it has to
	 * be non-null, while accrualDate may be null.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(expiringAt)
		dest.writeInt(credits)
		dest.writeInt(creditsLeft)
		dest.writeString(accrualDate)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	class Creator : Parcelable.Creator<ExpiringPackageInfo> {
		override fun createFromParcel(parcel: Parcel): ExpiringPackageInfo {
			return ExpiringPackageInfo(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString()
			)
		}
		
		override fun newArray(size: Int): Array<ExpiringPackageInfo?> {
			return arrayOfNulls(size)
		}
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ExpiringPackageInfo> = Creator()
	}
}
