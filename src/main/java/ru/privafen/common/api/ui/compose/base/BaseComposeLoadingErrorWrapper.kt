/*
 * Wraps screen content in a loading or error overlay driven by a shared ViewState holder, and also
 * offers two standalone spinning loaders. BaseComposeLoadingErrorWrapper always draws the content
 * first, then adds a progress box or an alert dialog depending on the current state. Dismissing
 * the dialog writes null back into the same MutableState, which removes the overlay on the next
 * recomposition. Each loader runs its own infinite transition that turns from 0 to 360 degrees
 * once per second.
 */
package ru.privafen.common.api.ui.compose.base

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import ru.dalsania.privafen.R
import alertdialog.ComposeAlertDialog
import ru.privafen.common.api.ui.compose.components.FmIcon as FmPainterIcon
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.FmTypography
import ru.privafen.common.api.ui.compose.xml.ProgressHud
import ru.privafen.common.api.ui.base.ViewState

/**
 * The holder is a MutableState read during composition, so any assignment to viewState.value, by
 * the caller or by the dialog, recomposes this Box. A custom loading or errorAction lambda fully
 * replaces the default view.
 */
@Composable
fun BaseComposeLoadingErrorWrapper(
    viewState: MutableState<ViewState?>,
    needShowError: Boolean = true,
    loading: (@Composable () -> Unit)? = null,
    errorAction: (@Composable (String) -> Unit)? = null,
    fillMaxSize: Boolean = false,
    content: @Composable () -> Unit
) =
    Box(if (fillMaxSize) Modifier.fillMaxSize() else Modifier) {
        // Content is drawn before the overlay, so the progress box or dialog sits above it in the
        // Box's stacking order.
        content()
        when (val state = viewState.value) {
            // Invoking a composable lambda returns Unit, not null, so showProgress runs only when
            // loading itself is null.
            ViewState.Loading -> loading?.invoke() ?: showProgress()
            is ViewState.Error -> {
                // With needShowError false, an Error state shows nothing and the state is not
                // cleared here.
                if (needShowError) {
                    // A custom errorAction gets only the message and no way to reset the state;
                    // only the default dialog sets the holder back to null.
                    errorAction?.invoke(state.message) ?: showError(state.message) { viewState.value = null }
                }
            }
            else -> Unit
        }
    }


/**
 * The click handler does nothing but absorbs taps, so the content below cannot be used while
 * loading. It covers that content only if the wrapper's Box has a size, for example when
 * fillMaxSize is true.
 */
@Composable
private fun showProgress() = Box(
    modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,//prevents ripple
        ) {
        },
    contentAlignment = Alignment.Center
) {
    ProgressHud()
}

@Composable
private fun showError(message: String, dismissAction: () -> Unit) {
    // The confirm button and an outside dismissal call the same callback, so either one resets the
    // state.
    ComposeAlertDialog(
        title = null,
        text = message,
        confirmText = stringResource(R.string.dialog_ok),
        onConfirm = { dismissAction() },
        onDismiss = { dismissAction() }
    )
}

@Composable
fun ShowProgressDumbbell(alignment: Alignment = Alignment.Center) {
    val infiniteRotation = rememberInfiniteTransition(label = "infinite transition")
    // Linear easing keeps the speed constant, and 360 and 0 degrees are the same orientation, so
    // each restart shows no jump.
    val progressRotation by infiniteRotation.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 1000, easing = LinearEasing)
        ),
        label = "rotate"
    )
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = alignment
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = AppColors.transparent),
            contentAlignment = Alignment.Center
        ) {
            // The rotation applies to the padded 49 dp bounds (25 + 2 × 12), so the icon spins
            // around the centre of that box.
            FmPainterIcon(
                painter = painterResource(R.drawable.gif_dumb_bell),
                modifier = Modifier
                    .rotate(degrees = progressRotation)
                    .padding(12.dp)
                    .size(25.dp)
            )
        }
    }
}

@Composable
fun ShowLoadingWithTextScreen(
    @StringRes textRes: Int,
) {
    val infiniteTransition = rememberInfiniteTransition("infinite transition")
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)), label = "rotate"
    )

    // Unlike ShowProgressDumbbell, this loader paints an opaque background and swallows clicks, so
    // it fully hides and blocks whatever lies beneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(FmComposeColors.viewDefaultColor)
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
            FmPainterIcon(
                painter = painterResource(id = R.drawable.ic_loading),
                modifier = Modifier.rotate(rotationAngle),
                tint = FmComposeColors.fontPrimaryDefault
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The 54 dp side padding narrows the line width, so long texts wrap into a centred
            // block.
            Text(text = stringResource(id = textRes), modifier = Modifier.padding(horizontal = 54.dp),
                style = FmTypography.textMRegular16Grey,
                textAlign = TextAlign.Center
            )
        }
    }
}
