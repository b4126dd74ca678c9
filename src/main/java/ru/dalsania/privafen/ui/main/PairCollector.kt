/*
 * On each studio and mayor pair emitted by a flow, shows the mayor dialog and then resets
 * StudioMayorManager's newMayorFlow.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.network.services.account.StudioMayorManager
import ru.privafen.mobile.network.api.models.studio.MayorModel
import ru.privafen.mobile.network.api.models.studios.Studio

internal class PairCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Pair<Studio, MayorModel>> {
  override suspend fun emit(value: Pair<Studio, MayorModel>) {
    handle(value)
  }

  suspend fun handle(value: Pair<Studio, MayorModel>) {
    activity.showMayorDialog(value)
    // Cleared only after the dialog call, so the flow holds null until a new pair is set.
    StudioMayorManager.newMayorFlow.value = null
  }
}
