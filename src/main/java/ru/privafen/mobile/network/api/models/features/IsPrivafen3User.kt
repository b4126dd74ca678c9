/*
 * Holds the user's mode-switch flags as read from JSON. When a field is absent, each Boolean
 * defaults to true except needSwitchToCreditsMode, which defaults to false. In the parcel, each
 * Boolean is stored as an int (1 or 0) and the story as a nullable string, in a fixed order shared
 * by both parceling methods. storyGroupId derives a number from the story string.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class IsPrivafen3User(
    @Json(name = "is-switcher-available")
    val isSwitcherAvailable: Boolean = true,

    @Json(name = "rubles-mode-active")
    val rublesModeActive: Boolean = true,

    @Json(name = "ruble-mode-was-toggled")
    val rubleModeWasToggled: Boolean = true,

    @Json(name = "switch-mode-story")
    val switchModeStory: String? = null,

    @Json(name = "need-switch-to-credits-mode")
    val needSwitchToCreditsMode: Boolean = false,
) : Parcelable {
    /**
     * Parses the text after the last "/" as an int. "stories/42" gives 42, "stories/" gives null
     * because the empty tail is not a number, and a string with no slash is parsed whole.
     */
    val storyGroupId: Int?
        get() = switchModeStory?.split("/")?.last()?.toIntOrNull()

    companion object CREATOR : Parcelable.Creator<IsPrivafen3User> {
        override fun createFromParcel(parcel: Parcel): IsPrivafen3User {
            return IsPrivafen3User(
                isSwitcherAvailable = parcel.readInt() != 0,
                rublesModeActive = parcel.readInt() != 0,
                rubleModeWasToggled = parcel.readInt() != 0,
                switchModeStory = parcel.readString(),
                needSwitchToCreditsMode = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IsPrivafen3User?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if(isSwitcherAvailable) 1 else 0)
        dest.writeInt(if(rublesModeActive) 1 else 0)
        dest.writeInt(if(rubleModeWasToggled) 1 else 0)
        // The string sits between the third and fourth Booleans, so moving it means changing
        // createFromParcel as well.
        dest.writeString(switchModeStory)
        dest.writeInt(if(needSwitchToCreditsMode) 1 else 0)
    }
}
