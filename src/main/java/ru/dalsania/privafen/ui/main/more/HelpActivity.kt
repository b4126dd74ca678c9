package ru.dalsania.privafen.ui.main.more

import android.os.Bundle
import androidx.activity.compose.setContent
import ru.privafen.common.api.ui.compose.base.ComposeActivity

class HelpActivity : ComposeActivity() {

    /**
     * Screen content comes from HelpComposables, which applies PrivafenTheme there.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setContent(content = HelpComposables.supportContentLambda)
    }
}
