/*
 * Bundles one text segment with its optional color, prefix, postfix, strikethrough flag and extra
 * spans.
 */
package ru.dalsania.privafen.util

data class ConcatSpannableParams(
    val text: String,
    val textColor: Int? = null,
    val prefix: CharSequence = "",
    val postfix: CharSequence = "",
    val strikethrough: Boolean = false,
    val othersSpanStyle: List<Any>? = null
)
