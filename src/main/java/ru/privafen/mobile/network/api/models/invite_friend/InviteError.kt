/*
 * Describes an invite failure as a required code plus optional text and detail link, parcelled in
 * declaration order.
 */
package ru.privafen.mobile.network.api.models.invite_friend

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class InviteError(
    val code: String,
    val text: String?,
    @Json(name = "detail-link")
    val detailLink: String?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(code)
    dest.writeString(text)
    dest.writeString(detailLink)
  }

  companion object CREATOR : Parcelable.Creator<InviteError> {
    /**
     * Only code is asserted non-null; text and detailLink may come back null.
     */
    override fun createFromParcel(parcel: Parcel): InviteError {
      return InviteError(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<InviteError?> {
      return arrayOfNulls(size)
    }
  }
}
