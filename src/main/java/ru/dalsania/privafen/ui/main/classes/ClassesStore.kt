/*
 * Keeps one in-memory list of classes, unique by id, and announces changes on a shared flow. Every
 * mutation goes through setItems, which deduplicates and emits a marker with id -1; add, remove
 * and update then emit a second event with the item's id.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalsania.privafen.util.isUpcoming
import ru.privafen.mobile.network.api.models.classes.ClassModel

object ClassesStore {

    /**
     * Replays the last event to new collectors; with DROP_OLDEST, tryEmit always succeeds without
     * suspending.
     */
    private val changes = MutableSharedFlow<BookmarksNotifyData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var items: List<ClassModel> = listOf()

    fun add(item: ClassModel) {
        // If the id is already stored, setItems keeps the existing item, yet the event still
        // reports it as added.
        setItems(items.toMutableList().apply {
            add(item)
        })
        changes.tryEmit(
            BookmarksNotifyData(item.id, true)
        )
    }

    fun removeInvalid() {
        val invalid = items.any {
            !it.isUpcoming()
        }

        // Rewrites, and so emits, only when some item is no longer upcoming.
        if (invalid) {
            setItems(value = items.filter { it.isUpcoming() })
        }
    }

    fun clear() {
        setItems(value = emptyList())
    }

    fun getItems() = items
    fun getChanges() = changes

    fun remove(item: ClassModel) {
        setItems(items.filter { it.id != item.id })
        changes.tryEmit(
            BookmarksNotifyData(item.id, false)
        )
    }

    fun setItems(value: List<ClassModel>) {
        val existingIds = HashSet<Long>()

        // Keeps only the first item for each id
        items = value.filter { classModel ->
            if (classModel.id in existingIds) {
                false
            } else {
                existingIds.add(classModel.id)
                true
            }
        }
        changes.tryEmit(BookmarksNotifyData(-1, false))
    }

    fun update(item: ClassModel) {
        val index = items.indexOfFirst { it.id == item.id }
        if (index != -1) {
            val copy = items.toMutableList()
            copy[index] = item
            setItems(copy)
            changes.tryEmit(
                BookmarksNotifyData(item.id, false)
            )
        }
    }
}
