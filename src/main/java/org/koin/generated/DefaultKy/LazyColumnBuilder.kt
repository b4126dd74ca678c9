/*
 * Fills a LazyListScope with one item per page. The item count comes from pageCountState through
 * PdfListContent.readPageCount, and item keys come from ItemKeyProvider over source. Each item's
 * content comes from PageItemContent, which receives every captured value, including the states.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

internal class LazyColumnBuilder(
    private val primaryValue: Int,
    private val secondaryValue: Int,
    private val context: Context,
    private val contentState: MutableState<*>,
    private val pageCountState: State<*>,
    private val source: String
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(
            PdfListContent.readPageCount(pageCountState),
            ItemKeyProvider(source),
            itemContent = composableLambdaInstance(
                393773552,
                true,
                PageItemContent(primaryValue, secondaryValue, context, contentState, pageCountState, source)
            )
        )
    }
}
