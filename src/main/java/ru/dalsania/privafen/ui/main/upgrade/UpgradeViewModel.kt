/*
 * Requests features via tryCatchViewStateFlow and discards the response, yielding Unit.
 */
package ru.dalsania.privafen.ui.main.upgrade

import ru.privafen.common.api.ui.base.BaseViewModel

class UpgradeViewModel : BaseViewModel() {

    fun getFeatures() = tryCatchViewStateFlow {
        privafenService.getFeatures()
        Unit
    }
}
