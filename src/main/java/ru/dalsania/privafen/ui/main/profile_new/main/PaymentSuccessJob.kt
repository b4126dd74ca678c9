/*
 * Coroutine block that calls activateSubscribeNow and collects its states with
 * PaymentSuccessCollector.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import kotlinx.coroutines.CoroutineScope

internal fun paymentSuccessCollectJob(fragment: ProfileFragmentNew): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.activateSubscribeNow().collect(PaymentSuccessCollector(fragment))
}
