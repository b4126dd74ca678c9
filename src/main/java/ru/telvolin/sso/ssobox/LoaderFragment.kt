/*
 * Shows a full-screen, undimmed dialog holding a loader layout over a tinted background. The
 * companion adds it under a fixed tag, so hide can find it later by that same tag. onStart sizes
 * the window and onViewCreated paints it.
 */
package ru.telvolin.sso.ssobox

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import k1.b_2
import n1.c_2
import ru.telvolin.sso.R

internal class LoaderFragment : DialogFragment() {

    override fun getTheme(): Int = R.style.SDKSSOCustomDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.sdk_sso_loader_fragment,
            container,
            false
        )
    }

    /**
     * super.onStart shows the dialog, so the window size set afterwards is the one kept; a dim of
     * 0 leaves the screen behind it undarkened.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setDimAmount(0f)
            window.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The color resolved here is combined with BACKGROUND_ALPHA_VALUE before it becomes the
        // window background.
        val loaderOverlay = b_2.c(
            requireContext(),
            R.color.sso_ds_background_modal
        )
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(c_2.k(loaderOverlay, BACKGROUND_ALPHA_VALUE))
        )
    }

    internal companion object {
        private const val BACKGROUND_ALPHA_VALUE = 80
        private const val TAG = "LoaderFragment"

        fun newInstance(): LoaderFragment {
            return LoaderFragment()
        }

        /**
         * Each call adds a new instance, so two calls without a hide stack two dialogs under the
         * same tag.
         */
        fun show(fragmentManager: FragmentManager) {
            newInstance().show(fragmentManager, TAG)
        }

        /**
         * Does nothing if no fragment carries TAG; allowing state loss keeps a hide after
         * onSaveInstanceState from throwing.
         */
        fun hide(fragmentManager: FragmentManager) {
            val loaderFragment = fragmentManager.findFragmentByTag(TAG) as? DialogFragment
            loaderFragment?.dismissAllowingStateLoss()
        }
    }
}
