/*
 * Stores one ShowPDF call's arguments and replays them from invoke, which takes the Composer from
 * the caller and ignores the changed value it receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import functions.TwoArgFunction
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes ShowPDF with the captured arguments on recomposition
class ContentLambda(
    val modifier: androidx.compose.ui.k_2,
    val onClick: () -> Unit,
    val title: String,
    val arrangement: Arrangement.m_2,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets bit 0 of the captured flags before they pass through t1_2.a; for example, 4 becomes
        // 5.
        val updatedFlags = androidx.compose.runtime.t1_2.a(changedFlags or 1)
        PdfViewerKt.ShowPDF(
            modifier, onClick, title, arrangement,
            composer, updatedFlags, defaultFlags
        )
    }
}
