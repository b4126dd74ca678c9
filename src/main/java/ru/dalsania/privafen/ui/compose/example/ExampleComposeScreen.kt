/*
 * Builds a demo screen with a tap counter, a fixed list, a modal bottom sheet of options and a
 * confirmation dialog, backed by view-model data and connectivity. A network-state effect asks the
 * view model to reload, and the body goes through a wrapper driven by the view model's error
 * state. Three saveable values drive the rest: the counter, whether the sheet is shown and whether
 * the dialog is shown. Buttons and rows only change these values, and the conditional blocks at
 * the end render the sheet and dialog from them.
 */
package ru.dalsania.privafen.ui.compose.example

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import alertdialog.ComposeAlertDialog
import ru.privafen.common.api.ui.compose.base.loadingErrorWrapper
import ru.privafen.common.api.ui.compose.bottom_sheet.FmModalBottomSheet
import ru.privafen.common.api.ui.compose.components.BottomBarWrapper
import ru.privafen.common.api.ui.compose.theme.PrivafenTheme
import ru.privafen.common.api.ui.compose.theme.FmTypography
import ru.privafen.common.api.ui.compose.utils.AppDimens
import ru.privafen.common.api.ui.compose.xml.ButtonDoubleText
import ru.privafen.common.api.utils.NetworkUtil

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExampleComposeScreen(
    name: String,
    viewModel: ComposeExampleViewModel = viewModel()
) {
    // Reload is called when connectivity changes to connected, not on every recomposition.
    val connectionState by NetworkUtil.connectivityState()
    // Keyed on the connection value, so the block restarts only when that value changes; it also
    // runs on first composition, so a screen opened while already connected reloads once straight
    // away.
    LaunchedEffect(connectionState) {
        if (connectionState == NetworkUtil.ConnectionState.Connected) {
            viewModel.reload()
        }
    }

    // Starts at 1 and survives configuration changes, so the first bottom-bar tap makes 2 and the
    // second makes 3, the first multiple of three.
    var count by rememberSaveable { mutableStateOf(1) }
    // Skipping the partial state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    var needShowBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Held as a MutableState object rather than a delegated var, so reads and writes go through
    // value.
    val needShowAlertDialog = rememberSaveable { mutableStateOf(false) }
    // The outer scaffold holds the inner scaffold plus the sheet and dialog as siblings, so both
    // overlays draw above the bar and the list.
    Scaffold {
        Scaffold(
            bottomBar = {
                BottomBarWrapper {
                    ButtonDoubleText(
                        firsTitle = "К добавлению",
                        secondTitle = "1",
                        onClick = {
                            count += 1
                            // Every third tap opens the bottom sheet
                            if (count.mod(3) == 0) {
                                // Only the flag changes here; the sheet itself appears on the next
                                // recomposition through the check below.
                                scope.launch {
                                    needShowBottomSheet = true
                                }
                            }
                        }
                    )
                }
            }
        ) { paddingValues ->
            loadingErrorWrapper(viewModel.errorState) {
                // The offset moves the column down by the bar height when placed, without changing
                // its measured size.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxWidth()
                        .offset(y = AppDimens.bottomBarHeight)
                ) {
                    // Shows the name parameter until the view model's user info is set.
                    Text(
                        text = "Hello ${viewModel.userInfo.value?.name ?: name}!",
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    Text(
                        text = "Итого $count!",
                        modifier = Modifier
                            .wrapContentHeight()
                            .align(Alignment.CenterHorizontally)
                            .clickable {
                                scope.launch {
                                    needShowBottomSheet = true
                                }
                            },
                        style = FmTypography.titleHuge,
                    )
                    // The bottom padding of bar height plus 8 dp leaves room below the last item.
                    LazyColumn(
                        contentPadding = PaddingValues(
                            bottom = AppDimens.bottomBarHeight + 8.dp,
                        )
                    ) {
                        items(20) { index ->
                            Text(
                                text = "Item $index"
                            )
                        }
                    }
                }
            }
        }

        // The sheet is composed only while the flag is true; its dismiss request clears the flag,
        // so a later third tap or a tap on the total opens it again.
        if (needShowBottomSheet) {
            FmModalBottomSheet(
                onDismissRequest = { needShowBottomSheet = false },
                sheetState = sheetState,
            ) {
                LazyColumn {
                    items(30) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(20.dp),
                            modifier = Modifier
                                .clickable {
                                    // Opens the dialog without closing the sheet, so the dialog
                                    // appears over it.
                                    needShowAlertDialog.value = true
                                }
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 16.dp,
                                    vertical = 10.dp
                                )
                        ) {
                            Icon(
                                imageVector = y.a_2.a(v.c_2.a),
                                contentDescription = null
                            )
                            Text(text = "Option $it")
                        }
                    }
                }
            }
        }

        // Both buttons clear the flag, and confirming also adds 10, which shifts the tap cycle:
        // from 3, confirming gives 13, then taps give 14 and 15, and 15 opens the sheet.
        if (needShowAlertDialog.value) {
            ComposeAlertDialog(
                title = "Dialog title",
                text = "Он создает прерывающийся пользовательский интерфейс, чтобы привлечь внимание пользователя.",
                confirmText = "Увеличить на десять",
                onConfirm = {
                    needShowAlertDialog.value = false
                    count += 10
                },
                onDismiss = { needShowAlertDialog.value = false },
            )
        }
    }
}

/**
 * Renders the screen inside the app theme with a fixed name; the view model comes from the default
 * viewModel() argument.
 */
@Composable
fun GreetingPreview() {
    PrivafenTheme {
        ExampleComposeScreen(name = "Android")
    }
}
