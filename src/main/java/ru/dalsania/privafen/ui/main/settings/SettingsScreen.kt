/*
 * Shows the settings UI with Compose: it reads an optional ScreenParam from the launching intent's
 * extras and passes it to RootScreen inside PrivafenTheme, which follows the system dark mode.
 */
package ru.dalsania.privafen.ui.main.settings

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import ru.privafen.common.api.ui.compose.theme.PrivafenTheme

class SettingsScreen : ComposeActivity() {

    /**
     * The extras are read once, on first access, after the intent is available, and the result is
     * cached.
     */
    private val screenParam by lazy { readScreenParam() }

    override fun initContent(savedInstanceState: Bundle?) {
        setContent {
            PrivafenTheme(isSystemInDarkTheme()) {
                RootScreen(screenParam = screenParam())
            }
        }
    }

    private fun screenParam(): ScreenParam? = screenParam

    /**
     * Returns null when the intent has no extras or the key is absent.
     */
    private fun readScreenParam(): ScreenParam? =
        intent.extras?.getParcelable("screen_param")

    data class ScreenParam(
        val isForCreatePersonal_Fm3: Boolean = false,
        val isAutoSwitchMode: Boolean = false,
    ) : Parcelable {
        companion object {
            private class ScreenParamCreator : Parcelable.Creator<ScreenParam> {
                /**
                 * Fields are read in the same order writeToParcel writes them, so reordering one
                 * side breaks the other; any nonzero int means true.
                 */
                override fun createFromParcel(source: Parcel): ScreenParam =
                    ScreenParam(
                        isForCreatePersonal_Fm3 = source.readInt() != 0,
                        isAutoSwitchMode = source.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<ScreenParam?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ScreenParam> = ScreenParamCreator()
        }

        override fun describeContents(): Int =
            0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Primitives
            dest.writeInt(if (isForCreatePersonal_Fm3) 1 else 0)
            dest.writeInt(if (isAutoSwitchMode) 1 else 0)
        }
    }
}
