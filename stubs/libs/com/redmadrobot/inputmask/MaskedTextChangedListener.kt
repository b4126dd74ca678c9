// Stand-in for redmadrobot input-mask (com.redmadrobot:input-mask-android is not served here): a text
// watcher that puts the mask over what is typed into the field and reports the value typed.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import java.lang.ref.WeakReference

/**
 * Only this one format is ever applied, while the real listener can also choose among affine
 * formats for the mask that fits best.
 */
open class MaskedTextChangedListener(
    var format: String,
    var autocomplete: Boolean,
    field: EditText,
    var listener: TextWatcher?,
    var valueListener: ValueListener?,
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private val field = WeakReference(field)
    private var afterText = ""
    private var caretPosition = 0

    private val mask: Mask get() = Mask.getOrCreate(format, emptyList())

    fun placeholder(): String = mask.placeholder()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, cursorPosition: Int, before: Int, count: Int) {
        val isDeletion = before > 0 && count == 0
        val result = mask.apply(CaretString(text.toString(), cursorPosition + count), autocomplete && !isDeletion)
        afterText = result.formattedText.string
        caretPosition = if (isDeletion) minOf(cursorPosition, afterText.length) else result.formattedText.caretPosition
        listener?.onTextChanged(text, cursorPosition, before, count)
        valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
    }

    override fun afterTextChanged(edit: Editable?) {
        field.get()?.removeTextChangedListener(this)
        edit?.replace(0, edit.length, afterText)
        field.get()?.setSelection(minOf(caretPosition, edit?.length ?: 0))
        field.get()?.addTextChangedListener(this)
        listener?.afterTextChanged(edit)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val field = field.get() ?: return
        if (autocomplete && hasFocus) {
            val text = field.text.toString()
            val result = mask.apply(CaretString(text, text.length), autocomplete)
            afterText = result.formattedText.string
            caretPosition = result.formattedText.caretPosition
            field.setText(afterText)
            field.setSelection(minOf(caretPosition, field.text.length))
            valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
        }
    }
}
