/*
 * Builds plain-text ACTION_SEND intents that share either a studio invite link or a referral promo
 * code; callers start or wrap them.
 */
package ru.dalsania.privafen.util

import android.app.Activity
import android.content.Intent
import app.profile.UserSession
import payment.PaymentConfig
import ru.dalsania.privafen.R

object ShareIntentHelper {
    fun createInviteIntent(
        activity: Activity,
        studioName: String,
        baseLink: String,
        adjustLink: String,
    ): Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        // The link is baseLink with adjustLink inserted verbatim as the deeplink query value; for
        // example, base "b" and adjust "a" give "b?deeplink=a".
        putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(
                R.string.activity_booking_confirmed_invite_text,
                studioName,
                "$baseLink?deeplink=$adjustLink",
            ),
        )
    }

    fun createReferralIntent(
        activity: Activity,
        promocode: String,
        link: String,
    ): Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        val maxLength = PaymentConfig.MAX_MESSAGE_LENGTH
        // Without extended features or a referral program, the bonus shown falls back to 800.
        val friendsWillGetBonuses = UserSession().getFeaturesExtended()?.referralProgram?.friendsWillGet ?: 800
        val text = activity.getString(R.string.promo_sharing_referral_promocode_text, maxLength, friendsWillGetBonuses, promocode, link)
        putExtra(Intent.EXTRA_TEXT, text)
    }
}
