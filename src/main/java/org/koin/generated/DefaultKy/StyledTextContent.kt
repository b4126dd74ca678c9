/*
 * Captures every argument of a title text composable so that Compose can repeat that call during
 * recomposition.
 */
package org.koin.generated.DefaultKy

/**
 * Recomposition callback that calls the text composable again with the captured arguments.
 */
class StyledTextContent(
    val text: String,
    val modifier: androidx.compose.ui.k_2,
    val textStyle: androidx.compose.ui.text.style.i_2,
    val lineHeight: Long,
    val softWrap: Boolean,
    val onTextLayout: Function1<Any?, Unit>?,
    val minLines: Int,
    val maxLines: Int
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // minLines, with its lowest bit forced on, goes through t1_2.a first; the incoming changed
        // value is not passed on.
        TextCollection.InfoCardType4TitleText(text, modifier, textStyle, lineHeight, softWrap, onTextLayout, composer, androidx.compose.runtime.t1_2.a(minLines or 1), maxLines)
    }
}
