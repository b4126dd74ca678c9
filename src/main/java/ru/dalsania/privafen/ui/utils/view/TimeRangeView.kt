package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.slider.RangeSlider
import ui.binding.ViewTimeRangeBinding

/**
 * Picks a time window of the day. Both ends are minutes since midnight, from 0 to 1439 (23:59).
 */
class TimeRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val FIRST_MINUTE = 0
        private const val LAST_MINUTE = 24 * 60 - 1

        /**
         * Slider moves show the new ends in the text fields and then run the update action.
         */
        @JvmStatic
        fun onRangeSliderChange(
            slider: RangeSlider,
            timeRangeView: TimeRangeView,
            changedSlider: RangeSlider,
            value: Float,
            fromUser: Boolean
        ) {
            timeRangeView.applyTimes(slider.values[0].toInt(), slider.values[1].toInt())
            timeRangeView.updateAction?.invoke()
        }

        private fun formatMinutes(minutes: Int): String {
            val hours = minutes / 60
            val rest = minutes % 60
            return String.format("%02d:%02d", hours, rest)
        }
    }

    var fragmentManager: FragmentManager? = null
    var updateAction: (() -> Unit)? = null
    val binding = ViewTimeRangeBinding.inflate(LayoutInflater.from(context), this, true)

    private var startMinutes: Int = FIRST_MINUTE
    private var endMinutes: Int = LAST_MINUTE

    val startAndEndTime: Pair<Int, Int>
        get() = Pair(startMinutes, endMinutes)

    init {
        binding.timeBar.valueFrom = FIRST_MINUTE.toFloat()
        binding.timeBar.valueTo = LAST_MINUTE.toFloat()
        binding.timeBar.values = listOf(FIRST_MINUTE.toFloat(), LAST_MINUTE.toFloat())
        binding.timeBar.clearOnChangeListeners()
        binding.timeBar.addOnChangeListener(TimeRangeSliderListener(binding.timeBar, this))
        applyTimes(FIRST_MINUTE, LAST_MINUTE)
    }

    /**
     * Stores the ends and shows them as "HH:mm"; the slider is not moved.
     */
    fun applyTimes(startMinutes: Int, endMinutes: Int) {
        this.startMinutes = startMinutes
        this.endMinutes = endMinutes
        binding.startClassTime.text = formatMinutes(startMinutes)
        binding.endClassTime.text = formatMinutes(endMinutes)
    }

    /**
     * Moves the slider, clamped to the day. Setting values fires the change listener.
     */
    fun updateSliderValues(startMinutes: Int, endMinutes: Int) {
        val from = startMinutes.coerceIn(FIRST_MINUTE, LAST_MINUTE)
        val to = endMinutes.coerceIn(FIRST_MINUTE, LAST_MINUTE)
        binding.timeBar.values = listOf(minOf(from, to).toFloat(), maxOf(from, to).toFloat())
    }

    /**
     * Shows the ends and moves the slider; the slider's change listener then runs the update
     * action.
     */
    fun setTimesAndNotify(startMinutes: Int, endMinutes: Int) {
        applyTimes(startMinutes, endMinutes)
        updateSliderValues(startMinutes, endMinutes)
    }
}
