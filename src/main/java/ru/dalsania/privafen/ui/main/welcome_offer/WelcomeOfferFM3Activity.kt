/*
 * Shows the welcome offer Compose screen in a full-screen activity that draws edge to edge, with
 * the window flags set before super.onCreate. Analytics events are sent when the screen is shown
 * and when the user closes it with back. The activity leaves with a slide-to-bottom animation.
 * When it is destroyed, it records that an auto-activated first-booking offer has been shown.
 */
package ru.dalsania.privafen.ui.main.welcome_offer

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import home.HomeData
import ru.dalsania.privafen.R
import ru.privafen.analytics.api.AnalyticWrapper
import app.profile.UserSession

class WelcomeOfferFM3Activity : ComposeActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        setContent {
            WelcomeOfferFM3Screen()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.slide_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        window?.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )

        super.onCreate(savedInstanceState)

        AnalyticWrapper.trackWelcomeOfferShown()

        onBackPressedDispatcher.addCallback(this) {
            AnalyticWrapper.trackWelcomeOfferClosed()
            // The callback turns itself off before dispatching back again, so the default back
            // handling finishes the activity instead of sending the event back into this callback.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only the first one.
        postSubscriptionDeeplink()
    }

    override fun onDestroy() {
        val offer = HomeData.firstBookingDiscount
        // A null offer, or an autoActivated value that is false or null, leaves the session flag
        // unchanged.
        if (offer?.autoActivated == true) {
            UserSession().setAutoActivatedOfferShowed(true)
        }

        super.onDestroy()
    }
}
