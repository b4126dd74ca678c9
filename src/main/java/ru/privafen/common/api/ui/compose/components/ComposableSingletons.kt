/*
 * Holds shared composable lambdas grouped by the component they serve. Both FmTopAppBarKt lambdas
 * draw the auto-mirrored back arrow through FmIcon.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object ComposableSingletons {
    internal object FmTopAppBarKt {
        val lambda1: @Composable () -> Unit = {
            FmIcon(Icons.AutoMirrored.Filled.ArrowBack)
        }

        /**
         * Draws the same icon as lambda1; auto-mirroring flips the arrow in right-to-left layouts.
         */
        val lambda2: @Composable () -> Unit = {
            FmIcon(Icons.AutoMirrored.Filled.ArrowBack)
        }
    }

    internal object FmSwitchKt {
        // Only evaluates the size; nothing is drawn.
        val lambda1: @Composable () -> Unit = {
            24.dp
        }

        // Only evaluates the size; nothing is drawn.
        val lambda2: @Composable () -> Unit = {
            24.dp
        }

    }
}
