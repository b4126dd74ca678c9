/*
 * Sends each ELKData to handleDataForLoadUseCase, with a new ElkDataHandler wrapping the same
 * handler on every call.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

class ElkDataCallback(
    private val handler: ElkDataHandler2
) : (ELKData) -> Unit {
    override fun invoke(data: ELKData) {
        handler.handleDataForLoadUseCase.handleData(
            data = data,
            handler = ElkDataHandler(handler)
        )
    }
}
