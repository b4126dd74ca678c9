/*
 * A bottom sheet base whose dialog always uses AppBottomSheetDialogTheme, whatever getNavMode
 * returns; the inherited window styling in onStart still follows the nav mode.
 */
package ru.privafen.common.api.ui.base.bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.dalsania.privafen.R

abstract class FixedThemeBottomSheetDialog<B : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BaseBottomSheetDialog<B>(bindingInflater) {

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme
}
