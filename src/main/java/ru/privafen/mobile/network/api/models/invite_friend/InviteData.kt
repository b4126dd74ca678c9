/*
 * Carries one invite's status, text, code and link, written to a Parcel in a fixed field order
 * that createFromParcel mirrors.
 */
package ru.privafen.mobile.network.api.models.invite_friend

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class InviteData(
    val status: Status = Status.none,
    val text: String,
    val code: String,
    @Json(name = "invite-link")
    val inviteLink: String
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The enum is stored by name, so renaming a Status constant breaks reading, because valueOf
    // throws on unknown names.
    dest.writeString(status.name)
    dest.writeString(text)
    dest.writeString(code)
    dest.writeString(inviteLink)
  }

  companion object CREATOR : Parcelable.Creator<InviteData> {
    override fun createFromParcel(parcel: Parcel): InviteData {
      // Every field here is non-null, so a null string read from the parcel throws.
      return InviteData(
          Status.valueOf(parcel.readString()!!),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<InviteData?> {
      return arrayOfNulls(size)
    }
  }
}
