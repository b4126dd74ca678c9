/*
 * Loads class types for the user's city inside tryCatchViewStateFlow, shapes them according to the
 * FilterMode, and returns them grouped by ClassesTypesMapper.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper

class FilterTypeSelectViewModel : BaseViewModel() {

    fun getClassTypes(mode: FilterMode) = tryCatchViewStateFlow {
        // Classes mode sends ClassesFilter's selected category, courses mode sends coursesOnly =
        // 1, and studios mode sends neither.
        val fetchForClasses = (mode == FilterModeClasses)

        val response = privafenService.getClassesTypes(
            cityId = userProfileStorage.getUserInfo().getCityId(),
            categoryId = if (fetchForClasses) ClassesFilter.selectedCategoryId else null,
            coursesOnly = if (mode == FilterModeCourses) 1 else null
        )

        // Side effect done only in studios mode; the full response is stored before any filtering.
        if (mode == FilterModeStudios) {
            StudiosFilter.cityParentClassTypesList =
                ClassesTypesMapper.groupClassTypeByParent(response.data).data
        }

        var classTypes = response.data.toMutableList()

        // Classes mode with no category keeps only types whose id, or a child's id, equals
        // parentClassTypeId. For example, with id 5 the list [5, 7 with child 5, 9] keeps 5 and 7.
        // When parentClassTypeId is null, the last clause is true, so every type stays.
        if (fetchForClasses && ClassesFilter.selectedCategoryId == null) {
            classTypes = classTypes.filter {
                (it.id == ClassesFilter.parentClassTypeId) ||

                        it.children?.any { ct ->
                            ct.id == ClassesFilter.parentClassTypeId

                        } ?: false ||

                        (ClassesFilter.parentClassTypeId == null &&
                                ClassesFilter.selectedCategoryId == null)

            }.toMutableList()
        }

        ClassesTypesMapper.groupClassType(classTypes)
    }
}
