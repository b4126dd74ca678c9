/*
 * Base for the SDK's bottom sheets: it takes the style from the arguments, builds a
 * BottomSheetDialog with it and calls the subclass's createView once the view exists. The window
 * is resized on every resume and configuration change, to the form width on tablets or in
 * landscape and to full width otherwise. After each layout pass the sheet is forced expanded, and
 * any move to the collapsed or hidden state dismisses the whole dialog.
 */
package ru.telvolin.sso.view.bottomdialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telvolin.sso.R
import ru.telvolin.sso.utils.getFormWidthPx
import ru.telvolin.sso.utils.isLandscape
import ru.telvolin.sso.utils.isTablet

abstract class BaseBottomDialog : BottomSheetDialogFragment(), BottomDialog {

    private val themeRes by lazy {
        // getInt returns the default style when the key is absent; the elvis covers a fragment
        // with no arguments at all.
        arguments?.getInt(ARG_THEME, R.style.SDKSSOBaseRoundedBottomSheetDialog)
            ?: R.style.SDKSSOBaseRoundedBottomSheetDialog
    }

    private fun updateLayout() {
        // requireActivity throws once detached; this runs only from onResume and
        // onConfigurationChanged, while an activity is present.
        if (requireActivity().isTablet() || requireActivity().isLandscape()) {
            dialog?.window?.setLayout(getFormWidthPx(), WindowManager.LayoutParams.MATCH_PARENT)
        } else {
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    abstract fun createView(view: View, savedInstanceState: Bundle?)

    override fun getTheme(): Int {
        // onCreateDialog reads this through the theme property.
        return themeRes
    }

    override fun hide() {
        // Does nothing unless the sheet is showing; dismissAllowingStateLoss avoids the error a
        // plain dismiss raises after state is saved.
        if (isVisible) {
            dismissAllowingStateLoss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onResume() {
        super.onResume()
        updateLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createView(view, savedInstanceState)
        // Runs on every global layout pass, so the sheet is forced expanded and the single
        // callback is registered once.
        val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet down to collapsed or hidden closes it instead of leaving a
                // partly open sheet.
                if (arrayOf(
                        BottomSheetBehavior.STATE_HIDDEN,
                        BottomSheetBehavior.STATE_COLLAPSED
                    ).contains(newState)
                ) {
                    // NB скрываем диалог окончательно при попытке свернуть шторку
                    hide()
                }
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener {
            // Skips the pass when there is no dialog or it is not a BottomSheetDialog.
            val bottomSheet = dialog as? BottomSheetDialog ?: return@addOnGlobalLayoutListener
            val behavior = bottomSheet.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.R0(0)
            behavior.removeBottomSheetCallback(sheetCallback)
            behavior.addBottomSheetCallback(sheetCallback)
        }
    }

    companion object {
        const val ARG_THEME = "arg_theme"
    }
}
