/*
 * Callback that accepts an h0_2 value and does nothing with it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.h0_2

object NoOpTextCallback : (h0_2) -> Unit {
    override fun invoke(value: h0_2) {
    }
}
