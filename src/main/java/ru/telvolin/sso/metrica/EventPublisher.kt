/*
 * Fills each event with the local account's data when such an account exists, changing the event
 * object itself. It then passes the event to the fixed internal listener on the calling thread. If
 * an external listener is set, the event also goes to it through runOnMainThread.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.usecases.LocalUserAccountUseCase
import ru.telvolin.sso.utils.runOnMainThread

internal class EventPublisher(
    private val localUserUseCase: LocalUserAccountUseCase,
    private val mtsEventListener: SSOEventListener,
) : SSOEventPublisher {

    private var listener: SSOEventListener? = null

    override fun onNewEvent(event: SSOEvent) {
        localUserUseCase.getLocalAccount()?.let {
            SSOAccount(it).also {
                event.userId = it.guid
                event.abonent = it.operator
                event.numberType = it.type.lowercase()
                event.accountType = it.type.lowercase()
            }
        }
        mtsEventListener.onNewEvent(event)
        // apply captures the listener that is set at this moment, so a later setListener does not
        // change a call that has already been handed on.
        listener?.apply {
            runOnMainThread {
                onNewEvent(event)
            }
        }
    }

    override fun setListener(listener: SSOEventListener?) {
        this.listener = listener
    }
}
