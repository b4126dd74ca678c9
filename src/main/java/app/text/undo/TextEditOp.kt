/*
 * Holds one text edit as the text before and after it at a cursor, with the selections around it,
 * so a text field state can be restored. The init check rejects an op whose two texts are both
 * empty. editType classifies the op by which text is empty, and deleteType further sorts Delete
 * ops by comparing the two selections. The companion Saver flattens the op into an eight-element
 * list in a fixed order, and restore reads the same indices back, so the two must change together.
 */
package app.text.undo

import androidx.compose.foundation.text.input.internal.undo.TextDeleteType
import androidx.compose.foundation.text.input.internal.undo.TextEditType
import androidx.compose.foundation.text.p0_2
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.o0_2

/**
 * A minimal class for storing the information required to restore a text field state.
 */
internal class TextEditOp(
    val cursor: Int,
    val preText: String,
    val postText: String,
    val preSelection: TextRange,
    val postSelection: TextRange,
    val timestamp: Long = p0_2.a(),
    val canMerge: Boolean = true
) {

    /**
     * An op with both texts empty carries no change, so require throws IllegalArgumentException
     * for it; editType therefore never sees that case.
     */
    init {
        require(preText.isNotEmpty() || postText.isNotEmpty()) {
            "Either pre or post text must not be empty"
        }
    }

    /**
     * Computed once, at construction: "" to "ab" gives Insert, "ab" to "" gives Delete, and "a" to
     * "b" gives Replace.
     */
    val editType = when {
        preText.isEmpty() && postText.isNotEmpty() -> TextEditType.Insert
        preText.isNotEmpty() && postText.isEmpty() -> TextEditType.Delete
        else -> TextEditType.Replace
    }

    /**
     * Unlike editType, this is recomputed on each read, and only Delete ops whose postSelection.h
     * is true can get anything but NotByUser.
     */
    val deleteType: TextDeleteType
        get() {
            if (editType != TextEditType.Delete) return TextDeleteType.NotByUser
            if (!postSelection.h) return TextDeleteType.NotByUser
            if (preSelection.h) {
                // For example, preSelection.n 5 and postSelection.n 4 gives Start, while equal
                // values give End.
                return if (preSelection.n > postSelection.n) {
                    // Selection reduced from the start, e.g. backspace key.
                    TextDeleteType.Start
                } else {
                    // Selection reduced from the end, e.g. delete key.
                    TextDeleteType.End
                }
            } else {
                // Inner needs both n values to match each other and cursor, as in 3, 3 and cursor
                // 3; any mismatch gives NotByUser.
                return if (preSelection.n == postSelection.n && preSelection.n == cursor) {
                    TextDeleteType.Inner
                } else {
                    TextDeleteType.NotByUser
                }
            }
        }

    companion object {
        /**
         * Saves the operation as a list of its fields; canMerge is not stored
         * and gets its default value on restore.
         */
        val Saver: Saver<TextEditOp, Any> = object : Saver<TextEditOp, Any> {
            override fun SaverScope.save(
                value: TextEditOp
            ): Any = with(value) {
                // This order fixes the indices restore reads: 0 is cursor, 1 and 2 are the texts,
                // 3 to 6 are the selection fields, and 7 is timestamp.
                listOf(
                    cursor,
                    preText,
                    postText,
                    preSelection.n,
                    preSelection.i,
                    postSelection.n,
                    postSelection.i,
                    timestamp
                )
            }

            override fun restore(value: Any): TextEditOp? {
                // A value of another shape makes these casts throw ClassCastException, and the
                // rebuilt op reruns the init check.
                val list = value as List<*>
                return TextEditOp(
                    cursor = list[0] as Int,
                    preText = list[1] as String,
                    postText = list[2] as String,
                    preSelection = o0_2.b(
                        list[3] as Int,
                        list[4] as Int
                    ),
                    postSelection = o0_2.b(
                        list[5] as Int,
                        list[6] as Int
                    ),
                    timestamp = list[7] as Long
                )
            }
        }
    }
}
