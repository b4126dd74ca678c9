/*
 * Turns a flat list of class types into titled groups. Types whose children list is non-null act
 * as group parents, and types whose list is null are treated as standalone. One function adds an
 * optional lead entry per group and a final untitled group of the standalone types, while the
 * other returns only the parents' groups.
 */
package ru.privafen.mobile.network.api.models.classes_types

object ClassesTypesMapper {
    fun groupClassType(
        data: List<ClassType>,
        needAddGroup: Boolean = true
    ): List<GroupClassType> {
        val groups = ArrayList<GroupClassType>()
        val models = data.filter { it.children == null }
        // An empty but non-null children list still counts as a parent and yields a group with no
        // children.
        val parents = data.filter { it.children != null }
        parents.forEach { parent ->
            val type = ArrayList<ClassType>()
            val title = parent.title
            // Leading entry that stands for the whole group
            if (needAddGroup) {
                // A copy of the parent keeps its id and other fields but takes a fixed title,
                // standing first in the group.
                type.add(parent.copy(title = "Все"))
            }
            parent.children?.let {
                it.forEach { child ->
                    type.add(child)
                }
            }
            groups.add(
                GroupClassType(
                    title = title,
                    groupList = type
                )
            )
        }
        // Always appended last with a null title, even when there are no standalone types, so the
        // result is never empty.
        groups.add(
            GroupClassType(
                title = null,
                groupList = models
            )
        )

        return groups
    }

    /**
     * The same grouping with no lead entry, and with standalone types dropped, wrapped in
     * GroupByParent.
     */
    fun groupClassTypeByParent(data: List<ClassType>): GroupByParent {
        val groups = ArrayList<GroupClassType>()
        val parents = data.filter { it.children != null }
        parents.forEach { parent ->
            val type = ArrayList<ClassType>()
            val title = parent.title
            parent.children?.let {
                it.forEach { child ->
                    type.add(child)
                }
            }
            groups.add(
                GroupClassType(
                    title = title,
                    groupList = type
                )
            )
        }
        return GroupByParent(groups)
    }
}
