/*
 * Turns ELK attributes into a slider section and keeps only the widgets that match offered
 * templates or unviewed zero widgets. It then gives those widgets the offer's communication id,
 * sorts them, and stores the result and a loading flag under the namespace.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex

class ElkLoader(
    private val coroutineScopes: CoroutineScopes,
    private val elkRepository: ElkRepository,
    private val uiRamStorage: UiRamStorage,
    private val eventStorage: EventStorage,
    private val elkAnalytic: ElkAnalytic
) {

    private val mutexes = ConcurrentHashMap<String, Mutex>()

    /** Загрузка корневого ELK-элемента с виджетами, отфильтрованными по доступным офферам */
    suspend fun loadElkRoot(
        sheet: ELKSliderSection,
        elk: Indexed<ElkAttrs>,
        offers: Indexed<OffersInfo>,
        namespace: String,
    ) {
        // toElkData has to produce an ELKSliderSection; any other result is reported as missing
        // and nothing is saved.
        val elkRoot = elk.payload.toElkData(sheet, namespace)
        val sheetRoot = elkRoot as? ELKSliderSection
        if (sheetRoot == null) {
            elkAnalytic.trackMissing(sheet)
            return
        }
        // Offers lacking commId or templateId are dropped and a null weight becomes 0f; if items
        // itself is null the method returns without saving or tracking anything.
        val communicationTemplates = offers.payload.items?.mapNotNull {
            if (it.commId != null && it.templateId != null) CommunicationTemplate(
                it.commId, it.templateId, it.weight ?: 0f
            ) else null
        } ?: return
        val availableTemplatesId = communicationTemplates.map { it.templateId }
        val offersMap: Map<String, CommunicationTemplate> =
            communicationTemplates.associateBy { it.templateId }

        val widgets = sheetRoot.widgets?.asSequence()
            ?.filterIsInstance<FBottomSheetTypeRoot>()
            ?.filter {
                // A widget is kept when it has no bitmask, or when its TITLE bit is set and either
                // its key is an offered templateId or it is a zero widget whose templateId has not
                // been viewed; for example, key "A" with TITLE set passes when some offer has
                // templateId "A".
                it.bitmask == null || (it.bitmask and MaskBit.TITLE == MaskBit.TITLE) &&
                        it.key.let { key ->
                            availableTemplatesId.contains(key) || (it.zero &&
                                    !elkRepository.isViewed(it.templateId))
                        }
            }?.map { elkRoot ->
                offersMap[elkRoot.key]?.let {
                    // A matching widget takes the offer's commId as its viewId, and widgets with
                    // no matching offer stay unchanged.
                    elkRoot.copy(viewId = it.commId)
                } ?: elkRoot
            }?.sortedWith(WidgetOrderComparator())
            ?.toList()
        // An empty or null result is tracked but is still saved below.
        if (widgets.isNullOrEmpty()) elkAnalytic.trackMissing(sheet)

        val filledRoot = sheetRoot.copy(widgets = widgets)
        // join waits for the save to finish, so the loading flag is updated only after the root is
        // stored.
        uiRamStorage.saveELKRoot(namespace, filledRoot).join()
        // Loading stays true while the saved root is not filled.
        uiRamStorage.setELKLoading(namespace, !filledRoot.isFill)
    }

}
