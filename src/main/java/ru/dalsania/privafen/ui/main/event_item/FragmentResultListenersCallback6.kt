/*
 * Passes the Service carried by a successful view state on to the activity's onServiceSelected.
 */
package ru.dalsania.privafen.ui.main.event_item

import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.services.Service

internal fun EventItemActivity.handleServiceResults(viewState: ViewState) {
    handleState<Service>(viewState, onSuccess = { service: Service ->
        onServiceSelected(service)
    })
}
