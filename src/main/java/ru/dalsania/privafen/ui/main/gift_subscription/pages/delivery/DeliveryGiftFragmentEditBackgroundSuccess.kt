/*
 * Stateless provider that builds the FmBackgrounds.BG_BORDER_GREEN_16 background drawable through
 * ImageHelper each time it is invoked.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.graphics.drawable.Drawable
import ru.privafen.ui.utils.FmBackgrounds
import app.ui.helpers.ImageHelper

object DeliveryGiftFragmentEditBackgroundSuccess : () -> Drawable {
    override operator fun invoke(): Drawable {
        return ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_BORDER_GREEN_16)
    }
}
