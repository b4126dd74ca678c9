/*
 * Callback for a chosen Service: each call fetches the fragment's view model through
 * provideViewModel and passes the service to onRefillSelected.
 */
package ru.dalsania.privafen.ui.main.subscription

import ru.privafen.mobile.network.api.models.services.Service

internal class ServiceSelectListener(
    private val fragment: SubscriptionFragment,
) : Function1<Service, Unit> {
    override fun invoke(service: Service): Unit = onServiceSelected(service)

    fun onServiceSelected(service: Service) {
        fragment.provideViewModel().onRefillSelected(service)
    }
}
