/*
 * Keeps the arguments of one PDFViewer call and reruns it when invoked with a Composer; the
 * file-wide suppression lets it reach the internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class PartnerScreenLambda(
    val title: String,
    val modifier: Modifier,
    val horizontalArrangement: Arrangement.m_2,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val flags: Int,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The Int argument is ignored; the stored flags get their lowest bit set before being passed
     * on.
     */
    override fun invoke(p1: Composer, p2: Int) {
        PDFViewer(
            title,
            modifier,
            horizontalArrangement,
            onConfirm,
            onDismiss,
            p1,
            updateChangedFlags(flags or 1),
            changed
        )
    }
}
