/*
 * Draws a loading or error overlay on top of screen content, driven by a shared
 * MutableState<LoadState?>. The wrapper always draws the content, then for Error shows custom
 * error content or an alert dialog, and for Loading shows custom content or a progress overlay,
 * plus an optional lock while loading. Retrying from the dialog writes null back into that state,
 * which clears the overlay on the next recomposition. The lock, progress and caption screens take
 * taps with an empty click handler and no ripple, so touches stop there and do not reach the
 * content below.
 */
package ru.privafen.common.api.ui.compose.base

import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.alertdialog.FmComposeAlertDialog
import resources.ComposableContentHelper
import resources.StringResources
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.compose.components.FmIcon as FmIconPainter
import ru.privafen.common.api.ui.compose.xml.ProgressHud
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import viewstate.LoadState

@Composable
internal fun ShowOpaqueProgressDumbbell(
    alignment: Alignment = Alignment.Center
) {
    val infiniteTransition = rememberInfiniteTransition("infinite transition")
    // The angle runs from 0 to 360 over 1000 ms with linear easing and then restarts, so the icon
    // turns once per second at a steady speed. Since 0 and 360 are the same angle, the restart
    // shows no jump.
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)), label = "rotate"
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = alignment
    ) {
        // This box fills the width but only wraps its own height, so the background is a band at
        // the given alignment rather than a full-screen cover. For example, a 25dp icon with 12dp
        // padding on each side makes the band 49dp tall.
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(FmComposeColors.getViewDefaultColor()),
            contentAlignment = Alignment.Center
        ) {
            FmIconPainter(
                painter = painterResource(id = ComposableContentHelper.dumbbellIcon),
                modifier = Modifier.rotate(rotationAngle)
                    .padding(12.dp)
                    .size(25.dp)
            )
        }
    }
}

@Composable
internal fun showError(
    errorMes: String,
    needRetryBtn: Boolean,
    onRetry: () -> Unit
) {
    // Log in analytics
    LaunchedEffect(errorMes) { AnalyticWrapper.trackError(errorMes) }

    // The third action is only offered when a retry is allowed
    FmComposeAlertDialog(
        null,
        message = errorMes,
        title = stringResource(id = StringResources.errorTitle),
        onAction = { onRetry() },
        onSecondaryAction = { onRetry() },
        needRetryBtn = needRetryBtn,
        onTertiaryAction = if (needRetryBtn) { { onRetry() } } else null
    )
}

@Composable
internal fun BaseComposeLoadingErrorWrapper(
    viewState: MutableState<LoadState?>,
    showError: Boolean = true,
    needRetryBtn: Boolean = true,
    showLock: Boolean = false,
    showEmptyContent: (@Composable () -> Unit)? = null,
    showErrorContent: (@Composable (String) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Box stacks its children in order, so whatever is drawn after content() sits above it.
    Box {
        content() // base content

        // A null state, or any state other than Error and Loading, shows the content alone.
        when (val state = viewState.value) {
            is LoadState.Error -> { // failed load
                // When showError is false, an Error state draws nothing, and the state stays Error
                // until someone else changes it. Custom error content wins over the dialog and
                // gets only the message, with no retry callback.
                if (showError)
                    if (showErrorContent != null) showErrorContent(state.mes)
                    else showError(state.mes, needRetryBtn, onRetry = { viewState.value = null })
            }

            LoadState.Loading -> { // loading
                // Custom empty content replaces the progress overlay, along with the way that
                // overlay takes taps. Input is then blocked only if showLock is set.
                if (showEmptyContent != null) showEmptyContent()
                else ShowProgress()
            }

            else -> {} // nothing to show
        }
    }

    // The lock is drawn after the Box, at the caller's layout level rather than inside it. It
    // matches only when the state equals LoadState.Loading.
    if (showLock && viewState.value == LoadState.Loading)
        ShowLockScreen()
}

@Composable
internal fun ShowLoadingWithTextLockScreen(
    @StringRes textRes: Int,
) {
    val infiniteTransition = rememberInfiniteTransition("infinite transition")
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)), label = "rotate"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(FmComposeColors.getViewDefaultColor())
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = { }
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FmIconPainter(
                painter = painterResource(id = ComposableContentHelper.loadingIcon),
                modifier = Modifier.rotate(rotationAngle),
                tint = FmComposeColors.getFontPrimaryDefault()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The 54dp side padding keeps long captions narrower than the screen, and they wrap
            // centred under the icon.
            Text(text = stringResource(id = textRes), modifier = Modifier.padding(horizontal = 54.dp),
                style = TypographyFM.textMRegular16Grey(),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
internal fun ShowLockScreen() {
    // The lock has no background, so content stays visible while taps are taken.
    Box(
        Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = { }
            ),
    )
}

@Composable
internal fun ShowProgress() {
    Box(
        Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = { }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The progress indicator sits centred on a full-screen area that takes taps.
        ProgressHud()
    }
}
