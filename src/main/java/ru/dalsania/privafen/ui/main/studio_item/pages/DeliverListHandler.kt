/*
 * Binds a fixed id to a two-argument action, so each delivered list, null included, reaches the
 * action paired with that id.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

internal class DeliverListHandler(private val action: (Int, List<*>?) -> Unit, private val id: Int) : (List<*>?) -> Unit {
    fun deliverList(list: List<*>?) { action(id, list) }
    override fun invoke(list: List<*>?) = deliverList(list)
}
