package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Waits for the running schedule job (optionally cancelling it first), then starts a new one.
internal suspend fun ClassesViewModel.getScheduleSection(
  withCancelJob: Boolean,
  addNewDay: Boolean,
  nextPage: Boolean,
) {
  if (withCancelJob) {
    cancelScheduleJob()
  }

  // Waiting here means any previous request, cancelled or not, has finished before the new job
  // replaces it.
  scheduleJob?.join()

  println("getScheduleSection lock")

  scheduleJob = viewModelScope.launch {
    runScheduleInside(addNewDay, nextPage)
  }

  println("getScheduleSection unlock")
}
