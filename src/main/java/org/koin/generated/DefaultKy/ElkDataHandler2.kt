/*
 * Routes ELK data to the use case that builds its content. A BottomSheetConfig goes to the root
 * loader. Offer banner data with a non-blank offers URL goes to the banner case, and other data
 * goes to the widget case, both only when event info is present. reloadAllRoots replays the stored
 * roots through the same routing without event info, first adding the main root screen if it is
 * missing.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

class ElkDataHandler2(
    private val getELKRootUseCase: OfferDataLoader,

    /**
     * Кейс для получения ELKWidget
     * */
    private val getELKWidgetUseCase: ElkEventProcessor,

    /**
     * Кейс для получения ELKBanner
     * */
    private val getELKBannerUseCase: DependencyBundle,

    /**
     * Кейс для установки elkUserId
     * */
    private val setELKUserIDUseCase: StorageScopes,

    /**
     * Кейс для удаления elkUserId
     * */
    private val deleteUserIDUseCase: DependencyResult,

    private val initializePartnerPropertyUseCase: UiRamHolder,

    private val setUiModeColorUseCase: UiRamStorageHolder2,

    private val subscribeToClickEventsUseCase: ElkObserverHolder,

    /**
     * Устанавливаем customFont
     * */
    private val setCustomFontUseCase: CustomFontUseCase,

    private val handleNotValidDataUseCase: UiStorageHolder,

    /**
     * Кейс, который зачищает всю инфу перед обновлением
     * */
    val clearAnyInfoWhenReloadUseCase: ClearAnyInfoWhenReloadUseCase,

    val handleDataForLoadUseCase: HandleDataForLoadUseCase,

    private val restoreCacheDataUseCase: DualDependencies,

    private val collectAllRootsUseCase: ServiceWrapper,

    private val sendELKEventUseCase: ElkSendEventUseCase,

    /**
     * Коллектим все кастомные элементы из ELK
     * */
    private val addELKCustomElementUseCase: UiRamHolder2,

    private val hideOfferUseCase: ElkDependencies,

    val sendOfferBackFlowEventUseCase: OfferBackFlowUseCase,
) {
     /**
      * Event info is passed as linkTemplates to the banner case and as ourPart to the widget case.
      * When it is null, only the BottomSheetConfig branch does anything.
      */
     fun handleElkData(elkData: ELKData, eventInfo: String?, interconnectionID: String?) {
        when (elkData) {
            is BottomSheetConfig -> getELKRootUseCase.setContent(
                rootType = elkData.rootType,
                eventInfo = eventInfo,
                interconnectionID = interconnectionID,
            )

            is ELKSliderSection.OfferBannersData -> {
                // A null or blank offersUrl sends banner data to the widget case. For example,
                // offersUrl "" with eventInfo "x" calls getELKWidgetUseCase with ourPart "x".
                if (!elkData.offersUrl.isNullOrBlank()) {
                    if (eventInfo != null) {
                        getELKBannerUseCase
                            .setContent(
                                elkData = elkData,
                                linkTemplates = eventInfo,
                            )
                    }
                } else if (eventInfo != null) {
                    getELKWidgetUseCase
                        .setContent(
                            elkData = elkData,
                            ourPart = eventInfo,
                        )
                }
            }

            else -> {
                if (eventInfo != null) {
                    getELKWidgetUseCase
                        .setContent(
                            elkData = elkData,
                            ourPart = eventInfo,
                        )
                }
            }
        }
    }

    fun reloadAllRoots() {
        val useCase = collectAllRootsUseCase
        // Because eventInfo is null here, only BottomSheetConfig data reaches a use case, and any
        // other data lands in branches that do nothing.
        val toReload: (ELKData) -> Unit = { handleElkData(it, null, null) }
        // корневой экран перезагружается, даже если его ещё нет среди сохранённых
        if (!useCase.storage.roots.containsKey("!ITS_ELK_ROOT_SCREEN!")) {
            // The missing root is built with the same fixed key and RootType.MAIN_SCREEN, and all
            // other arguments are null.
            toReload(BottomSheetConfig(null, null, "!ITS_ELK_ROOT_SCREEN!", null, null, RootType.MAIN_SCREEN))
        }
        // Entries the extractor maps to null are skipped. Each remaining root goes through
        // handleElkData in the map's iteration order.
        useCase.storage.roots
            .mapNotNull(useCase.rootExtractor)
            .forEach(toReload)
    }
}
