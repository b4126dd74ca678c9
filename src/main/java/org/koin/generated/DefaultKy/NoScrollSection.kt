/*
 * Draws a section of elements without scrolling. NoScrollSection gets an ElkViewModel keyed by the
 * hash of its data, sends it the data, and reads the view model's state to pick what to show: a
 * shimmer while loading, the content once the data is filled, or nothing. ShowContent keeps a flag
 * that onClick sets. It lays the items out in a row until that flag is set while the list holds an
 * InfoCard, and then switches to a column. ShowRowWay and ShowColumnWay map each item type to its
 * composable and skip every other type.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.generated.DefaultKy.ElkViewModel
import org.koin.generated.DefaultKy.ElementData
import org.koin.generated.DefaultKy.InfoCard
import org.koin.generated.DefaultKy.ELKHotKey
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

@Composable
fun NoScrollSection(
    data: ElementData,
    modifier: Modifier = Modifier,
    color: Color = Color.defaultSectionColor(),
    callback: (ActionEvent, Click) -> Unit = { _, _ -> },
) {
    // One view model per section, keyed by the section data
    val viewModelKey = data.hashCode().toString()
    // checkNotNull throws IllegalStateException with this message when no owner is present in the
    // composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Because remember is keyed on the data hash, data with a different hash resolves a different
    // view model; the null key never changes.
    val viewModel = remember(viewModelKey, null) {
        resolveViewModelState(viewModelStoreOwner, ElkViewModel::class, viewModelKey)
    }.value as ElkViewModel

    // Keyed on the view model, so handleIntent runs once per view model instance rather than on
    // every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.handleIntent(data)
    }

    val elementState = viewModel.currentState.collectState()
    // The passed data is used until the state holds an ElementData.
    val dataReal = elementState.value.data as? ElementData ?: data
    // Loading and not filled shows the shimmer; not loading and not filled draws nothing. Both
    // flags are false once the data is filled.
    val visible = elementState.value.isLoading && !dataReal.isFill()
    val visibleEmpty = !elementState.value.isLoading && !dataReal.isFill()
    val isFill = dataReal.isFill()
    // This reruns whenever the fill status, the state data or the loading flag changes. While the
    // data is filled, each run calls ok(). sdFill runs only when the state data is itself an
    // InfoCard.
    LaunchedEffect(isFill, elementState.value.data, elementState.value.isLoading) {
        if (isFill) {
            viewModel.ok()
        }
        if (elementState.value.data is InfoCard) {
            viewModel.sdFill(dataReal, getTexts = InfoCard::getText)
        }
    }
    when {
        visible -> ElementShimmer(modifier)
        isFill -> {
            ShowContent(
                dataReal.elements,
                modifier,
                color,
                { viewModel.ok() },
                callback,
            )
        }

        // Data that is still unfilled after loading ends leaves the section empty.
        visibleEmpty -> {
            // empty
        }
    }

}

@Composable
fun ShowContent(
    list: List<ELKData>?,
    modifier: Modifier,
    color: Color,
    onAppear: () -> Unit,
    callback: (ActionEvent, Click) -> Unit
) {
    // The flag survives recomposition, and nothing in this function sets it back to false.
    val stateFlag = remember { mutableStateOf(false) }


    // The item argument is ignored, so any call to onClick sets the flag.
    val onClick = remember(stateFlag) {
        { item: ELKData ->
            stateFlag.value = true
            Unit
        }
    }
    // This is true only for a non-null list that contains at least one InfoCard; a null list gives
    // false.
    val isColumnWay = list?.filterIsInstance<InfoCard>()?.isNotEmpty() ?: false

    // With the list [HotKey, InfoCard], a row is shown until onClick fires, which only InfoCard
    // items receive. After that the column is shown, and the HotKey is not drawn there.
    if (stateFlag.value.not() || !isColumnWay) {
        val rowCallback = remember(callback) {
            { event: ActionEvent, click: Click -> callback(event, click) }
        }
        ShowRowWay(modifier, list, color, rowCallback, onClick)
    } else {
        // onAppear is called during composition, so it runs again on every recomposition in the
        // column branch.
        onAppear()
        val columnCallback = remember(callback) {
            { event: ActionEvent, click: Click -> callback(event, click) }
        }
        ShowColumnWay(modifier, list, columnCallback, onClick)
    }

}

@Composable
fun ShowRowWay(
    modifier: Modifier,
    list: List<ELKData>?,
    color: Color,
    callback: (ActionEvent, Click) -> Unit,
    onClick: (item: ELKData) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(
            space = ElkDimens.rowSpacing,
            alignment = Alignment.Start
        )
    ) {
        val items = remember(list) { mutableStateOf(list) }.value
        // Weight 1f gives hot keys and info cards equal shares of the row width, while custom
        // elements keep their own size.
        items?.forEach { item ->
            when (item) {
                is ELKHotKey -> ELKClickable(
                    data = item,
                    modifier = Modifier.weight(1f),
                    color = color,
                    callback = callback
                )

                is InfoCard -> ELKDataScope(
                    data = item,
                    modifier = Modifier.weight(1f),
                    callback = callback,
                    onClick = onClick,
                )

                is ELKCustomElement -> CustomElement(data = item, modifier = Modifier, callback = callback)
                else -> {}
            }
        }
    }
}

@Composable
fun ShowColumnWay(
    modifier: Modifier,
    list: List<ELKData>?,
    callback: (ActionEvent, Click) -> Unit,
    onClick: (item: ELKData) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .size(ElkDimens.columnWidth, ElkDimens.columnHeight),
        verticalArrangement = Arrangement.spacedBy(ElkDimens.columnSpacing, Alignment.Top)
    ) {
        val items = remember(list) { mutableStateOf(list) }.value
        // ShowColumnWay has no branch for ELKHotKey, so such items reach else and are not drawn.
        items?.forEach { item ->
            when (item) {
                is InfoCard -> ELKDataScope(
                    data = item,
                    modifier = Modifier.weight(1f),
                    callback = callback,
                    onClick = onClick,
                )

                is ELKCustomElement -> CustomElement(data = item, modifier = Modifier, callback = callback)
                else -> {}
            }
        }
    }
}
