/*
 * Reload event carrying ELKData and a hide delay, printed by toString as DataHide.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

internal data class DataHideEvent(val elkData: ELKData, val hideDelay: Long) : ReloadEvent {
    override fun toString(): String = "DataHide(elkData=$elkData, hideDelay=$hideDelay)"
}
