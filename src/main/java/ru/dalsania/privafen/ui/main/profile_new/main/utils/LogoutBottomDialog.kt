/*
 * A bottom sheet that asks the user to confirm logout. The yes button runs the callback passed to
 * create() and then dismisses the sheet. The no button only dismisses it. Views are wired in
 * setupView through the binding.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.utils

import android.os.Bundle
import android.view.View
import clicks.onClick
import ui.binding.DialogProfileLogoutBinding
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class LogoutBottomDialog :
    BaseBottomSheetDialog<DialogProfileLogoutBinding>(DialogProfileLogoutBinding::inflate) {

    /**
     * Set only by create(); confirming on an instance built another way
     * (for example after recreation) only dismisses the dialog.
     */
    lateinit var logoutClickListener: () -> Unit

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(requireBinding()) {
            logoutDialogYes.onClick { confirmLogout() }
            logoutDialogNo.onClick { cancelLogout() }
        }
    }

    private fun confirmLogout() {
        // Reading a lateinit property before it is set throws, so the check guards against an
        // instance that was never given a listener.
        if (::logoutClickListener.isInitialized) logoutClickListener.invoke()
        dismiss()
    }

    private fun cancelLogout() {
        dismiss()
    }

    companion object {

        fun create(logoutClickListener: () -> Unit): LogoutBottomDialog {
            // apply sets the listener before create() returns the instance, so it is in place
            // before a button can be tapped.
            return LogoutBottomDialog().apply {
                this.logoutClickListener = logoutClickListener
            }
        }
    }
}
