package ru.dalsania.privafen.ui.main.classes

// Body of the coroutine launched for the schedule request.
internal suspend fun ClassesViewModel.runScheduleInside(
  addNewDay: Boolean,
  nextPage: Boolean,
) {
  // Passes both flags through unchanged to getScheduleInside.
  getScheduleInside(
    addNewDay,
    nextPage,
  )
}
