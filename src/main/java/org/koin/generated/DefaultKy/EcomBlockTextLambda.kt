/*
 * Keeps the arguments of one TxtExt.UserInfoDataEcomBlockText call and repeats that call with
 * whatever composer invoke receives.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

/**
 * Restart lambda of the text composable: recomposes it with the same arguments.
 */
class EcomBlockTextLambda(
    val text: String,
    val modifier: androidx.compose.ui.k_2,
    val textSize: Long,
    val styleSpec: androidx.compose.ui.text.style.i_2,
    val changedFlags: Int,
    val defaultMask: Int,
) : Lambda<Unit>(2), (androidx.compose.runtime.i_2, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // The incoming changed value is ignored: the stored changedFlags, with their lowest bit
        // set, and the stored defaultMask are passed on instead.
        TxtExt.UserInfoDataEcomBlockText(
            text,
            modifier,
            textSize,
            styleSpec,
            composer,
            androidx.compose.runtime.t1_2.a(changedFlags or 1),
            defaultMask
        )
    }
}
