/*
 * Binds a ClassType into a short filter row item, showing its image and title. It passes the type
 * to clickListener when the container is tapped; the listener is set again on every bind because
 * the holder is reused for other items.
 */
package ui.shortfilter

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ui.binding.ShortFilterItemBinding as ItemShortFilterMainBinding
import ru.privafen.ui.loadImage

class ShortFilterMainViewHolder(itemView: View, root: ViewGroup, private val clickListener: (ClassType) -> Unit) :
    ItemHolder<ClassType>(itemView, root) {

    val binding by lazy { viewBinding as ItemShortFilterMainBinding }

    override fun onBindData(data: ClassType) {
        super.onBindData(data)
        with(binding) {
            ivIcon.loadImage(data.imageUrl, false)
            tvName.text = data.title
            container.setOnClickListener { onItemClick(data, it) }
        }
    }

    private fun onItemClick(type: ClassType, view: View) {
        clickListener.invoke(type)
    }
}
