/*
 * A single shared callback that ignores every text layout result it receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

object EmptyTextLayoutCallback : (TextLayoutResult) -> Unit {

    override fun invoke(p1: TextLayoutResult) {}
}
