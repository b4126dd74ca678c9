/*
 * Shows the privacy screen in the app theme and turns the chosen bottom option into an external
 * link. CONFIDENTIALITY and RECOMMENDATION_TECH each map to an action string that fills the
 * privafen_links format string. Any other option passes an empty string.
 */
package ru.dalsania.privafen.ui.main.settings.privacy

import android.os.Bundle
import androidx.activity.compose.setContent
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionBottom
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import ui.theme.PrivafenTheme

class PrivacyActivity : ComposeActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        setContent {
            PrivafenTheme {
                PrivacyScreen {
                    val action = when (it) {
                        ProfileOptionBottom.CONFIDENTIALITY -> {
                            "politic?"
                        }
                        ProfileOptionBottom.RECOMMENDATION_TECH -> {
                            "urt?"
                        }
                        else -> ""
                    }

                    // The action fills the placeholder in the privafen_links format string.
                    val link = resources.getString(R.string.privafen_links, action)
                    // The activity itself is passed to the router as the context for opening the
                    // link.
                    ScreenRouter.openExternalUrl(this, link)
                }
            }
        }
    }
}
