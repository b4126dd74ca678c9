/*
 * Suspending effect body. It sends a DataShow intent for the captured data only when autoShow is
 * on and the sheet is not visible, so a visible sheet gets no repeat intent.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

class ElkSheetSyncLambda(private val autoShow: Boolean, private val viewModel: ElkViewModel, private val data: UserInfoMini2, private val sheetState: State<ElementState>) {
    suspend operator fun invoke() {
        if (autoShow && !sheetState.value.isVisible) {
            viewModel.handleIntent(DataShow(data))
        }
    }
}
