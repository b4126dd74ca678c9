/*
 * Finds the first URL_TAG annotation covering the clicked offset and passes its item to onClick.
 * Clicks outside such an annotation are ignored.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.AnnotatedString

class UrlTagClickLambda(
    val text: AnnotatedString,
    val onClick: Function1<String, Unit>
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        val first = text.getStringAnnotations("URL_TAG", offset, offset).firstOrNull()
        if (first != null) onClick.invoke(first.item)
    }

}
