package ru.privafen.common.api.ui.base.bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import res.Styles
import v5.a_2

abstract class FixedThemeBottomSheetDialog(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> a_2
) : BaseBottomSheetDialog(bindingInflater) {

    /**
     * Always uses the same style; onStart still sets up the window by getNavMode.
     */
    override fun getTheme(): Int = Styles.bottomSheetDialog
}
