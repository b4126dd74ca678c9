/*
 * Reload event carrying ELKData, printed by toString as FirstShow.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

internal data class FirstShowEvent(val elkData: ELKData) : ReloadEvent {
    override fun toString(): String = "FirstShow(elkData=$elkData)"
}
