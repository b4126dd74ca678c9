package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.graphics.drawable.Drawable
import ru.privafen.ui.utils.FmBackgrounds
import drawables.IconHelper

/**
 * Plain background, without the error or green success border.
 */
object DeliveryGiftFragmentEditBackgroundNormal : () -> Drawable {
    override operator fun invoke(): Drawable {
        return IconHelper.getDrawable(FmBackgrounds.BG_GREY_16)
    }
}
