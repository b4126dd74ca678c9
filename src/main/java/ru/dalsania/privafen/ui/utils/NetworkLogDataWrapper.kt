/*
 * Holds one logged HTTP exchange (status code, time, method, URL, request text and optional
 * response) so lists can diff it and a Parcel can carry it.
 */
package ru.dalsania.privafen.ui.utils

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.Diffable

data class NetworkLogDataWrapper(
  val respCode: Int,
  val reqTime: String,
  val reqMethod: String,
  val reqUrl: String,
  val request: String,
  val response: String?
) : Diffable<String>, Parcelable {
  /**
   * The diff identity is the request text, so two entries with identical request text count as the
   * same item.
   */
  override val diffId: String
    get() = request

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeInt(respCode)
    writeString(reqTime)
    writeString(reqMethod)
    writeString(reqUrl)
    writeString(request)
    writeString(response)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NetworkLogDataWrapper> {
      // Values are read in the order writeToParcel wrote them, and only response may come back
      // null.
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        NetworkLogDataWrapper(
          readInt(),
          readString()!!,
          readString()!!,
          readString()!!,
          readString()!!,
          readString()
        )
      }

      override fun newArray(size: Int): Array<NetworkLogDataWrapper?> = arrayOfNulls(size)
    }
  }
}
