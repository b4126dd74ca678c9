/*
 * Provides a minimum–maximum credits filter that keeps a two-thumb range slider and two numeric
 * text fields in sync. Moving the slider writes both values into the fields through setCredits.
 * Pressing Done in a field parses both fields and sends them back through updateSlider, which
 * clamps them to the slider bounds and orders them. The current pair is stored in companion
 * fields, so all instances share one start/end pair, and startAndEndCredits reads it.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import pricing.PriceFormatter
import androidx.core.math.MathUtils
import app.theme.setVisibilityAll
import app.ui.common.TextWatcherWithDefaults
import app.view.ViewInsets
import ui.binding.CreditsRangeBinding

class CreditsRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Companion storage is shared by every CreditsRangeView, not kept per view.
     */
    companion object {
        private var startCredits: Int = 0
        private var endCredits: Int = 0
    }

    var fragmentManager: FragmentManager? = null
    var updateAction: (() -> Unit)? = null
    var clickInputAction: (() -> Unit)? = null
    val binding = CreditsRangeBinding.inflate(LayoutInflater.from(context), this, true)

    val startAndEndCredits: Pair<Int, Int>
        get() = Pair(startCredits, endCredits)

    /**
     * Swaps the values when start exceeds end, stores the result in the shared pair and returns
     * it. For example, (80, 20) becomes (20, 80).
     */
    fun normalizeRange(startCredits: Int, endCredits: Int): Pair<Int, Int> {
        var normalizedFrom: Int = startCredits
        var normalizedTo: Int = endCredits

        if (normalizedFrom > normalizedTo) {
            normalizedFrom = endCredits
            normalizedTo = startCredits
        }

        Companion.startCredits = normalizedFrom
        Companion.endCredits = normalizedTo

        return Pair(normalizedFrom, normalizedTo)
    }

    /**
     * Runs after the binding initializer above, since Kotlin initializes in declaration order.
     * updateAction is still null here, so the first updateSlider notifies no one.
     */
    init {
        setupViews()
    }

    private fun setupViews() {
        // Seeds the shared pair from the slider's initial values, using 0 for any missing thumb.
        startCredits = binding.rangeBar.values?.getOrNull(0)?.toInt() ?: 0
        endCredits = binding.rangeBar.values?.getOrNull(1)?.toInt() ?: 0

        binding.rangeBar.clearOnChangeListeners()
        // Each slider change rewrites both fields, which also runs their text watchers, and then
        // notifies updateAction.
        binding.rangeBar.addOnChangeListener { _, _, _ ->
            setCredits(binding.rangeBar.values[0].toInt(), binding.rangeBar.values[1].toInt())
            updateAction?.invoke()
        }

        updateSlider(startCredits, endCredits)

        // Returning false leaves the default IME handling of the action in place.
        binding.startValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                applyTypedCredits()
            }
            false
        }
        binding.endValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                applyTypedCredits()
            }
            false
        }

        // Both watchers normalize the field text after every edit.
        binding.startValue.addTextChangedListener(object : TextWatcherWithDefaults {
            override fun afterTextChanged(s: Editable) {
                onCreditsTextChanged(s, binding.startValue)
            }
        })

        binding.endValue.addTextChangedListener(object : TextWatcherWithDefaults {
            override fun afterTextChanged(s: Editable) {
                onCreditsTextChanged(s, binding.endValue)
            }
        })

        // Tapping a card focuses its field with the cursor at the end, then notifies
        // clickInputAction.
        binding.cardFrom.setOnClickListener {
            binding.startValue.requestFocus()
            binding.startValue.setSelection(binding.startValue.length())
            ViewInsets.clearInsetsOf(binding.startValue)
            clickInputAction?.invoke()
        }

        binding.cardTo.setOnClickListener {
            binding.endValue.requestFocus()
            binding.endValue.setSelection(binding.endValue.length())
            ViewInsets.clearInsetsOf(binding.endValue)
            clickInputAction?.invoke()
        }

        // The ruble labels are visible only in credits mode.
        arrayOf(binding.tvRublesFrom, binding.tvRublesTo)
            .toList()
            .setVisibilityAll(PriceFormatter.isCreditsMode())
    }

    /**
     * Parses both fields as Int. updateSlider then clamps and orders the values, and clearFocus
     * drops input focus.
     */
    private fun applyTypedCredits() {
        startCredits = binding.startValue.text.toString().toInt()
        endCredits = binding.endValue.text.toString().toInt()

        updateSlider(startCredits, endCredits)

        clearFocus()
    }

    /**
     * Empty text becomes "0". A leading zero is stripped, so "005" becomes "05" on the first pass
     * and "5" on the re-entrant pass that setText triggers. A value above the slider maximum, or
     * text too long for a Long, becomes the maximum; with a maximum of 1000, "1500" becomes
     * "1000".
     */
    private fun onCreditsTextChanged(s: Editable?, editText: EditText) {
        val input = s?.toString() ?: ""
        val maxValue = binding.rangeBar.valueTo.toInt()

        if (input.isEmpty()) {
            editText.setText("0")
            editText.setSelection(editText.length())
            return
        }

        if (input.length > 1 && input[0] == '0') {
            val newValue = input.substring(1)
            editText.setText(newValue)
            editText.setSelection(editText.length())
            return
        }

        if (maxValue < (input.toLongOrNull() ?: Long.MAX_VALUE)) {
            editText.setText(maxValue.toString())
            editText.setSelection(editText.length())
        }
    }

    /**
     * With bounds 0..1000, (1200, 300) clamps to (1000, 300) and normalizes to (300, 1000). That
     * pair is stored, set on the slider and then announced through updateAction.
     */
    fun updateSlider(startCredits: Int, endCredits: Int) {
        val minValue = binding.rangeBar.valueFrom.toInt()
        val maxValue = binding.rangeBar.valueTo.toInt()

        val clampedFrom = MathUtils.clamp(startCredits, minValue, maxValue)
        val clampedTo = MathUtils.clamp(endCredits, minValue, maxValue)

        val (fromCredits, toCredits) = normalizeRange(clampedFrom, clampedTo)

        binding.rangeBar.values = listOf(fromCredits.toFloat(), toCredits.toFloat())
        updateAction?.invoke()
    }

    /**
     * Stores the values exactly as given, without clamping or ordering, and writes them into the
     * fields.
     */
    fun setCredits(
        startCredits: Int,
        endCredits: Int
    ) {
        Companion.startCredits = startCredits
        Companion.endCredits = endCredits
        binding.startValue.setText(startCredits.toString())
        binding.endValue.setText(endCredits.toString())
    }

    /**
     * Widens the bounds first so the new values lie inside them when assigned, then narrows the
     * bounds to exactly min..max. For example, bounds 0..500 with (100, 800) become 0..800, then
     * take values (100, 800), then become 100..800.
     */
    fun setCreditsRange(minCredits: Int, maxCredits: Int) {
        binding.rangeBar.run {
            if (maxCredits.toFloat() > valueTo) {
                valueTo = maxCredits.toFloat()
            }

            if (minCredits.toFloat() < valueFrom) {
                valueFrom = minCredits.toFloat()
            }

            values = listOf(minCredits.toFloat(), maxCredits.toFloat())
            valueFrom = minCredits.toFloat()
            valueTo = maxCredits.toFloat()
        }
    }

    /**
     * The JvmName keeps this from clashing with the setter the JVM generates for the
     * clickInputAction property; the same applies to the two setters below.
     */
    @JvmName("applyClickInputAction")
    fun setClickInputAction(action: () -> Unit) {
        clickInputAction = action
    }

    @JvmName("applyFragmentManager")
    fun setFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    /**
     * Moves the upper bound and the upper thumb to maxCredits while keeping the lower thumb. For
     * example, values (100, 500) become (100, 800) when the maximum is set to 800.
     */
    fun setMaxCredits(maxCredits: Int) {
        binding.rangeBar.run {
            valueTo = maxCredits.toFloat()
            values = listOf(values[0], maxCredits.toFloat())
        }
    }

    @JvmName("applyUpdateAction")
    fun setUpdateAction(action: () -> Unit) {
        updateAction = action
    }

}
