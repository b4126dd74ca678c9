/*
 * Bottom sheet dialog fragment that applies the SID bottom sheet theme, runs a replaceable
 * callback when it detaches, and adjusts the sheet behavior once its view exists.
 */
package org.koin.generated.DefaultKy

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sid.sdk.auth.R

internal open class SidBottomSheetFragment : BottomSheetDialogFragment() {

    internal var onDetachCallback: () -> Unit = DefaultCallbacks.instance

    override fun getTheme(): Int = R.style.SIDBottomSheetDialogTheme

    override fun onDetach() {
        super.onDetach()
        // Called after super.onDetach, so the callback runs when the fragment is already detached.
        onDetachCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.let {
            it.behavior.W0(3)
            it.behavior.V0(true)
        }
    }
}
