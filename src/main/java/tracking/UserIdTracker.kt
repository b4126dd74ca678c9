package tracking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's id as analytics knows it; null before one is set.
 */
object UserIdTracker {
    private val _userId = MutableStateFlow<String?>(null)
    val userId: StateFlow<String?> = _userId

    fun setUserId(userId: String?) {
        _userId.value = userId
    }
}
