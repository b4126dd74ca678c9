/*
 * Binds a check-in hint row: the item is cast to CheckinAdapterHintData, and its needShowTopLine
 * flag decides whether the top line is visible.
 */
package ru.dalsania.privafen.ui.main.checkin

import android.view.View
import android.view.ViewGroup
import ui.binding.CheckinHintItemBinding
import app.theme.setVisibleIf
import recycler.ItemHolder

class CheckinHintViewHolder(view: View, root: ViewGroup) :
    ItemHolder<Any>(view, root) {
    private val typedBinding: CheckinHintItemBinding by lazy {
        viewBinding as CheckinHintItemBinding
    }

    override fun onBindData(data: Any) {
        bindHint(data as CheckinAdapterHintData)
    }

    fun bindHint(data: CheckinAdapterHintData) {
        typedBinding.topLine.setVisibleIf(data.needShowTopLine)
    }
}
