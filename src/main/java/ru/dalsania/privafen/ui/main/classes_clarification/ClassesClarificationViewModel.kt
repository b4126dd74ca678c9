/*
 * Loads the class types for a category, filters them against the selected parent type and groups
 * them by parent. It also counts the studios that match the chosen type ids. Callers fill
 * groupClassTypes and categoryId before calling loadCountStudios. joinClassTypeIds flattens those
 * groups into one id string for the request. Counts and errors go out through events, a shared
 * flow with one spare buffer slot that drops new values while that slot is full.
 */
package ru.dalsania.privafen.ui.main.classes_clarification

import androidx.lifecycle.viewModelScope
import app.home.GirlsOnlyAlert
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability

class ClassesClarificationViewModel : BaseViewModel() {
    /**
     * Holds the running count request so that a repeated call or onCleared can cancel it first.
     */
    private var loadJob: Job? = null

    var categoryId: Int? = null
    val groupClassTypes = ArrayList<GroupClassType>()

    /**
     * Returns null when there are no groups or when no group has any type ids; a null or empty
     * groupList adds nothing. For example, groups with ids [3, 5] and [] give "3,5".
     */
    fun joinClassTypeIds(): String? {
        if (groupClassTypes.isEmpty()) {
            return null
        } else {
            val classTypeIds = groupClassTypes.map {
                it.groupList?.takeIf { group ->
                    group.isNotEmpty()
                }?.map { type ->
                    type.id
                }
            }.flatMap {
                it.orEmpty().asIterable()
            }

            if (classTypeIds.isEmpty()) {
                return null
            }

            return classTypeIds.joinToString(",")
        }
    }

    fun getClassTypes(categoryId: String) = tryCatchViewStateFlow {
        val response =
            privafenService.getClassesTypes(userProfileStorage.getUserInfo().getCityId(), categoryId, null)

        val classTypes = ArrayList(response.data)
        val filteredClassTypes = ArrayList<ClassType>()

        // Keep the selected parent type, types that contain it as a child, or everything when nothing is selected
        classTypes.forEach {
            var hasParentChild = false

            // The else branch keeps the selected parent type itself. Here, any type with a child
            // whose id equals the parent id is kept.
            if (ClassesFilter.parentClassTypeId == null || it.id != ClassesFilter.parentClassTypeId) {
                it.children?.let { classTypesList ->
                    if (classTypesList.any { item -> item.id == ClassesFilter.parentClassTypeId }) {
                        hasParentChild = true
                        filteredClassTypes.add(it)
                    }
                }

                // hasParentChild stops a type that was already added for its child from being
                // added a second time.
                if (!hasParentChild && ClassesFilter.parentClassTypeId == null && ClassesFilter.selectedCategoryId == null) {
                    filteredClassTypes.add(it)
                }
            } else {
                filteredClassTypes.add(it)
            }
        }

        ClassesTypesMapper.groupClassTypeByParent(filteredClassTypes)
    }

    fun loadCountStudios() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // Male users send the ALL availability value; for everyone else the gender filter
                // is left out as null.
                val genderAvailability = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null

                val response = privafenService.getStudiosCountByFilter(
                    joinClassTypeIds(),
                    categoryId?.toString(),
                    genderAvailability?.value
                )
                // With DROP_LATEST, this count is lost if an earlier value is still buffered and
                // not yet collected.
                events.tryEmit(ViewState.Success(response.meta.totalCount))
            } catch (exception: Exception) {
                // Cancelling the job throws inside the request; the isActive check keeps a
                // cancelled request from sending an error.
                if (currentCoroutineContext().isActive) {
                    events.tryEmit(ViewState.Error(UNKNOWN_ERROR_MSG))
                }
            }
        }
    }

    override fun onCleared() {
        loadJob?.cancel()
        super.onCleared()
    }

    val events: MutableSharedFlow<ViewState> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
}
