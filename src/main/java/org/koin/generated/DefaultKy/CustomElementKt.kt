/*
 * Renders an ELKCustomElement in Compose as a shimmer placeholder, its content, or nothing, based
 * on the state of a view model created per element. renderCustomElement keys the view model and
 * its state collection by the element's hash code and asks the view model to show the element
 * once. If the element is filled but the state does not hold it, the element is pushed back to the
 * view model. Partner colors and the click action are remembered and passed to showContent.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import sid.sdk.ui.models.SIDPartnerColors
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

@Composable fun renderCustomElement(
    data: ELKCustomElement,
    modifier: Modifier = Modifier,
    onClick: ((ELKData, String) -> Unit)? = null,
) {
    // Elements with equal hash codes share this key, and so share the same view model and state
    // stream.
    val uqId = data.hashCode().toString()
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel = remember(uqId, null) {
        viewModelState(viewModelStoreOwner, ElkViewModel::class, uqId)
    }.value as ElkViewModel
    val state by ElkStateCollector.collectState(viewModel.currentState, data.hashCode().toString())

    LaunchedEffect(viewModel) {
        viewModel.showElement(data)
    }

    // The state may hold a newer version of this element; otherwise the passed one is shown
    val element = state.data as? ELKCustomElement ?: data
    val isFill = element.isFill
    
    // A filled element always takes precedence; loading shows the shimmer only for an unfilled
    // element, and an unfilled idle element draws nothing.
    val shouldShowShimmer = state.isLoading && !isFill
    val isIdle = !state.isLoading && !isFill
    
    LaunchedEffect(isFill, state.data, state.isLoading) {
        // The element is sent only after loading ends and the state holds no custom element, so it
        // is not resent while a load is running.
        if (isFill && state.data !is ELKCustomElement && !state.isLoading) {
            viewModel.onEvent(ElkEvent.SetData(element))
        }
    }
    
    val clickActionHolder = remember(element) { mutableStateOf(ElementClickAction(onClick, element)) }
    
    val themeColor = state.colors.getThemeColorOrDefault()
    val primaryColor = state.colors.getPrimaryColorOrDefault()
    val secondaryColor = state.colors.getSecondaryColorOrDefault()
    val warningColor = state.colors.getWarningColorOrDefault()
    val widgetBackgroundColor = state.colors.getWidgetBackgroundColorOrDefault()
    val colors = remember(primaryColor, secondaryColor, themeColor, warningColor, widgetBackgroundColor) {
        val partnerColors = SIDPartnerColors(
            themeColor,
            primaryColor,
            secondaryColor,
            warningColor,
            widgetBackgroundColor
        )
        // The lambda gives showContent a reference that changes only when one of the five colors
        // changes.
        mutableStateOf({ partnerColors })
    }

    when {
        shouldShowShimmer -> showShimmer(element, modifier)
        isFill -> {
            val converter = remember(element) { { element.toString() } }
            showContent(element, converter, colors.value, modifier, clickActionHolder.value)
        }
        isIdle -> {}
    }
}

@Composable
fun showContent(
    element: ELKCustomElement,
    converter: () -> Any,
    colors: () -> SIDPartnerColors,
    modifier: Modifier = Modifier,
    clickAction: () -> Unit,
) {
    // Conversion runs once per converter instance, and the converter is remembered by element, so
    // only a new element triggers a new conversion.
    val content = remember(converter) { mutableStateOf(element.converter(converter())) }
    Box {
        element.content.invoke(this, content.value, colors(), modifier, clickAction)
    }
}

@Composable
fun showShimmer(element: ELKCustomElement, modifier: Modifier = Modifier) {
    Box {
        element.shimmer.invoke(this, modifier)
    }
}
