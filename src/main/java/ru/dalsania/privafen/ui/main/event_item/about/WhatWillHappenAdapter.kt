/*
 * Fills event program rows from WhatWillHappen items: bind delegates to bindItem, which sets the
 * date, title and notice text on the row binding.
 */
package ru.dalsania.privafen.ui.main.event_item.about

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ui.binding.ItemEventWhatWillHappenBinding
import ru.privafen.mobile.network.api.models.studios.WhatWillHappen
import app.ui.common.DateUtils

class WhatWillHappenAdapter : AdapterListUpdater<WhatWillHappen, ItemEventWhatWillHappenBinding>(ItemEventWhatWillHappenBinding::inflate) {
    override fun bind(viewHolder: BaseBindingViewHolder<ItemEventWhatWillHappenBinding>, item: WhatWillHappen, position: Int) {
        bindItem(viewHolder, item, position)
    }

    fun bindItem(viewHolder: BaseBindingViewHolder<ItemEventWhatWillHappenBinding>, item: WhatWillHappen, position: Int) {
        // A null date is passed as an empty string; the text is read with pattern yyyy-MM-dd and
        // written as d MMMM, the day without a leading zero followed by the month name.
        viewHolder.binding.date.text = DateUtils.reformatDate(item.date.orEmpty(), "yyyy-MM-dd", "d MMMM")
        viewHolder.binding.title.text = item.title
        viewHolder.binding.description.text = item.notice
    }
}
