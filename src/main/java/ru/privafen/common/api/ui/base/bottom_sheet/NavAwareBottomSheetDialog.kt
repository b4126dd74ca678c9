/*
 * A bottom sheet base that picks the dialog theme from getNavMode: AboveNav gets
 * BottomSheetAboveNav, and both drawing-under modes share BottomSheetUnderNav. The same mode also
 * drives the inherited window setup in onStart.
 */
package ru.privafen.common.api.ui.base.bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.dalsania.privafen.R

abstract class NavAwareBottomSheetDialog<B : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BaseBottomSheetDialog<B>(bindingInflater) {

    /**
     * The theme is read when the dialog is created, before the view exists, so getNavMode must not
     * depend on the binding.
     */
    override fun getTheme(): Int {
        return when (getNavMode()) {
            SheetNavMode.AboveNav -> R.style.BottomSheetAboveNav
            SheetNavMode.DrawUnderNav,
            SheetNavMode.DrawUnderNavChild,
            -> R.style.BottomSheetUnderNav
        }
    }
}
