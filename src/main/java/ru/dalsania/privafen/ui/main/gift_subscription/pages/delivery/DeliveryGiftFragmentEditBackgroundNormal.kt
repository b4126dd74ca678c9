/*
 * Stateless provider that builds the FmBackgrounds.BG_GREY_16 background drawable through
 * ImageHelper on every call.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.graphics.drawable.Drawable
import ru.privafen.ui.utils.FmBackgrounds
import app.ui.helpers.ImageHelper

object DeliveryGiftFragmentEditBackgroundNormal : () -> Drawable {
    override operator fun invoke(): Drawable {
        return ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_GREY_16)
    }
}
