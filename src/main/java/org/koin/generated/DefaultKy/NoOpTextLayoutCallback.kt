package org.koin.generated.DefaultKy

import androidx.compose.ui.text.h0_2

/**
 * A stateless singleton, so every caller can share the same callback instance.
 */
object NoOpTextLayoutCallback : (h0_2) -> Unit {
    override fun invoke(it: h0_2) {
        // The result is intentionally ignored
    }
}
