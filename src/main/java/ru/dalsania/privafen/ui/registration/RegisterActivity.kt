/*
 * Hosts the registration screen and lets callers switch its use of the bottom inset on or off. A
 * change only takes effect once insets are re-applied to the bound root view.
 */
package ru.dalsania.privafen.ui.registration

import android.os.Bundle
import ui.binding.RegisterActivityBinding as ActivityRegisterBinding
import ru.privafen.common.api.ui.base.activity.BaseActivity

class RegisterActivity: BaseActivity<ActivityRegisterBinding>(ActivityRegisterBinding::inflate) {

    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        // Equal values are ignored, so insets are re-requested only when the setting actually
        // changes.
        if (this.enabled != enabled) {
            this.enabled = enabled

            // Insets are re-requested so the changed bottom inset setting is applied
            if (hasBinding()) {
                requireBinding().root.requestApplyInsets()
            }
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {

    }

    override fun shouldUseBottomInset() = enabled

}
