/*
 * Reject callback for relogin. It sends ReLoginStatusReject through the lazily resolved object and
 * only then calls onFinished.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

import sid.sdk.auth.utils.events.AuthEvents

class ReLoginRejectLambda(
    private val onFinished: Function0<*>,
    private val viewModelLazy: Lazy<*>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Reading value resolves the lazy on the first call.
        val ramStorage = this.viewModelLazy.value as AuthRamStorage
        (ramStorage as AuthStateHolder).sendAuthEvent(AuthEvents.ReLoginStatusReject)

        this.onFinished.invoke()
    }
}
