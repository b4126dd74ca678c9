package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.network.services.account.StudioMayorManager

internal class PairCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Pair<String, String?>> {
  override suspend fun emit(value: Pair<String, String?>) {
    handle(value)
  }

  /**
   * The activity handles the pair before null is passed to newMayorFlow.
   */
  suspend fun handle(value: Pair<String, String?>) {
    activity.onStudioMayorReceived(value)
    StudioMayorManager.newMayorFlow.a(null)
  }
}
