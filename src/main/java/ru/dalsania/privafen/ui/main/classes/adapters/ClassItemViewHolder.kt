/*
 * Binds one ClassModel into a class row: onBindData forwards to bindData, which fills the row's
 * class view and wires a tap on its container to actionClicked with that model.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ui.binding.ClassItemBookingBinding

class ClassItemViewHolder(
        itemView: View,
        root: ViewGroup,
        private val isInteractive: Boolean,
        private val actionClicked: (ClassModel) -> Unit,
        private val showStudio: Boolean = true,
) : ItemHolder<ClassModel>(itemView, root) {

    private val binding: ClassItemBookingBinding by lazy { viewBinding as ClassItemBookingBinding }

    override fun onBindData(data: ClassModel) {
        bindData(data)
    }

    fun bindData(data: ClassModel) {
        // Studio info is shown only when showStudio is true, and the class actions are hidden
        // whenever the holder is not interactive.
        binding.classItem.bind(data, isNeedInitStudioInfo = showStudio, hideActions = !isInteractive)
        binding.classItem.setupMargins(position == 0)
        binding.classItem.setContainerClickListener { actionClicked(data) }
    }
}
