package ru.dalsania.privafen.ui.main.class_item

import ru.privafen.common.api.ui.base.ViewState

/**
 * ClassItemFragment.watchForBookingAvailability
 *
 * Обработка событий загрузки доступности бронирования.
 *
 * @param viewState состояние загрузки
 * @param forced нужно ли обрабатывать состояние
 * @param successAction действие при успешной загрузке
 */
internal suspend fun ClassItemFragment.watchForBookingAvailability(
  viewState: ViewState<*>,
  forced: Boolean,
  successAction: (() -> Unit)?,
) {
  // When not forced, every state is dropped, including loading and error. A null successAction
  // makes success a no-op.
  if (forced) {
    handleState(
      viewState = viewState,
      success = { successAction?.invoke() }
    )
  }
}
