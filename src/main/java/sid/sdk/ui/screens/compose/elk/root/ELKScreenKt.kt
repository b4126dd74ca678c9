/*
 * Shows the ELK screen: it reads the partner id from StandStorage, builds a starting
 * BottomSheetConfig from the container parameters, and gets an ElkViewModel keyed by those
 * parameters and the partner id. Three LaunchedEffect blocks are handed the view model, the state
 * holders and the config. The screen then draws one of three things: a loader, an error screen, or
 * the item list. ShowContent walks the config's items and picks a section composable for each
 * type. It adds a fixed gap between items.
 */
package sid.sdk.ui.screens.compose.elk.root

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.LazyThreadSafetyMode
import kotlin.e_2
import om.StudioItemCallback
import org.koin.androidx.compose.koinViewModel
import org.koin.generated.DefaultKy.AppDimens
import org.koin.generated.DefaultKy.BottomSheetConfig
import org.koin.generated.DefaultKy.BottomSheetLoader
import org.koin.generated.DefaultKy.BubbleState
import org.koin.generated.DefaultKy.DelayedAnimationUpdate
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.ELKPhoneBlockData
import org.koin.generated.DefaultKy.ELKSliderSection
import org.koin.generated.DefaultKy.ElementData
import org.koin.generated.DefaultKy.ElkDataConsumer
import org.koin.generated.DefaultKy.ElkRetryAction
import org.koin.generated.DefaultKy.ElkSpacer
import org.koin.generated.DefaultKy.ElkStateUpdate
import org.koin.generated.DefaultKy.ElkViewModel
import org.koin.generated.DefaultKy.ErrorScreen
import org.koin.generated.DefaultKy.FillableContent
import org.koin.generated.DefaultKy.InfoCardLongData
import org.koin.generated.DefaultKy.ListSection
import org.koin.generated.DefaultKy.ListSectionData
import org.koin.generated.DefaultKy.NoScrollSection
import org.koin.generated.DefaultKy.OfferSourceMapper
import org.koin.generated.DefaultKy.PhoneBlock
import org.koin.generated.DefaultKy.ScrollSection
import org.koin.generated.DefaultKy.SliderSection
import org.koin.generated.DefaultKy.SpacerELK
import org.koin.generated.DefaultKy.StandStorage
import org.koin.generated.DefaultKy.StateCollectorCoroutine
import org.koin.generated.DefaultKy.UserInfoList
import org.koin.generated.DefaultKy.UserInfoMini
import org.koin.generated.DefaultKy.UserInfoMini2
import org.koin.generated.DefaultKy.collectAsState
import org.koin.generated.DefaultKy.formatContainerVersion
import org.koin.generated.DefaultKy.getPrimaryColorOrDefault
import org.koin.generated.DefaultKy.getSecondaryColorOrDefault
import org.koin.generated.DefaultKy.getThemeColorOrDefault
import org.koin.generated.DefaultKy.getWarningColorOrDefault
import org.koin.generated.DefaultKy.getWidgetBackgroundColorOrDefault
import org.koin.generated.DefaultKy.infoCardLong
import org.koin.generated.DefaultKy.renderCustomElement
import org.koin.java.KoinJavaComponent
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

/**
 * Основной Composable для отображения ELK-экрана.
 *
 * Поведение:
 * - показывает Loader при загрузке;
 * - при ошибке рисует ErrorScreen (только для корневого экрана);
 * - при fill рендерит контент текущей конфигурации.
 *
 * @param modifier          внешний модификатор для корневого контейнера
 * @param activity          колбэк для взаимодействия с активити
 * @param containerParameters параметры контейнера ELK
 */
