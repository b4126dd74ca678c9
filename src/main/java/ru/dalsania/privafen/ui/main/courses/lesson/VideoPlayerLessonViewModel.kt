/*
 * Wraps the service call that stores a lesson's playback position, in seconds, as a view-state
 * flow.
 */
package ru.dalsania.privafen.ui.main.courses.lesson

import ru.privafen.common.api.ui.base.BaseViewModel

class VideoPlayerLessonViewModel : BaseViewModel() {
	fun saveLessonPosition(lessonId: Int, positionInSec: Long) = tryCatchViewStateFlow {
		privafenService.saveLessonPosition(lessonId, positionInSec)
	}
}
