/*
 * Wraps a list of TranslatorItem values in one holder.
 */
package app.translators

class Translators(
    val translators: List<TranslatorItem>
)
