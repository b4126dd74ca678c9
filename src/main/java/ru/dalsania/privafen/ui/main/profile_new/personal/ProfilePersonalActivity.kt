/*
 * Hosts the personal-profile layout, built through its binding. It asks the base activity to use
 * the bottom inset and does no setup of its own in onViewCreated.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal

import android.os.Bundle
import ui.binding.ActivityProfilePersonalBinding
import ru.privafen.common.api.ui.base.activity.BaseActivity

class ProfilePersonalActivity : BaseActivity<ActivityProfilePersonalBinding>(ActivityProfilePersonalBinding::inflate) {

    override fun shouldUseBottomInset() = true


    override fun onViewCreated(savedInstanceState: Bundle?) {


    }
}
