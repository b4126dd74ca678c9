/*
 * Holds the invite-eligibility result that Moshi parses, with the Json annotations mapping
 * hyphenated keys, and lets it travel through an Android Parcel. writeToParcel and
 * createFromParcel must handle the same fields in the same order, including the nested InviteData
 * and InviteError payloads, or every later read is misaligned.
 */
package ru.privafen.mobile.network.api.models.invite_friend

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

data class CanInviteData(
    @Json(name = "available-for-creation")
    val availableForCreation: Boolean,
    @Json(name = "is-incoming")
    val isIncoming: Boolean,
    val label: String,
    val text: String?,
    val invite: InviteData? = null,
    val error: InviteError? = null
) : Parcelable, Serializable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Booleans are written as ints, and reading treats any nonzero value as true.
    dest.writeInt(if (availableForCreation) 1 else 0)
    dest.writeInt(if (isIncoming) 1 else 0)
    dest.writeString(label)
    dest.writeString(text)
    // A leading 0/1 flag marks whether each optional nested object follows
    if (invite == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      invite.writeToParcel(dest, flags)
    }
    if (error == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      error.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<CanInviteData> {
    override fun createFromParcel(parcel: Parcel): CanInviteData {
      // Arguments are evaluated left to right, matching the write order; a null label in the
      // parcel throws at the non-null assertion.
      return CanInviteData(
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readString()!!,
          parcel.readString(),
          if (parcel.readInt() == 0) null else InviteData.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else InviteError.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<CanInviteData?> {
      return arrayOfNulls(size)
    }
  }
}
