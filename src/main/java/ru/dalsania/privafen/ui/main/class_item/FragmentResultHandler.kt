package ru.dalsania.privafen.ui.main.class_item

import ru.privafen.common.api.ui.base.ViewState

/**
 * ClassItemFragment.onFragmentResult
 *
 * Обработка состояния результата фрагмента.
 *
 * @param state состояние загрузки
 */
internal suspend fun ClassItemFragment.onFragmentResult(state: ViewState<*>) {
  // Only a success callback is supplied; loading and error states get handleViewState's own
  // handling.
  handleState(
    viewState = state,
    success = { onResultReceived(true) }
  )
}

/**
 * ClassItemFragment.onResultReceived
 *
 * Обновляет информацию об экране.
 *
 * @param needUpdateCanInvite нужно ли обновлять возможность приглашения
 */
private fun ClassItemFragment.onResultReceived(needUpdateCanInvite: Boolean) {
  // With no current class nothing is re-applied, but the schedule adapter and nearest schedule
  // still refresh.
  viewModelOf().currentClass()?.let { classModel ->
    applyClassModel(classModel = classModel, needLoadCanInvite = true)
  }
  onRefreshScheduleAdapter()
  onNearestScheduleChanged()
}
