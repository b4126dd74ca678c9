/*
 * Loads a chosen set of studios for the user's city and toggles their favorite state.
 * updateStudios works out the page from currentPage, calls getStudios, and stores the page and
 * pageCount from the response only after the call succeeds. loadNextPage continues only while
 * currentPage is below pageCount, and resetPaging sets both back to 1 before a fresh listing. A
 * favorite change passes FilterEvents.selectStudio as its preloadAction, and its error handler
 * sends the opposite value.
 */
package ru.dalsania.privafen.ui.main.studio_selections

import paging.PagingConfig
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.home.HomeViewModel
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.studios.Studio

class StudiosSelectionViewModel : BaseViewModel() {

    /**
     * Last page that loaded. It changes only after getStudios returns, so a failed request leaves
     * it as it was and a retry asks for the same page.
     */
    private var currentPage = 1
    /**
     * Page count from the last response's meta. Its start value of 1 makes loadNextPage return
     * null until a first load has finished.
     */
    private var pageCount = 1

    /**
     * isNextPage copies the nextPage argument of the request that produced studiosList.
     */
    data class StudiosSelectionData(
        val studiosList: List<Studio>,
        val isNextPage: Boolean
    )

    /**
     * nextPage true requests currentPage + 1, so page 3 follows page 2. False requests currentPage
     * again, which is 1 after resetPaging.
     */
    fun updateStudios(
        studioIds: String?,
        hasDiscount: Boolean,
        nextPage: Boolean = false
    ) = tryCatchViewStateFlow(
        tryAction = {
            val page = currentPage + if (nextPage) 1 else 0
            // Without the discount filter exactly as many studios are requested as ids were given
            val perPage = if (hasDiscount || studioIds == null) {
                PagingConfig.perScroll()
            } else {
                // For example, "5,8,13" gives a perPage of 3. A trailing comma adds an empty
                // entry, so "5,8," also counts as 3.
                studioIds.split(",").size
            }

            val result = privafenService.getStudios(
                userProfileStorage.getUserInfo().getCityId(),
                page,
                perPage,
                null, null, null, null, null, null, null, null, null, null, null,
                studioIds,
                isDiscount = if (hasDiscount) 1 else null
            )
            currentPage = page
            pageCount = result.meta.pageCount
            StudiosSelectionData(result.studiosList, nextPage)
        }
    )

    fun loadNextPage(studios: String?, loadAll: Boolean) =
        if (loadAll && currentPage < pageCount) {
            // loadAll is passed as hasDiscount, so further pages are fetched only with the
            // discount filter on and with the PagingConfig page size.
            updateStudios(studios, loadAll, nextPage = true)
        } else {
            // Returns null instead of a flow when loadAll is false or the last page is reached, so
            // callers must handle null.
            null
        }

    fun resetPaging() {
        currentPage = 1
        pageCount = 1
    }

    fun changeFavorite(value: HomeViewModel.StudioFavoriteClick) = if (value.toFavorite) {
        addToFavorites(value.id, value.studioTitle)
    } else {
        removeFromFavorites(value.id, value.studioTitle)
    }

    private fun addToFavorites(studioId: Int, studioTitle: String?) = tryCatchViewStateFlow(
        preloadAction = { setStudioFavorite(studioId, true) },
        errorAction = { exception -> onAddFavoriteError(studioId, exception) },
        tryAction = {
            privafenService.addToFavorites(studioId, studioTitle)
            Analytic.reportOldAction(OldAnalyticsAction.ADD_FAVORITE, studioId.toString())
        }
    )

    private fun removeFromFavorites(studioId: Int, studioTitle: String?) = tryCatchViewStateFlow(
        preloadAction = { setStudioFavorite(studioId, false) },
        errorAction = { exception -> onRemoveFavoriteError(studioId, exception) },
        tryAction = {
            privafenService.removeFromFavorites(studioId, studioTitle)
        }
    )

    private fun setStudioFavorite(id: Int, add: Boolean) {
        // The preload step and both error handlers all go through this one FilterEvents call.
        FilterEvents.selectStudio(id, add)
    }

    private fun onAddFavoriteError(id: Int, exception: Throwable): BaseViewModel.ErrorMessage {
        // Sends false to undo the selection made by the preload step. The exception is ignored and
        // a default ErrorMessage is returned.
        setStudioFavorite(id, false)
        return BaseViewModel.ErrorMessage()
    }

    private fun onRemoveFavoriteError(id: Int, exception: Throwable): BaseViewModel.ErrorMessage {
        // Mirror of onAddFavoriteError: sends true to restore the studio as selected.
        setStudioFavorite(id, true)
        return BaseViewModel.ErrorMessage()
    }
}
