// Stand-in for redmadrobot input-mask (com.redmadrobot:input-mask-android is not served here): a mask such
// as "+7 ([000]) [000]-[00]-[00]" applied to typed text. In [] brackets: 0 a digit, 9 an optional digit,
// A a letter, a an optional letter, _ a letter or digit, - an optional one, … repeats the one before;
// {} holds characters put into the value too; any other character is put in as it is; \ escapes.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation

class Mask(format: String, customNotations: List<Notation>) {

    /**
     * The real Result also carries an affinity and a tail placeholder; this one holds only the
     * text, the value and completeness.
     */
    data class Result(val formattedText: CaretString, val extractedValue: String, val complete: Boolean)

    private class Slot(
        val char: Char,
        val extracted: Boolean,
        val accepts: ((Char) -> Boolean)? = null,
        val optional: Boolean = false,
        var repeats: Boolean = false,
    )

    private val slots: List<Slot> = parse(format, customNotations)

    fun apply(text: CaretString, autocomplete: Boolean): Result {
        val input = text.string
        val caretAtEnd = text.caretPosition >= input.length
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var caret = 0
        var i = 0
        var s = 0
        while (s < slots.size) {
            if (i <= text.caretPosition) caret = formatted.length
            val slot = slots[s]
            val accepts = slot.accepts
            if (accepts == null) {
                if (i >= input.length && !(autocomplete && caretAtEnd)) break
                formatted.append(slot.char)
                if (slot.extracted) extracted.append(slot.char)
                if (i < input.length && input[i] == slot.char) i++
                s++
            } else {
                if (i >= input.length) break
                val ch = input[i]
                when {
                    accepts(ch) -> {
                        formatted.append(ch)
                        extracted.append(ch)
                        i++
                        if (!slot.repeats) s++
                    }
                    slot.optional || slot.repeats -> s++
                    else -> i++
                }
            }
        }
        if (i <= text.caretPosition) caret = formatted.length
        return Result(CaretString(formatted.toString(), caret), extracted.toString(), nothingMandatoryFrom(s))
    }

    fun placeholder(): String = slots.joinToString("") { slot ->
        when {
            slot.accepts == null -> slot.char.toString()
            slot.char in "09" -> "0"
            slot.char in "Aa" -> "a"
            slot.char in "_-" -> "-"
            else -> slot.char.toString()
        }
    }

    private fun nothingMandatoryFrom(index: Int): Boolean {
        for (slot in slots.drop(index)) {
            when {
                slot.accepts == null -> if (slot.extracted) return false
                slot.repeats -> return true
                !slot.optional -> return false
            }
        }
        return true
    }

    companion object Factory {
        private val cache = HashMap<String, Mask>()

        fun getOrCreate(format: String, customNotations: List<Notation>): Mask =
            synchronized(cache) { cache.getOrPut(format + customNotations) { Mask(format, customNotations) } }

        /**
         * Unlike the real compiler, this parsing never throws a FormatError: unbalanced brackets
         * are accepted, and an unknown character in [] becomes a fixed, unextracted slot.
         */
        private fun parse(format: String, notations: List<Notation>): List<Slot> {
            val slots = ArrayList<Slot>()
            var inValue = false
            var inFixed = false
            var escaped = false
            for (c in format) {
                if (escaped) {
                    slots.add(Slot(c, extracted = inFixed))
                    escaped = false
                    continue
                }
                when {
                    c == '\\' -> escaped = true
                    c == '[' -> inValue = true
                    c == ']' -> inValue = false
                    c == '{' -> inFixed = true
                    c == '}' -> inFixed = false
                    inValue && c == '…' -> slots.lastOrNull { it.accepts != null }?.repeats = true
                    inValue -> slots.add(valueSlot(c, notations))
                    else -> slots.add(Slot(c, extracted = inFixed))
                }
            }
            return slots
        }

        private fun valueSlot(c: Char, notations: List<Notation>): Slot {
            val custom = notations.firstOrNull { it.character == c }
            return when {
                custom != null -> Slot(c, true, { it in custom.characterSet }, custom.isOptional)
                c == '0' || c == '9' -> Slot(c, true, Char::isDigit, c == '9')
                c == 'A' || c == 'a' -> Slot(c, true, Char::isLetter, c == 'a')
                c == '_' || c == '-' -> Slot(c, true, Char::isLetterOrDigit, c == '-')
                else -> Slot(c, extracted = false)
            }
        }
    }
}
