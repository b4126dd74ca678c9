/*
 * For each ELKData, this handler first runs the clear-on-reload use case. It then passes the same
 * data and its load value to handleElkData on the stored handler.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

class ElkDataHandler(
    private val clickData: ElkDataHandler2
) : (ELKData) -> Unit {
    override fun invoke(elkData: ELKData) {
        this.clickData.clearAnyInfoWhenReloadUseCase.invoke(elkData)

        // interconnectionID stays null unless the data is a BottomSheetConfig.
        this.clickData.handleElkData(
            elkData = elkData,
            eventInfo = elkData.load,
            interconnectionID = (elkData as? BottomSheetConfig)?.sheetState
        )
    }
}
