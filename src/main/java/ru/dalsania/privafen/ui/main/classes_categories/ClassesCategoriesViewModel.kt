/*
 * Loads schedule categories and class-type previews for the user's city inside a metrics event for
 * the categories screen. The force flag is passed straight to the service.
 */
package ru.dalsania.privafen.ui.main.classes_categories

import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel

class ClassesCategoriesViewModel : BaseViewModel() {

    fun loadData(force: Boolean) = tryCatchViewStateFlow {
        Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.CATEGORIES_SCREEN) {
            privafenService.getScheduleCategoriesAndClassTypePreview(
                userProfileStorage.getUserInfo().getCityId(),
                force
            )
        }
    }

}
