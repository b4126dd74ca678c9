// Stand-in for redmadrobot input-mask (com.redmadrobot:input-mask-android is not served here): a custom mask character: the characters it accepts and whether it may be left out.
package com.redmadrobot.inputmask.model

data class Notation(val character: Char, val characterSet: String, val isOptional: Boolean)