@e_2
@Composable
fun ELKScreen(
    modifier: Modifier = Modifier,
    activity: () -> Unit,
    containerParameters: ELKContainerParameters = ELKContainerParameters()
) {
    // Holds the last non-empty partner id, which is part of the ViewModel key below, so a new
    // partner id gives a separate ViewModel instance.
    var clickState by remember { mutableStateOf("") }

    // A local lazy delegate that gets StandStorage from Koin on first read, which happens on the
    // next line.
    val storage: StandStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get(StandStorage::class.java)
    }
    // Reading the collected flow value makes this composable recompose whenever
    // clickStreamStandsFlow emits.
    val partnerId by storage.clickStreamStandsFlow.collectAsState()

    // With an empty partner id only a placeholder Box of fixed size is drawn and a message is
    // logged. The early return means no ViewModel is created and none of the effects below start.
    if (partnerId == "") {
        Box(
            modifier = Modifier.size(AppDimens.placeholderSize())
        )
        DiLogger.log("ELK", "Необходимо установить userID")
        return
    }

    // Writes only when the value differs, keeping clickState equal to partnerId so the ViewModel
    // key tracks the current partner.
    if (partnerId != clickState) clickState = partnerId

    // When containerName is null, the query becomes this marker string. The same null check
    // decides below whether ErrorScreen may be shown.
    val emptyQuery = "!ITS_ELK_ROOT_SCREEN!"
    val defaultQuery = containerParameters.containerName ?: emptyQuery

    // Version and offer source are recomputed on every recomposition, but they are only used when
    // the remembered config below is created.
    val defaultVersion = formatContainerVersion(containerParameters)
    val defaultOfferSource = OfferSourceMapper.fromContainerName(containerParameters.containerName)

    // Keyed on containerParameters: passing different parameters resets this to a fresh starting
    // config. Otherwise the same holder survives recompositions and is the one handed to the
    // effects.
    val currentState = remember(containerParameters) {
        mutableStateOf(
            value = BottomSheetConfig(
                query = defaultQuery,
                version = defaultVersion,
                offerSource = defaultOfferSource
            )
        )
    }
    // Ключ связывает ViewModel с параметрами контейнера и текущим userID
    val viewModel = koinViewModel<ElkViewModel>(
        key = "${containerParameters.hashCode()}$clickState",
        parameters = null
    )
    // The State holder is kept as well as its value, because ElkStateUpdate is given the holder
    // while the rest of this pass uses the snapshot in state.
    val stateHolder = viewModel.state.collectAsState()
    val state = stateHolder.value
    // Keyed on the view model, so this restarts only when the key above yields a different
    // instance.
    LaunchedEffect(viewModel) {
        StateCollectorCoroutine(viewModel, currentState)
    }

    // Re-created whenever the view model emits a different partnerProperty. DelayedAnimationUpdate
    // receives this holder itself rather than its value.
    val partnerPropertyState = remember(state.partnerProperty) {
        mutableStateOf(state.partnerProperty)
    }

    // Each colour comes from the partner property through an OrDefault helper, so a missing colour
    // falls back inside that helper.
    val theme = partnerPropertyState.value.getThemeColorOrDefault()
    val primary = partnerPropertyState.value.getPrimaryColorOrDefault()
    val secondary = partnerPropertyState.value.getSecondaryColorOrDefault()
    val warning = partnerPropertyState.value.getWarningColorOrDefault()
    val widgetBackgroundColor = partnerPropertyState.value.getWidgetBackgroundColorOrDefault()
    // Uses elkHorizontalPadding as dp when it is set, for example 16 gives 16.dp, and
    // AppDimens.defaultHorizontalPadding() when it is null. It is recomputed only when the
    // dimensions object changes.
    val horizontalPadding = remember(partnerPropertyState.value.preferences.dimensions) {
        mutableStateOf(
            value =
                partnerPropertyState.value.preferences.dimensions.elkHorizontalPadding?.dp
                    ?: AppDimens.defaultHorizontalPadding()
        )
    }

    // A new consumer is built on each recomposition and passed to every section as its
    // StudioItemCallback.
    val callback = ElkDataConsumer(viewModel = viewModel, activity = activity)

    // Falls back to the remembered starting config whenever state.data is not a BottomSheetConfig,
    // for example null before the first load.
    val current = (state.data as? BottomSheetConfig) ?: currentState.value

    // An error outranks loading: isLoading true with isError true gives false here, so the error
    // branch is used.
    val showLoading = state.isLoading && !state.isError

    // Content is shown only if the chosen config is marked as fill and there is no error.
    val showFill = current.isFill && !state.isError

    // Restarts each time isError changes and passes the config chosen during the composition that
    // launched it.
    LaunchedEffect(state.isError) {
        DelayedAnimationUpdate(
            isError = state.isError,
            viewModel = viewModel,
            currentState = current,
            partnerProperty = partnerPropertyState
        )
    }

    // Restarts whenever the fill flag, the data object, the loading flag or the hidden flag
    // changes.
    LaunchedEffect(
        showFill,
        state.data,
        state.isLoading,
        state.isHidden,
    ) {
        ElkStateUpdate(
            showFill = showFill,
            viewModel = viewModel,
            state = stateHolder,
            currentState = currentState
        )
    }

    when {
        // The branches are checked in order: loading, then error, then fill. If none matches, for
        // example not loading, no error and isFill false, nothing is drawn.
        showLoading -> BottomSheetLoader(
            size = AppDimens.loaderSize(),
            color = theme
        )

        state.isError -> {
            // ErrorScreen appears only when the partner property reports hasElkError and no
            // container name was given. Every other error draws nothing. Retry is built from the
            // view model and the current config.
            if (partnerPropertyState.value.hasElkError && containerParameters.containerName == null) {
                ErrorScreen(
                    type = partnerPropertyState.value.preferences.elkErrorType,
                    preferences = partnerPropertyState.value.preferences,
                    buttonAction = ElkRetryAction(viewModel, current),
                    modifier = modifier.padding(
                        horizontal = horizontalPadding.value
                    )
                )
            }
        }

        // The caller's modifier goes to the Column. Horizontal padding is applied per item inside
        // ShowContent, not here.
        showFill -> ShowContent(
            modifier = modifier,
            config = current,
            theme = theme,
            primary = primary,
            secondary = secondary,
            warning = warning,
            widgetBackgroundColor = widgetBackgroundColor,
            horizontalPadding = horizontalPadding.value,
            callback = callback
        )
    }
}

