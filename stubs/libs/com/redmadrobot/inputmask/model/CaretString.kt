// Stand-in for redmadrobot input-mask (com.redmadrobot:input-mask-android is not served here): a text with the caret's position in it.
package com.redmadrobot.inputmask.model

data class CaretString(val string: String, val caretPosition: Int)
