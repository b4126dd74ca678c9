package ru.privafen.common.api.ui.base.bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import res.Styles
import v5.a_2

abstract class NavAwareBottomSheetDialog(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> a_2
) : BaseBottomSheetDialog(bindingInflater) {

    override fun getTheme(): Int {
        // Both draw-under modes share one style; only the window setup in onStart tells them
        // apart.
        return when (getNavMode()) {
            SheetNavMode.AboveNav -> Styles.bottomSheetAboveNav
            SheetNavMode.DrawUnderNav,
            SheetNavMode.DrawUnderNavChild,
            -> Styles.bottomSheetUnderNav
        }
    }
}
