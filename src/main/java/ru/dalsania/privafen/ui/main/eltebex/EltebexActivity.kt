/*
 * Hosts a chat screen: on view creation it colours the system bars, takes channel and company ids
 * from the launching intent and user details from a session, builds a chat configuration and shows
 * the chat fragment in the holder view. Both inputs resolve lazily on first use.
 */
package ru.dalsania.privafen.ui.main.eltebex

import android.os.Bundle
import logging.Logger
import app.profile.UserSession
import app.theme.getColorCompat
import kotlin.lazy
import ru.dalsania.privafen.R
import ui.binding.EltebexActivityBinding as ActivityEltebexBinding
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.eltebex.chat_gui.chat.EltebexChatScreen
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

@Suppress("unused")
class EltebexActivity : BaseActivity<ActivityEltebexBinding>(ActivityEltebexBinding::inflate) {

    /**
     * Deferred so the intent is read in onViewCreated, not during construction.
     */
    val screenParamLazy = lazy { readScreenParam(this) }
    val screenParam get() = screenParamLazy.value
    val userSessionLazy = lazy { createUserSession() }
    val userSession get() = userSessionLazy.value

    override fun shouldUseBottomInset(): Boolean = true

    override fun onViewCreated(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorCompat(R.color.background_regular_default_default)
        window.navigationBarColor = getColorCompat(R.color.background_regular_default_default)
        // Chat user key is built from the channel id and the user id
        val channelId = screenParam.channelId + userSession.getUserId().repeat(64).take(64)
        val configuration = EltebexChatConfiguration(
            companyId = screenParam.companyId,
            channelId = screenParam.channelId,
            clientToken = userSession.getUserId(),
            userKey = channelId,
            clientName = userSession.getUserInfo().getNameSurname(),
            clientEmail = userSession.getUserInfo().email,
            clientPhoneNumber = try {
                // A null phone gives null; one that Long parsing rejects, such as with spaces, is
                // logged and sent as null.
                userSession.getUserInfo().phone?.toLong()
            } catch (ex: Exception) {
                Logger.d(ex)
                null
            },
            clientNote = userSession.getUserInfo().photoUrl
        )

        // replace drops any fragment already in the holder.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentHolder, EltebexChatScreen.newInstance(configuration)
            ).commit()
    }

    private companion object {
        /**
         * Throws when the extras or the "screen_param" entry are absent.
         */
        fun readScreenParam(activity: EltebexActivity): EltebexScreenParam {
            return activity.intent.extras?.getParcelable("screen_param")
                ?: throw IllegalStateException("Missing arguments screenParam")
        }

        fun createUserSession(): UserSession = UserSession()
    }
}
