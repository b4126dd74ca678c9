/*
 * Reacts to one class-loading state for the fragment. On success it stores the class model and
 * refreshes map points, the nearest schedule and, if asked, invite permission. On error it shows
 * the message. The loading indicator changes only when withProgressShow is set, so silent
 * refreshes leave it alone.
 */
package ru.dalsania.privafen.ui.main.class_item

import app.ui.common.DateUtils
import java.util.Date
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * ClassItemFragment.watchForClassStudioItem
 *
 * Наблюдает за моделью класса.
 *
 * @param viewState состояние загрузки
 * @param withProgressShow показывать ли прогресс
 * @param needUpdateCanInvite нужно ли обновлять возможность приглашения
 */
internal suspend fun ClassItemFragment.watchForClassStudioItem(
  viewState: ViewState<*>,
  withProgressShow: Boolean,
  needUpdateCanInvite: Boolean,
) {
  when (viewState) {
    is ViewState.Success<*> -> {
      if (withProgressShow) {
        hideLoading()
      }
      val classModel = viewState.data as ClassModel
      updateClassModel(classModel = classModel)
      // Geo points are pushed only when both the studio and its point list are non-null.
      classModel.studio?.geoPoints?.let { geoPoints ->
        onScheduleListChanged(geoPointList = geoPoints)
      }
      // Only a class whose end time is still after now refreshes the nearest free schedule; a
      // finished class keeps the old one.
      if (DateUtils.parseDate(classModel.notNullableEndTime).after(Date())) {
        onScheduleRefreshed(scheduleModel = classModel.nearestFreeSchedule)
      }
      if (needUpdateCanInvite) {
        onLoadCanInvite()
      }
    }

    is ViewState.Error -> {
      if (withProgressShow) {
        hideLoading()
      }
      showError(message = viewState.message)
    }

    is ViewState.Loading -> {
      if (withProgressShow) {
        showLoading()
      }
    }
  }
}