/**
 * Draws config.items top to bottom in a full-width Column, dispatching on each item's type.
 * FillableContent, ELKSliderSection and ELKCustomElement get a bare Modifier, while the other
 * drawn types get the horizontal padding. BottomSheetConfig items draw nothing. An ElkSpacer is
 * told whether it is first, last or directly after another spacer: in [A, Spacer, Spacer, B], the
 * spacer at index 2 gets isFirst false, isLast false and isPrevSpacer true.
 */
@Composable
fun ShowContent(
    modifier: Modifier,
    config: BottomSheetConfig,
    theme: Color,
    primary: Color,
    secondary: Color,
    warning: Color,
    widgetBackgroundColor: Color,
    horizontalPadding: Dp,
    callback: StudioItemCallback
) {
    // Re-created only when config.items changes, so the list is read from this holder during the
    // loop.
    val items = remember(config.items) { mutableStateOf(config.items) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The index is needed for the spacer flags and for skipping the gap after the last item.
        items.value.forEachIndexed { index, item ->
            when (item) {
                is BottomSheetConfig -> {}
                is BubbleState -> UserInfoList(
                    state = item,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    theme = theme,
                    callback = callback
                )

                is InfoCardLongData -> infoCardLong(
                    data = item,
                    callback = callback,
                    primary = primary,
                    secondary = secondary,
                    warning = warning
                )

                is UserInfoMini2 -> UserInfoMini(
                    state = item,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    callback = callback
                )

                is ELKPhoneBlockData -> PhoneBlock(
                    data = item,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    theme = theme,
                    callback = callback
                )

                is ListSectionData -> ListSection(
                    data = item,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    theme = theme,
                    primary = primary,
                    secondary = secondary,
                    widgetBackgroundColor = widgetBackgroundColor,
                    warning = warning,
                    callback = callback,
                )

                is ElementData -> NoScrollSection(
                    data = item,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    theme = theme,
                    callback = callback,
                )

                is FillableContent -> ScrollSection(
                    data = item,
                    modifier = Modifier,
                    callback = callback,
                )

                is ELKSliderSection -> SliderSection(
                    data = item,
                    modifier = Modifier,
                    callback = callback,
                )

                is ElkSpacer -> SpacerELK(
                    data = item,
                    isFirst = index == 0,
                    isLast = items.value.lastIndex == index,
                    isPrevSpacer = index - 1 >= 0 && items.value[index - 1] is ElkSpacer,
                )

                is ELKCustomElement -> {
                    // Items of the custom element type go to renderCustomElement with no padding,
                    // like the scrolling and slider sections.
                    renderCustomElement(
                        data = item,
                        modifier = Modifier,
                        callback = callback,
                    )
                }
            }

            // Отступ после каждого элемента, кроме последнего и разделителей
            if (items.value.lastIndex != index && item !is ElkSpacer) {
                // The gap is added after every item that is neither last nor an ElkSpacer,
                // including BottomSheetConfig items that draw nothing. For [A, Spacer, B], only A
                // gets a gap after it.
                Spacer(Modifier.padding(AppDimens.itemSpacing))
            }
        }
    }
}
