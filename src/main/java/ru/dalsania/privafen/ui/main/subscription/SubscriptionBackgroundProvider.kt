/*
 * Supplies the BG_SUBSCRIPTION background drawable on demand; each call asks ImageHelper for it
 * again, with nothing cached here.
 */
package ru.dalsania.privafen.ui.main.subscription

import android.graphics.drawable.Drawable
import app.ui.helpers.ImageHelper
import ru.privafen.ui.utils.FmBackgrounds

internal object SubscriptionBackgroundProvider : Function0<Drawable> {
    override fun invoke(): Drawable {
        return ImageHelper.getBackgroundDrawable(FmBackgrounds.BG_SUBSCRIPTION)
    }
}
