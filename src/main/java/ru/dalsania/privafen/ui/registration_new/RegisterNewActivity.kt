/*
 * Hosts a screen whose view binding the base activity inflates; onViewCreated does no setup, so
 * the layout is shown as inflated.
 */
package ru.dalsania.privafen.ui.registration_new

import android.os.Bundle
import ui.binding.ActivityRegisterNewBinding
import ru.privafen.common.api.ui.base.activity.BaseActivity

class RegisterNewActivity: BaseActivity<ActivityRegisterNewBinding>(ActivityRegisterNewBinding::inflate) {

    override fun onViewCreated(savedInstanceState: Bundle?) {

    }
}
