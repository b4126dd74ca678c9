/*
 * Shows one home card full screen, using the HomeCardsData passed in the launching intent, and
 * reports analytics when the card is opened and when its link is followed. The data is read lazily
 * on first use in onViewCreated. That method binds the image, title, optional subtitle and text.
 * It then shows the link button and share button together, or hides both. The close button goes
 * through the back dispatcher.
 */
package ru.dalsania.privafen.ui.main.home.card_screen

import android.graphics.Paint
import android.os.Bundle
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import clicks.onClick
import app.ui.common.SystemBarsHelper
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsData
import ui.binding.HomeCardBinding as ActivityHomeCardScreenBinding

class HomeCardScreenActivity : BaseActivity<ActivityHomeCardScreenBinding>(ActivityHomeCardScreenBinding::inflate) {
    /**
     * Lazy, so extraction and the opened analytics event happen once, on the first read. Later
     * reads, such as the one in trackAndOpenLink, reuse the same object.
     */
    private val cardsData: HomeCardsData by lazy { extractCardsData(this) }

    override fun shouldPadSides() = false

    override fun onViewCreated(savedInstanceState: Bundle?) {
        SystemBarsHelper.makeStatusBarTransparent(window)

        binding.imageView.loadImage(cardsData.image_url)

        binding.tvTitle.text = cardsData.title

        // A null or empty subtitle hides the view. The let block yields Unit, so the elvis branch
        // runs only when takeIf gives null.
        cardsData.card_subtitle?.takeIf { it.isNotEmpty() }?.let {
            binding.tvSubtitle.show()
            binding.tvSubtitle.text = cardsData.card_subtitle
        } ?: binding.tvSubtitle.hide()

        binding.tvText.text = cardsData.card_text ?: ""

        val cardLink = cardsData.card_link
        val cardLabel = cardsData.card_link_title

        // Both link and label must be non-empty. If either is missing, neither the link button nor
        // the share button appears.
        if (cardLink.isNullOrEmpty() || cardLabel.isNullOrEmpty()) {
            binding.btnCardLink.hide()
            binding.fabShare.hide()
        } else {
            binding.btnCardLink.apply {
                show()
                text = cardsData.card_link_title
                // Adds the underline flag while keeping any flags already set on the paint.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                onClick { trackAndOpenLink(this@HomeCardScreenActivity, cardLink) }
            }

            binding.fabShare.apply {
                show()
                onClick { shareLink(this@HomeCardScreenActivity, cardLink) }
            }
        }

        binding.fabCancel.onClick {
            goBack(this@HomeCardScreenActivity)
        }
    }

    companion object {
        private const val PARAM_DATA = "param_data"

        private fun extractCardsData(activity: HomeCardScreenActivity): HomeCardsData {
            // Throws IllegalStateException when the extra is missing or is not a HomeCardsData.
            return (activity.intent.extras?.getSerializable(PARAM_DATA) as? HomeCardsData
                ?: error("incorrect state. Parameter not found"))
                .also { AnalyticWrapper.sendHomeCardOpened(it) }
        }

        private fun trackAndOpenLink(activity: HomeCardScreenActivity, cardLink: String) {
            AnalyticWrapper.sendHomeCardLinkClicked(activity.cardsData)
            ScreenRouter.openUri(activity, cardLink)
        }

        private fun shareLink(activity: HomeCardScreenActivity, cardLink: String) {
            ScreenRouter.shareText(activity, cardLink)
        }

        private fun goBack(activity: HomeCardScreenActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
