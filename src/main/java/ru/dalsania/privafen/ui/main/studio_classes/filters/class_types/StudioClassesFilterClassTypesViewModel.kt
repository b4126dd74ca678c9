/*
 * Fetches a studio's class types for the user's city and emits them, grouped, as ViewState values.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters.class_types

import kotlinx.coroutines.flow.Flow
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType

class StudioClassesFilterClassTypesViewModel : BaseViewModel() {

    fun getClassTypes(studioId: Int): Flow<ViewState> {
        return tryCatchViewStateFlow {
            // The city id comes from the stored user profile, and ClassesTypesMapper groups the
            // response data, called with false as its second argument.
            ClassesTypesMapper.groupClassType(privafenService.getClassesTypes(
                    userProfileStorage.getUserInfo().getCityId(), studioId = studioId)
                    .data, false)
        }
    }
}
