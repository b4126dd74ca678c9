/*
 * Wraps a Studio as a Parcelable screen argument. The studio is written as a nested parcelable and
 * ParamCreator reads it back with this class's class loader, so both sides must keep the same
 * single-field layout.
 */
package ru.dalsania.privafen.ui.main.event_item.schedule

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.studios.Studio

data class EventScheduleScreenParam(val studio: Studio) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(studio, flags)
  }

  companion object {
    @JvmField val CREATOR = ParamCreator()
  }

  class ParamCreator : Parcelable.Creator<EventScheduleScreenParam> {
    override fun createFromParcel(parcel: Parcel): EventScheduleScreenParam =
      EventScheduleScreenParam(parcel.readParcelable(EventScheduleScreenParam::class.java.classLoader)!!)

    override fun newArray(size: Int): Array<EventScheduleScreenParam?> = arrayOfNulls(size)
  }
}
