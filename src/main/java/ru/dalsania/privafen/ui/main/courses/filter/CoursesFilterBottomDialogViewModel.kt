/*
 * Loads class types for the user's city, limited to courses. Types that have children are kept as
 * parent types, and the count of leaf types across all groups is published. Callers run
 * getClassTypes and observe countFlow, which stays null until the first successful load. A failure
 * is only logged and leaves earlier values unchanged.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper

class CoursesFilterBottomDialogViewModel: BaseViewModel() {

    val countFlow = MutableStateFlow<Int?>(null)

    var parentClassTypes: List<ClassType> = emptyList()
        private set

    fun getClassTypes(){

        viewModelScope.launch {
            try {
                val types = privafenService.getClassesTypes(
                    userProfileStorage.getUserInfo().getCityId(), coursesOnly = 1
                )

                val grouped = ClassesTypesMapper.groupClassType(types.data)
                // Parents are taken from the raw response, while the leaf count below is taken
                // from the grouped result.
                val filtered = types.data.filter { it.children != null }

                // Leaf types of all groups
                val children = mutableListOf<ClassType>().apply {
                    grouped.forEach {
                        addAll(it.groupList)
                    }
                }.filter {
                    it.children == null
                }

                parentClassTypes = filtered
                countFlow.value = children.size
            } catch (e: Exception) {
                Logger.d(e)
            }
        }

    }
}
