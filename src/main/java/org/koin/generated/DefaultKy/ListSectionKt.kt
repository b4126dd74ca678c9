/*
 * Renders a list section backed by its own view model and shows a shimmer, the filled content or
 * nothing, depending on that model's state. ListSection takes the model from the current
 * ViewModelStoreOwner and sends it the incoming data once. It then reads the model's state back
 * and prefers the state's data over the parameter. A second effect resends the current data
 * whenever it is filled and not hidden. ShowContent draws an optional header row and a
 * horizontally scrollable card whose elevation and colour depend on whether every element is an
 * unfilled value element.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
fun ListSection(
    data: ListSectionData,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.listSectionBackground,
    titleColor: Color = Color.listSectionTitle,
    textColor: Color = Color.listSectionText,
    borderColor: Color = Color.listSectionBorder,
    iconColor: Color = Color.listSectionIcon,
    content: (Any?, Any?) -> Unit = ListSectionDefaults.content,
) {
    // One view model per section, keyed by the section's hash
    val key = data.hashCode().toString()
    // Throws IllegalStateException with this message when the composition provides no store owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Two sections whose data hash to the same string share one model instance.
    val viewModel = rememberViewModel(viewModelStoreOwner, ListSectionModel::class, key).value as ListSectionModel
    // Each new state value the model emits recomposes this function.
    val currentState = viewModel.currentState.collectAsState()
    // Keyed on the model, so the initial data is sent once per model instance, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.handleIntent(DataShow(data))
    }
    // Falls back to the parameter when the state holds no data or holds data of another type.
    val sectionData = currentState.value.data as? ListSectionData ?: data
    // The shimmer appears only while the state is hidden and the data is not yet filled.
    val showShimmer = currentState.value.isHidden && !sectionData.isFill()
    val showNothing = !(currentState.value.isHidden || sectionData.isFill())
    val fill = sectionData.isFill()
    // Restarts whenever fill, the state's data or the hidden flag changes, and sends the current
    // data again if it is filled and visible.
    LaunchedEffect(fill, currentState.value.data, currentState.value.isHidden) {
        if (fill && !currentState.value.isHidden) {
            viewModel.handleIntent(DataShow(sectionData))
        }
    }
    when {
        // The three flags together cover every combination: hidden and unfilled shows the shimmer,
        // filled shows content whether hidden or not, and visible but unfilled draws nothing.
        showShimmer -> ListSectionShimmer(modifier)
        fill -> ShowContent(
            data = sectionData,
            modifier = modifier,
            backgroundColor = backgroundColor,
            titleColor = titleColor,
            textColor = textColor,
            borderColor = borderColor,
            iconColor = iconColor,
            content = content,
        )
        showNothing -> Unit
        else -> Unit
    }
}

@Composable
fun ShowContent(
    data: ListSectionData,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.listSectionPlainBackground,
    titleColor: Color = Color.listSectionTitle,
    textColor: Color = Color.listSectionText,
    borderColor: Color = Color.listSectionBorder,
    iconColor: Color = Color.listSectionIcon,
    content: (Any?, Any?) -> Unit = ListSectionDefaults.content,
) {
    val title: String? = data.title
    // A null element list draws nothing at all, while an empty list still draws the header and an
    // empty card.
    val elements = data.elements ?: return
    val subtitle: String? = data.subtitle
    Column(modifier) {
        // Recomputed only when the title or subtitle changes; for example, a null title with a
        // non-empty subtitle still shows the header.
        val showHeader = remember(title, subtitle) {
            mutableStateOf(!title.isNullOrEmpty() || !subtitle.isNullOrEmpty())
        }
        if (showHeader.value) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight makes the title take all the space the image does not use.
                SectionTitleText(
                    title ?: "",
                    Modifier.weight(1f).padding(end = ListSectionDimens.spacing),
                )
                // Receives the subtitle and the title in that order.
                RemoteImage(
                    subtitle,
                    title,
                    Modifier.height(ListSectionDimens.iconHeight).width(ListSectionDimens.iconWidth),
                    contentScale = ContentScale.Fit,
                )
            }
            Spacer(Modifier.height(ListSectionDimens.spacing))
        }
        // Sections made only of value elements without a value use the plain card style
        val plain = remember(elements) {
            // For an empty list, all() returns true, so the card uses the plain style.
            mutableStateOf(elements.all { it is ValueElement && !isFilled(it.value) })
        }
        // Recomputed only when the plain flag flips: plain sections get plainCardElevation, and
        // all others get cardElevation.
        val elevation = remember(plain.value) {
            mutableStateOf(if (plain.value) ListSectionDimens.plainCardElevation else ListSectionDimens.cardElevation)
        }
        // Plain sections fill the card with borderColor; otherwise the card is transparent.
        val cardColor = remember(plain.value, borderColor) {
            mutableStateOf(if (plain.value) borderColor else Color.Transparent)
        }
        val context = LocalContext.current
        // IntrinsicSize.Max sizes the card to its tallest child, and horizontalScroll lets a wide
        // row of elements scroll sideways.
        SectionCard(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState()),
            cardColor.value,
            elevation.value,
        ) {
            // The context is read in composable scope above and handed down to the elements.
            SectionElements(elements, content, titleColor, textColor, iconColor, backgroundColor, context)
        }
    }
}
