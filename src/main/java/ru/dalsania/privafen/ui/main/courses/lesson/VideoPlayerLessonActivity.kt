/*
 * Plays a lesson video from a position passed in the intent and saves progress through the view
 * model. Positions are kept in whole seconds, while the player works in milliseconds. Back press
 * pauses playback, sets leaving and saves, and the save flow then finishes the activity, returning
 * the position on success. onStop saves without finishing, unless leaving is already set.
 */
package ru.dalsania.privafen.ui.main.courses.lesson

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.util.video.VideoPlayerActivity
import ru.privafen.common.api.ui.base.ViewState

class VideoPlayerLessonActivity : VideoPlayerActivity() {
    private val lessonId: Int by lazy { readLessonId() }
    private val viewModel: VideoPlayerLessonViewModel by viewModels()
    /**
     * Seconds, assigned only in onCreate, so later saves compare against the starting position.
     */
    private var lastSavedPosition: Long = 0

    /**
     * Set by back press; it makes the save flow finish the activity and stops onStop from saving a
     * second time.
     */
    private var leaving = false

    private fun readLessonId(): Int {
        val extras = intent.extras
        return extras?.getInt(PARAM_LESSON_ID) ?: 0
    }

    // Current playback position in seconds, or null if it is zero or unchanged since the last save
    val currentPositionInSec: Long?
        get() {
            val currentPlayer = getPlayer()
            if (currentPlayer != null) {
                // Whole seconds, e.g. 65900 ms gives 65.
                val currentPosition = currentPlayer.currentPosition / 1000
                if (currentPosition > 0 && currentPosition != lastSavedPosition) return currentPosition
            }
            return null
        }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        lastSavedPosition = extras?.getLong(PARAM_PLAYER_SAVED_POSITION) ?: 0
        // Converts seconds back to milliseconds for the player, e.g. 65 gives 65000.
        setPosition(lastSavedPosition * 1000)
        super.onCreate(savedInstanceState)
		onBackPressedDispatcher.addCallback(this) { getPlayer()?.pause()
			leaving = true
			saveLessonPosition()
		}
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads.
        currentPositionInSec?.let { savedPosition -> intent.putExtra(PARAM_PLAYER_SAVED_POSITION, savedPosition) }
    }

    override fun onStop() {
        super.onStop()
        if (!leaving) {
            saveLessonPosition()
        }
    }

    fun saveLessonPosition() {
        currentPositionInSec?.let { savedPosition ->
            val deferred = viewModel.saveLessonPosition(lessonId, savedPosition).onEach { state ->
                if (leaving) {
                    when (state) {
						is ViewState.Loading -> {
							hideControls()
						}
                        is ViewState.Success -> {
                            val intent = Intent()
                            intent.putExtra(PARAM_PLAYER_SAVED_POSITION, savedPosition)
                            // Gives the caller the saved seconds under LESSON_POSITION_CHANGED.
                            setResult(LESSON_POSITION_CHANGED, intent)
                            finish()
                        }
                        is ViewState.Error -> {
                            finish()
                        }

                    }
                }
            }.launchIn(lifecycleScope)
            // launchIn returns a Job, so after starting a save this always returns; the finish
            // below runs only when there was no position to save.
            if(deferred != null) return
        }
        if (leaving) finish()
    }

    companion object {
        private const val PARAM_LESSON_ID = "param_lesson_id"
        private const val PARAM_PLAYER_SAVED_POSITION = "param_player_saved_position"
        private const val LESSON_POSITION_CHANGED = 101
    }
}
