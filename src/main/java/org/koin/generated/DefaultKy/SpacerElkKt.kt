/*
 * Composable that draws a spacer for ElkSpacer data using an ElkViewModel keyed by the data's hash
 * code. The composable sends a first-show event once per view model. It prefers the view model's
 * ElkSpacer over the passed data and renders nothing when the spacer is hidden, disabled or in
 * preview.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
fun SpacerELK(
    data: ElkSpacer,
    modifier: Modifier = Modifier,
    isHidden: Boolean = false,
    isDisabled: Boolean = false,
    isPreview: Boolean = false
) {
    val instanceId = data.hashCode().toString()

    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // remember creates the view model again only when instanceId changes.
    val viewModelState = remember(instanceId, null) {
        ViewModelCreator.create(viewModelStoreOwner, ElkViewModel::class, instanceId)
    }
    val viewModel = viewModelState.value as ElkViewModel

    val state = viewModel.currentState.collectAsState()

    LaunchedEffect(viewModel) {
        viewModel.handleIntent(FirstShowEvent(data))
    }

    val elkData = state.value.elkData
    // The passed data is used until the view model's state holds an ElkSpacer.
    val collectorData = if (elkData is ElkSpacer) elkData else data

    val shouldSendManually = !(isHidden || isDisabled || isPreview)

    // autoPrompt runs again whenever visibility, the state's data or its loading flag changes.
    LaunchedEffect(shouldSendManually, elkData, state.value.isLoading) {
        if (shouldSendManually) {
            viewModel.autoPrompt(collectorData, isLoading = state.value.isLoading)
        }
    }

    // Hidden, disabled and preview spacers still send the first-show event above.
    if (!shouldSendManually) return

    ShowContent(
        data = collectorData
    )
}

@Composable
fun ShowContent(data: ElkSpacer) {
    // A missing size becomes 0 dp; width 8 with a null height gives an 8 by 0 dp spacer.
    Spacer(modifier = Modifier.size((data.width ?: 0).dp, (data.height ?: 0).dp))
}
