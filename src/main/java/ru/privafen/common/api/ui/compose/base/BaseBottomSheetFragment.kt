/*
 * Gives bottom sheet dialogs a shared setup that sizes the content view and then expands the sheet
 * to match it. Subclasses supply the content through createView, and onViewCreated passes it to
 * updateHeight. updateHeight sets the layout height and posts expandSheet to run later.
 * expandSheet acts only if mBehavior is set, and mBehavior is set only when the show listener from
 * onCreateDialog fires. onStart separately sets up edge-to-edge drawing and the navigation bar
 * colour on the dialog window.
 */
package ru.privafen.common.api.ui.compose.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import ru.dalsania.privafen.R
import app.ui.common.SystemBarsHelper

abstract class BaseBottomSheetFragment(): BottomSheetDialogFragment() {
	internal open var lifecycleState: Lifecycle.State = Lifecycle.State.CREATED
	/**
	 * Stays null until the dialog is shown, and also when the sheet container is not a
	 * FrameLayout; expandSheet then does nothing.
	 */
	protected var mBehavior: BottomSheetBehavior<FrameLayout>? = null

	abstract fun createView(savedInstanceState: Bundle?): View

	private fun expandSheet() {
		mBehavior?.let { behavior ->
			view?.let {
				// Making the peek height equal to the sheet's current height means the collapsed
				// and expanded positions coincide.
				behavior.peekHeight = it.height
				behavior.state = BottomSheetBehavior.STATE_EXPANDED
				// With skipCollapsed, a downward drag from expanded hides the sheet instead of
				// stopping at the peek height.
				behavior.skipCollapsed = true
				it.requestLayout()
			}
		}
	}

	// Full height is the screen height minus the sheet margin, otherwise the measured content height
	fun updateHeight(view: View?, fullHeight: Boolean = true) {
		view?.run {
			layoutParams?.apply {
				height = if (fullHeight) {
					val margin = view.resources.getDimension(R.dimen.bottom_sheet_dialog_top_offset).toInt()
					// For example, a display 2000 px tall with a 100 px offset gives a 1900 px
					// sheet.
					requireActivity().windowManager.defaultDisplay.height - margin
				}
				else {
					// Exact screen width with an unspecified height yields the content's natural
					// height at full width.
					view.measure(
						View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
					)
					view.measuredHeight
				}
			}
			requestLayout()
			// Posting lets the layout pass apply the new height first, so expandSheet reads the
			// updated view height as the peek height.
			view.post {
				expandSheet()
			}
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			(this as? BottomSheetDialog)?.setOnShowListener {
				// Here this is the dialog that apply received, not the fragment.
				val bottomSheet = (this as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
				mBehavior = if (bottomSheet is FrameLayout) BottomSheetBehavior.from(bottomSheet) else null
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return createView(savedInstanceState)
	}

	@CallSuper
	override fun onStart() {
		super.onStart()

		dialog?.window?.let { window ->
			SystemBarsHelper.setupEdgeToEdge(window, requireView(), true, false)
			SystemBarsHelper.setSystemBarColors(window, null, ContextCompat.getColor(requireContext(), R.color.navigation_bar))
		}
	}

	@CallSuper
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		updateHeight(view)
	}
}
