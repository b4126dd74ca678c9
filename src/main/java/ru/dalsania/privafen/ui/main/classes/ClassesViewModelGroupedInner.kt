package ru.dalsania.privafen.ui.main.classes

// Body of the coroutine launched for the grouped-by-studio schedule request.
internal suspend fun ClassesViewModel.runScheduleGroupedByStudioInside(
  addNewDay: Boolean,
  nextPage: Boolean,
) {
  // Passes both flags through unchanged to getScheduleGroupedByStudioInside.
  getScheduleGroupedByStudioInside(
    addNewDay,
    nextPage,
  )
}
