/*
 * Holds a subscription's from and to date strings and an optional next service, written to a
 * Parcel as two strings then a presence flag, with the NextServiceItem's own fields embedded
 * directly after a flag of 1.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class NextSubscriptionData(
    @Json(name = "from_date") val fromDate: String? = null,
    @Json(name = "to_date") val toDate: String? = null,
    val service: NextServiceItem? = null,
) :Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromDate)
        dest.writeString(toDate)
        service?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<NextSubscriptionData> {
        override fun createFromParcel(source: Parcel) = NextSubscriptionData(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else NextServiceItem.CREATOR.createFromParcel(source),
        )

        override fun newArray(size: Int) = arrayOfNulls<NextSubscriptionData>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
