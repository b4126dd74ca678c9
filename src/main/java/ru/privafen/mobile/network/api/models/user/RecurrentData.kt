/*
 * Describes a recurring payment read from JSON, turns it into a Service through asService, and
 * moves it through a Parcel by hand. writeToParcel writes each field in declaration order.
 * Nullable numbers, Booleans and nested objects get an int flag first (0 for null, 1 for present).
 * The non-null nextPaymentDate and isTrial are written bare, and discountInfo relies on
 * writeString's own null handling. CREATOR.createFromParcel reads the identical sequence, so
 * adding, removing or reordering a field means editing both methods in step.
 */
package ru.privafen.mobile.network.api.models.user

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.services.Service

data class RecurrentData(
		@Json(name = "amount")
		val amount: Int? = null,
		@Json(name = "service")
		val service: ServiceData? = null,
		@Json(name = "next-payment-date")
		val nextPaymentDate: String = "",
		@Json(name = "enabled")
		val enabled: Boolean? = null,
		@Json(name = "date-moved")
		val dateMoved: Boolean? = null,
		@Json(name = "amount-with-discount")
		val discountAmount: Double? = null,
		@Json(name = "discount-info")
		val discountInfo: String? = null,
		val retry: RecurrentDataRetry? = null,

		@Json(name = "burned-credits-recovery")
		val burnedCreditsRecovery: BurnedCreditsRecovery? = null,
		@Json(name = "is-trial")
		val isTrial: Boolean = false,
) : Parcelable {

	/**
	 * Returns null when there is no service. Missing numbers fall back to 0 and a missing title to
	 * "". price comes from amount, and discountAmount is not used.
	 */
	fun asService(): Service? {
		// Smart cast: after this return, service is non-null for the rest of the method.
		service ?: return null
		// For example, amount 1500 with a service whose title is null gives price 1500 and title
		// "", while amount null gives price 0.
		return Service(
			duration = service.duration?.toInt() ?: 0,
			price = amount ?: 0,
			id = service.id ?: 0,
			credits = service.credits,
			title = service.title ?: "",
			minCountBooking = service.bookingsCountMin ?: 0,
			maxCountBooking = service.bookingsCountMax ?: 0,
			promoText = service.promoText,
			nextPaymentDate = nextPaymentDate
		)
	}

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (amount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(amount)
		}
		if (service == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			service.writeToParcel(parcel, flags)
		}
		parcel.writeString(nextPaymentDate)
		if (enabled == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// A present Boolean takes two ints: true is 1,1 and false is 1,0, while null is a lone
			// 0.
			parcel.writeInt(if (enabled) 1 else 0)
		}
		if (dateMoved == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (dateMoved) 1 else 0)
		}
		if (discountAmount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(discountAmount)
		}
		// There is no presence flag here; readString on the other side returns null for a null
		// written this way.
		parcel.writeString(discountInfo)
		if (retry == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			retry.writeToParcel(parcel, flags)
		}
		if (burnedCreditsRecovery == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			burnedCreditsRecovery.writeToParcel(parcel, flags)
		}
		// isTrial is non-null, so it is written as a bare 1 or 0 and read last.
		parcel.writeInt(if (isTrial) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<RecurrentData> {
		override fun createFromParcel(parcel: Parcel): RecurrentData {
			val amount: Int?
			if (parcel.readInt() == 0) {
				amount = null
			} else {
				amount = parcel.readInt()
			}
			val service: ServiceData?
			if (parcel.readInt() == 0) {
				service = null
			} else {
				service = ServiceData.CREATOR.createFromParcel(parcel)
			}
			// The !! matches the bare write of the non-null nextPaymentDate; a parcel holding null
			// at this position throws.
			val nextPaymentDate: String = parcel.readString()!!
			val enabled: Boolean?
			if (parcel.readInt() == 0) {
				enabled = null
			} else {
				// Any nonzero second int counts as true.
				enabled = parcel.readInt() != 0
			}
			val dateMoved: Boolean?
			if (parcel.readInt() == 0) {
				dateMoved = null
			} else {
				dateMoved = parcel.readInt() != 0
			}
			val discountAmount: Double?
			if (parcel.readInt() == 0) {
				discountAmount = null
			} else {
				discountAmount = parcel.readDouble()
			}

			// The last four fields are read inside the argument list. Kotlin evaluates the
			// arguments left to right, so the reads stay in the order they were written.
			return RecurrentData(
				amount,
				service,
				nextPaymentDate,
				enabled,
				dateMoved,
				discountAmount,
				discountInfo = parcel.readString(),
				retry = if (parcel.readInt() == 0) null else RecurrentDataRetry.createFromParcel(parcel),
				burnedCreditsRecovery = if (parcel.readInt() == 0) null else parcelableCreator<BurnedCreditsRecovery>().createFromParcel(parcel),
				isTrial = parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<RecurrentData?> {
			return arrayOfNulls(size)
		}
	}
}
