/*
 * Ignores the TextLayoutResult it receives, so layout callbacks do nothing.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

object NoOpTextLayoutLambda2 : (TextLayoutResult) -> Unit {
    override fun invoke(p1: TextLayoutResult) {}
}
