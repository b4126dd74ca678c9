package ru.dalsania.privafen.ui.compose.example

import android.os.Bundle
import ru.dalsania.privafen.databinding.ActivityComposeWrapperExampleBinding
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.common.api.ui.compose.theme.PrivafenTheme

class ComposeWrapperExampleActivity: BaseActivity<ActivityComposeWrapperExampleBinding>(ActivityComposeWrapperExampleBinding::inflate) {

    override fun setupContent(savedInstanceState: Bundle?) {
        // The compose screen goes into the composeView from the inflated binding. Wrapping it in
        // PrivafenTheme gives the screen the app theme.
        binding.composeView.setContent {
            PrivafenTheme() {
                composeExampleScreen("Compose")
            }
        }
    }
}
