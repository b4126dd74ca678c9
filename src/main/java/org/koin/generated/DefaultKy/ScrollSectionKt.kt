/*
 * Renders a horizontally scrolling row of items backed by a ViewModel chosen per data value.
 * ScrollSection pushes the given data into that ViewModel once, then reads the data and the
 * placeholder flag back from its state, falling back to the passed data when the state holds no
 * FillableContent. While the content is not filled it asks the ViewModel to load it, showing
 * LoadingSection while the placeholder flag is true and nothing otherwise. Filled content goes to
 * ShowContent, which draws InfoCardData as fixed-size cards, lets ELKCustomElement items render
 * themselves and skips other item types.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

/**
 * ScrollSection
 *
 * Секция для вывода массива элементов с прокрутой в ельку
 *
 * @param data Данные элемента, параметры
 * @param modifier Модификатор элемента
 * @param content Экшн по клику
 */
@Composable
public fun ScrollSection(
    data: FillableContent,
    modifier: Modifier = Modifier,
    content: (ELKImmutable, ELKData) -> Unit = { _, _ -> },
) {
    // The key comes from the data's hashCode, so data values with equal hashes share one ViewModel
    // in the store owner, and a new hash gets a new ViewModel.
    val viewModelKey = data.hashCode().toString()
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Keyed on viewModelKey, so the same ViewModel is kept across recompositions until the key
    // changes.
    val viewModel = remember(viewModelKey, null) {
        createViewModelState(viewModelStoreOwner, ScrollSectionViewModel::class, viewModelKey, null)
    }.value as ScrollSectionViewModel
    val state by viewModel.currentState.collectAsState()

    // Keyed on the ViewModel, so setData runs once per ViewModel, not on every recomposition that
    // passes new data with the same hash.
    LaunchedEffect(viewModel) {
        viewModel.setData(data)
    }

    // Получаем актуальное состояние data из ViewModel
    val actualData = (state.data as? FillableContent) ?: data

    // Показываем loader только когда showPlaceholder = true и данных нет
    val showPlaceholder = state.showPlaceholder == true && actualData.isFill().not()

    // The flag must be exactly false; a null flag with unfilled data falls to the else branch,
    // which also draws nothing.
    val showEmptyState = when {
        state.showPlaceholder == false && actualData.isFill().not() -> true
        else -> false
    }

    // Перезапускается при смене наполненности, данных или флага плейсхолдера
    val isFill = actualData.isFill()
    // Because state.data and the flag are keys, each state change while the data is still unfilled
    // starts another loadContent call.
    LaunchedEffect(isFill, state.data, state.showPlaceholder) {
        if (!isFill) viewModel.loadContent(actualData)
    }

    when {

        showPlaceholder -> LoadingSection(
            modifier = modifier,
        )

        // The placeholder branch only applies to unfilled data, so filled data always reaches this
        // branch despite coming second.
        actualData.isFill() -> {
            // Показываем контент когда есть данные
            ShowContent(
                items = actualData.items,
                modifier = modifier,
                content = content
            )
        }

        showEmptyState -> {
            // Пустое состояние ничего не отображает
        }

        else -> {
        }
    }
}

@Composable
public fun ShowContent(
    items: List<ELKData>?,
    modifier: Modifier,
    content: (ELKImmutable, ELKData) -> Unit,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .horizontalScroll(state = rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The remembered copy is reset whenever a different items list is passed in.
        val itemsState = remember(items) { mutableStateOf(items) }
        // A null list leaves the row empty.
        itemsState.value?.forEach { item ->

            when (item) {

                is InfoCardData -> InfoCard(
                    data = item,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(IntrinsicSize.Max)
                        .size(
                            width = AppDimens.cardWidth,
                            height = AppDimens.cardHeight
                        ),
                    content = content
                )

                is ELKCustomElement -> item.render(
                    modifier = Modifier,
                    content = content
                )

                else -> Unit

            }
        }
    }
}
